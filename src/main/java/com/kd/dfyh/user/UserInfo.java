/*
 * Mutable holder of the logged-in user's profile. Only id, token, phone, nickname, avatar and
 * description have setters; name, islinker, vipname, image, state and gender have only getters
 * here, so they keep the values the object was created with.
 */
package com.kd.dfyh.user;

/**
 * The logged-in user as the user service returns it, plus the session token kept with it.
 * state 1 = real name verified; gender 0 unknown, 1 male, 2 female; islinker 1 = linker.
 */
public class UserInfo {
    /**
     * An int here; Utils.hkLogin sends it as decimal text.
     */
    private int userid;
    /**
     * The session credential; Utils.hkLogin sends it as authToken.
     */
    private String token;
    /**
     * Also compared with the mall user's phone in Utils.multiAccount to spot a change of account.
     */
    private String mobile;
    private String nickname;
    private String avatar;
    private String description;
    private String name;
    private int islinker;
    private String vipname;
    private String image;
    /**
     * 0 by default, i.e. not verified.
     */
    private int state;
    /**
     * 0 by default, i.e. unknown.
     */
    private int gender;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getIslinker() {
        return islinker;
    }

    public String getVipname() {
        return vipname;
    }

    public String getImage() {
        return image;
    }

    public int getState() {
        return state;
    }

    public int getGender() {
        return gender;
    }
}
