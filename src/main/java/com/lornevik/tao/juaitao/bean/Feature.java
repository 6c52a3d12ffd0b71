package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable feature entry of the home tab: icon url, name, id and showType ("0" shows a list,
 * anything else a grid). Fields travel through a Parcel in the order url, name, id, showType.
 */
public class Feature implements Parcelable {
    public String url;
    public String name;
    public String id;
    public String showType;

    public Feature(String url, String name, String id, String showType) {
        this.url = url;
        this.name = name;
        this.id = id;
        this.showType = showType;
    }

    public Feature(Parcel in) {
        // Same order as writeToParcel.
        url = in.readString();
        name = in.readString();
        id = in.readString();
        showType = in.readString();
    }

    public static Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(showType);
    }
}
