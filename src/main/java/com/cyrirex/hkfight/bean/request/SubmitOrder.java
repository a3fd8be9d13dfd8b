/*
 * Collects the order submission parameters as strings and carries them between Android components
 * as a Parcelable. The no-arg constructor keeps the field defaults, while CREATOR rebuilds an
 * instance through the protected constructor, which reads fields in the exact order writeToParcel
 * writes them.
 */
package com.cyrirex.hkfight.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitOrder implements Parcelable {

    /**
     * Reads must match writeToParcel field by field and in order; a field added to one but not the
     * other shifts every later value.
     */
    protected SubmitOrder(Parcel in) {
        category = in.readString();
        carts = in.readString();
        delivery_type = in.readString();
        choose_product_id = in.readString();
        num = in.readString();
        my_coupons_id = in.readString();
        deduction = in.readString();
        address_id = in.readString();
    }

    public static final Creator<SubmitOrder> CREATOR = new Creator<SubmitOrder>() {
        @Override
        public SubmitOrder createFromParcel(Parcel in) {
            return new SubmitOrder(in);
        }

        @Override
        public SubmitOrder[] newArray(int size) {
            return new SubmitOrder[size];
        }
    };

    public SubmitOrder() {

    }

    /**
     * delivery_type has no default, so it must be set before this call; "0" matches
     * OrderStatus.MENTION.
     */
    public boolean isMention() {
        return delivery_type.equals("0");
    }

    public String category;
    public String carts = "";
    public String delivery_type;
    public String choose_product_id = "0";
    public String num = "0";
    public String my_coupons_id = "0";
    public String deduction = "0";
    public String address_id = "0";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(carts);
        dest.writeString(delivery_type);
        dest.writeString(choose_product_id);
        dest.writeString(num);
        dest.writeString(my_coupons_id);
        dest.writeString(deduction);
        dest.writeString(address_id);
    }
}
