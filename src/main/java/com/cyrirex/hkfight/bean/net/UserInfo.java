/*
 * User record with derived flags and labels, plus savaData, which stores the logged-in user
 * globally and announces the login.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.eventbus.LoginFinishSuccess;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.global.GlobalParam;

import org.greenrobot.eventbus.EventBus;

public class UserInfo {

    public String nickname;
    public int parent_id;
    public String phone;
    public int sex;
    public int user_id;
    public int tag;
    public String createtime;
    public int status;
    public int level;
    public String truename;
    public String card_num;
    public String logo;
    public String password;
    public int approve;
    public String token;
    public double score;
    public double growth_value;
    public int merchant_id;
    public int pick_num;
    public int share;
    public int member_num;
    public int member;
    public int new_user;
    public double balance;
    public int sign_remind;

    public boolean isApprove() {
        return approve == 1;
    }

    public String getLevel() {
        return "v"+level;
    }

    public boolean isVip() {
        return member == 1;
    }

    /**
     * Maps sex codes 0, 1 and 2 to fixed labels; other codes fall to the empty default.
     */
    public String getSex() {
        switch (sex){
            case 0:
                return "未知";
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "";
        }
    }

    /**
     * Writes the id, nickname and token to GlobalParam as strings; for example, user_id 42 is
     * stored as the text 42. It then marks the user logged in and stores this object. Only after
     * that does it post LoginSuccess followed by LoginFinishSuccess, so subscribers that read
     * GlobalParam see the new user.
     */
    public void savaData() {
        GlobalParam.setUserId(user_id + "");
        GlobalParam.setNickName(nickname + "");
        GlobalParam.setUserToken(token + "");
        GlobalParam.setUserLogin(true);
        GlobalParam.setUserBean(this);
        EventBus.getDefault().post(new LoginSuccess());
        EventBus.getDefault().post(new LoginFinishSuccess());
    }
}
