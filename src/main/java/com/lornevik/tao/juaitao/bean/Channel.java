package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable channel: name, id and its categories. mCategories stays null when the server sent
 * none. Fields travel through a Parcel in the order name, id, mCategories.
 */
public class Channel implements Parcelable {
    public String name;
    public String id;
    public List<Category> mCategories;

    public Channel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public Channel(Parcel in) {
        // Same order as writeToParcel. A null list comes back as null.
        name = in.readString();
        id = in.readString();
        mCategories = in.createTypedArrayList(Category.CREATOR);
    }

    public static Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeTypedList(mCategories);
    }
}
