/*
 * Parcelable product whose identity is its productId alone: equals compares only that, and
 * hashCode returns a hash cached from it at construction. Other fields such as prices, counts and
 * times are carried along and survive parceling.
 */
package com.lornevik.tao.juaitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    public float commission;
    public float price;
    public String productTitle;
    public int volume;
    public String url;
    public float promotionPrice;
    public int type;
    public int openCount;
    public int remain;
    public int remainTime;
    public long productId;

    /**
     * 本地记录拉取当前产品的时间
     */
    public long fetchTime = System.currentTimeMillis();
    /**
     * 有效期
     */
    public long endTime;

    /**
     * Cached hash of productId's decimal string, set in both constructors; it is not recomputed if
     * productId changes later. For productId 42 it is "42".hashCode(), 52*31+50 = 1662.
     */
    public int hashCode = 0;

    public Product(long productId) {
        this.productId = productId;
        hashCode = String.valueOf(productId).hashCode();

    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from declaration order: type,
     * remain, remainTime and openCount come after endTime.
     */
    public Product(Parcel in) {
        commission = in.readFloat();
        price = in.readFloat();
        productTitle = in.readString();
        volume = in.readInt();
        url = in.readString();
        promotionPrice = in.readFloat();
        productId = in.readLong();
        // Replaces the initializer's current time, so an unparceled copy keeps the original fetch
        // time.
        fetchTime = in.readLong();
        endTime = in.readLong();
        type = in.readInt();
        remain = in.readInt();
        remainTime = in.readInt();
        openCount = in.readInt();
        // The hash is not written to the parcel, so it is rebuilt here.
        hashCode = String.valueOf(productId).hashCode();
    }

    public static Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Product) {
            Product b = (Product) o;
            return productId == b.productId;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(commission);
        parcel.writeFloat(price);
        parcel.writeString(productTitle);
        parcel.writeInt(volume);
        parcel.writeString(url);
        parcel.writeFloat(promotionPrice);
        parcel.writeLong(productId);
        parcel.writeLong(fetchTime);
        parcel.writeLong(endTime);
        parcel.writeInt(type);
        parcel.writeInt(remain);
        parcel.writeInt(remainTime);
        parcel.writeInt(openCount);
    }
}
