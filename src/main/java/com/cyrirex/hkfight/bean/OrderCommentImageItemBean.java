/*
 * Image attached to an order review, held as path and netPath and passed between Android
 * components as a Parcelable.
 */
package com.cyrirex.hkfight.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommentImageItemBean implements Parcelable {

    public String path;
    public String netPath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.netPath);
    }

    public OrderCommentImageItemBean() {
    }

    protected OrderCommentImageItemBean(Parcel in) {
        this.path = in.readString();
        this.netPath = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel and to create
     * typed arrays of them.
     */
    public static final Parcelable.Creator<OrderCommentImageItemBean> CREATOR = new Parcelable.Creator<OrderCommentImageItemBean>() {
        @Override
        public OrderCommentImageItemBean createFromParcel(Parcel source) {
            return new OrderCommentImageItemBean(source);
        }

        @Override
        public OrderCommentImageItemBean[] newArray(int size) {
            return new OrderCommentImageItemBean[size];
        }
    };
}
