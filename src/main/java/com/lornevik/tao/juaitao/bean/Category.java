package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable category of a channel. cid is the category's own id and parentId the id of the
 * channel it belongs to. Fields travel through a Parcel in the order text, icon, cid, parentId.
 */
public class Category implements Parcelable {
    public String text;
    public String icon;
    public String cid;
    public String parentId;

    public Category(String text, String icon, String cid, String parentId) {
        this.text = text;
        this.icon = icon;
        this.cid = cid;
        this.parentId = parentId;
    }

    public Category(Parcel in) {
        // Same order as writeToParcel.
        text = in.readString();
        icon = in.readString();
        cid = in.readString();
        parentId = in.readString();
    }

    public static Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(icon);
        parcel.writeString(cid);
        parcel.writeString(parentId);
    }
}
