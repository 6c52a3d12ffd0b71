/*
 * Banner is a parcelable image link with an integer type, identified by both fields together so it
 * can be compared and hashed in collections.
 */
package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable{
    public String imgUrl;
    public int type;

    public Banner(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }

    /**
     * Reads fields in the order writeToParcel writes them; reordering either side breaks
     * unparceling.
     */
    public Banner(Parcel in) {
        imgUrl = in.readString();
        type = in.readInt();
    }

    public static Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    /**
     * Same image and type: TabMainFragment.showBanner drops banners it already holds by equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Banner) {
            Banner b = (Banner) o;
            return type == b.type && String.valueOf(imgUrl).equals(b.imgUrl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares; for example type 2 gives the image string's
        // hash times 31 plus 2.
        return String.valueOf(imgUrl).hashCode() * 31 + type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imgUrl);
        parcel.writeInt(type);
    }
}
