/*
 * Carries four profile strings and implements Parcelable so they can travel in Android Intents or
 * Bundles. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * nickname, headimgurl, sex, unionid. Parcel reads are positional, so reordering one side alone
 * shifts every value. CREATOR is the static factory Android looks up to rebuild instances.
 */
package com.cyrirex.hkfight.bean.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class WxInfo implements Parcelable{
   public String nickname;
   public String headimgurl;
   public String sex;
   public String unionid;

    public WxInfo(String nickname, String headimgurl, String sex, String unionid) {
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.sex = sex;
        this.unionid = unionid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.sex);
        dest.writeString(this.unionid);
    }

    protected WxInfo(Parcel in) {
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.sex = in.readString();
        this.unionid = in.readString();
    }

    public static final Parcelable.Creator<WxInfo> CREATOR = new Parcelable.Creator<WxInfo>() {
        @Override
        public WxInfo createFromParcel(Parcel source) {
            return new WxInfo(source);
        }

        @Override
        public WxInfo[] newArray(int size) {
            return new WxInfo[size];
        }
    };
}
