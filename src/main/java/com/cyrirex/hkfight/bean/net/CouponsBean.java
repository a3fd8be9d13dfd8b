/*
 * Holds one coupon decoded from the server and carries it between Android components as a
 * Parcelable. The money getters return ArithmeticUtil.convert text, and getType turns coupons_type
 * into a label. writeToParcel and the Parcel constructor move every field in one fixed order.
 */
package com.cyrirex.hkfight.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * A coupon: sale_money off when the order reaches meet_money. status 0/1 claimable, 2 claimed,
 * 3 gone; coupons_type 0-4 says where it applies. my_coupons_id is the user's copy (0 = none).
 */
public class CouponsBean implements Parcelable {
    public int coupons_id;
    public int my_coupons_id;
    public String coupons_name;
    public int coupons_type;
    public int status;
    public double sale_money;
    public double meet_money;
    public int receive_num;
    public int total;
    /**
     * Days it stays usable after claiming.
     */
    public int valid;
    public String validtime;
    /**
     * Travels in the parcel as one byte, 1 for true and 0 for false.
     */
    public boolean isCheck;

    /**
     * Leaves every field at 0, null or false, so a decoder that fills only the keys it finds keeps
     * those defaults for the rest.
     */
    public CouponsBean() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSale_money() {
        return ArithmeticUtil.convert(sale_money);
    }

    public String getMeet_money() {
        return ArithmeticUtil.convert(meet_money);
    }

    /**
     * Only 1 to 4 have their own label; 0 and any other code, e.g. 7, fall to the default 全场通用.
     */
    public String getType() {
        switch (coupons_type) {
            case 1:
                return "指定商品可用";
            case 2:
                return "指定店铺可用";
            case 3:
                return "指定品类可用";
            case 4:
                return "新人专享";
            default:
                return "全场通用";
        }
    }

    /**
     * Reads in exactly writeToParcel's order. A parcel carries no field names, so a new field must
     * take the same slot in both, or every later field reads the wrong bytes.
     */
    protected CouponsBean(Parcel in) {
        coupons_id = in.readInt();
        my_coupons_id = in.readInt();
        coupons_name = in.readString();
        coupons_type = in.readInt();
        status = in.readInt();
        sale_money = in.readDouble();
        meet_money = in.readDouble();
        receive_num = in.readInt();
        total = in.readInt();
        valid = in.readInt();
        validtime = in.readString();
        // Any non-zero byte reads as true.
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coupons_id);
        dest.writeInt(my_coupons_id);
        dest.writeString(coupons_name);
        dest.writeInt(coupons_type);
        dest.writeInt(status);
        dest.writeDouble(sale_money);
        dest.writeDouble(meet_money);
        dest.writeInt(receive_num);
        dest.writeInt(total);
        dest.writeInt(valid);
        dest.writeString(validtime);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object,
     * so the name must stay.
     */
    public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(Parcel in) {
            return new CouponsBean(in);
        }

        @Override
        public CouponsBean[] newArray(int size) {
            return new CouponsBean[size];
        }
    };
}
