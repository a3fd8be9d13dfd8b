/*
 * Carries whatever subset of profile and credential fields one call needs, and Gson writes each
 * non-null field under its own name. userid and sex are boxed, so they too can be left out, which
 * an int field could not be. avatar and userid are public and can be set directly.
 */
package com.kd.dfyh.base.network.request;

/**
 * Body of register and of every user update; only the fields set for the call are sent.
 * The user id goes out as "userid" (as for logout and phone change); userId is the same value.
 */
public class UpdateUserRequest {
    public String avatar;
    public Integer userid;
    private String mobile;
    private String code;
    private String password;
    private String name;
    private String description;
    private Integer sex;

    public Integer getUserId() {
        return userid;
    }

    /**
     * Writes the public userid field, so the body key stays userid; there is no separate userId
     * field.
     */
    public void setUserId(Integer userId) {
        this.userid = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
