/*
 * An address record that can be passed between screens in an Intent or Bundle through Parcelable,
 * carrying the selection flag along with the address fields.
 */
package com.cyrirex.hkfight.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address kept by the server; isCheck marks the picked one in lists.
 */
public class NetCityBean implements Parcelable {
    public int address_id;
    public String truename;
    public String phone;
    public String prov;
    public String city;
    public String dist;
    public String detail;
    public boolean isCheck;

    public NetCityBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods together, or values land in the wrong fields.
     */
    protected NetCityBean(Parcel in) {
        address_id = in.readInt();
        truename = in.readString();
        phone = in.readString();
        prov = in.readString();
        city = in.readString();
        dist = in.readString();
        detail = in.readString();
        // The boolean travels as a byte: 1 for true and 0 for false.
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(address_id);
        dest.writeString(truename);
        dest.writeString(phone);
        dest.writeString(prov);
        dest.writeString(city);
        dest.writeString(dist);
        dest.writeString(detail);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays on the
     * receiving side.
     */
    public static final Creator<NetCityBean> CREATOR = new Creator<NetCityBean>() {
        @Override
        public NetCityBean createFromParcel(Parcel in) {
            return new NetCityBean(in);
        }

        @Override
        public NetCityBean[] newArray(int size) {
            return new NetCityBean[size];
        }
    };
}
