/*
 * Mutable holder for one sign record with getters and setters for ten fields and no checks, so
 * values return exactly as set.
 */
package com.kd.dfyh.bean;

public class SignInfo {
    private int signid;
    /**
     * userid is a String here, while the other sign-in types hold USER_ID as an int, so joining
     * them needs a conversion.
     */
    private String userid;
    /**
     * The sign time is a long while signday is a String; nothing here derives one from the other,
     * so callers must keep them consistent.
     */
    private long signtime;
    private String signday;
    private int delflag;
    /**
     * The four audit fields are typed Object and stay null until set, so readers must check before
     * casting.
     */
    private Object createdby;
    private Object createdts;
    private Object lastupdby;
    private Object lastupdts;
    private int modinum;

    public int getSignid() {
        return signid;
    }

    public void setSignid(int signid) {
        this.signid = signid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getSigntime() {
        return signtime;
    }

    public void setSigntime(long signtime) {
        this.signtime = signtime;
    }

    public String getSignday() {
        return signday;
    }

    public void setSignday(String signday) {
        this.signday = signday;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public Object getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Object createdby) {
        this.createdby = createdby;
    }

    public Object getCreatedts() {
        return createdts;
    }

    public void setCreatedts(Object createdts) {
        this.createdts = createdts;
    }

    public Object getLastupdby() {
        return lastupdby;
    }

    public void setLastupdby(Object lastupdby) {
        this.lastupdby = lastupdby;
    }

    public Object getLastupdts() {
        return lastupdts;
    }

    public void setLastupdts(Object lastupdts) {
        this.lastupdts = lastupdts;
    }

    public int getModinum() {
        return modinum;
    }

    public void setModinum(int modinum) {
        this.modinum = modinum;
    }
}
