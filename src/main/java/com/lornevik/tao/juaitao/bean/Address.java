package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable address record. Fields travel through a Parcel in the order id, name, tell,
 * detailAddress, uid.
 */
public class Address implements Parcelable {
    public String id;
    public String detailAddress;
    public String tell;
    public String name;
    public String uid;

    public Address() {
    }

    public Address(Parcel in) {
        // Read order must match writeToParcel exactly, or fields land in the wrong slots.
        id = in.readString();
        name = in.readString();
        tell = in.readString();
        detailAddress = in.readString();
        uid = in.readString();
    }

    public static Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int hashCode() {
        // Only the fields that equals compares are hashed, and empty or null ones are skipped. An
        // address with neither hashes to 31.
        int result = 31;
        if (!TextUtils.isEmpty(tell)) result += tell.hashCode();
        if (!TextUtils.isEmpty(detailAddress)) result += detailAddress.hashCode();
        return result;

    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Address)) return false;
        Address one = (Address) o;
        // Two addresses are equal when detailAddress and tell match; id, name and uid are not
        // compared. A null field equals only null.
        return TextUtils.equals(detailAddress, one.detailAddress) && TextUtils.equals(tell, one.tell);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(tell);
        parcel.writeString(detailAddress);
        parcel.writeString(uid);
    }
}
