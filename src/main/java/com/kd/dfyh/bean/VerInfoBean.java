/*
 * Holds one version record with parallel Android and iOS fields, each with a getter and setter; it
 * performs no comparison, so deciding whether an update exists or is required is up to the caller.
 */
package com.kd.dfyh.bean;

public class VerInfoBean {
    private int id;
    /**
     * Version codes are Strings, so comparing them as text misorders them: "10".compareTo("9") is
     * negative because '1' sorts before '9', and a numeric check needs parsing first.
     */
    private String codeAndroid;
    private String appCode;
    private String codeIos;
    private String descAndroid;
    private String descIos;
    /**
     * isMustAndroid and isMustIos are ints defaulting to 0 when never set; nothing here interprets
     * their values.
     */
    private int isMustAndroid;
    private int isMustIos;
    private String publishTimeAndroid;
    private String publishTimeIos;
    /**
     * Only Android has a download URL field; this type has no iOS counterpart.
     */
    private String androidUrl;
    /**
     * Defaults to 0; nothing here filters records by it.
     */
    private int delFlag;
    /**
     * updateTime and addTime are unparsed Strings, as are the publish times above.
     */
    private String updateTime;
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodeAndroid() {
        return codeAndroid;
    }

    public void setCodeAndroid(String codeAndroid) {
        this.codeAndroid = codeAndroid;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCodeIos() {
        return codeIos;
    }

    public void setCodeIos(String codeIos) {
        this.codeIos = codeIos;
    }

    public String getDescAndroid() {
        return descAndroid;
    }

    public void setDescAndroid(String descAndroid) {
        this.descAndroid = descAndroid;
    }

    public String getDescIos() {
        return descIos;
    }

    public void setDescIos(String descIos) {
        this.descIos = descIos;
    }

    public int getIsMustAndroid() {
        return isMustAndroid;
    }

    public void setIsMustAndroid(int isMustAndroid) {
        this.isMustAndroid = isMustAndroid;
    }

    public int getIsMustIos() {
        return isMustIos;
    }

    public void setIsMustIos(int isMustIos) {
        this.isMustIos = isMustIos;
    }

    public String getPublishTimeAndroid() {
        return publishTimeAndroid;
    }

    public void setPublishTimeAndroid(String publishTimeAndroid) {
        this.publishTimeAndroid = publishTimeAndroid;
    }

    public String getPublishTimeIos() {
        return publishTimeIos;
    }

    public void setPublishTimeIos(String publishTimeIos) {
        this.publishTimeIos = publishTimeIos;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

}
