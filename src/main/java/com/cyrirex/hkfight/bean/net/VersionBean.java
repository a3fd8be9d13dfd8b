/*
 * Version check result; isNew and isModify are true only when news or modify equals exactly 1.
 */
package com.cyrirex.hkfight.bean.net;

public class VersionBean {

    public int modify;
    public String intro;
    public String version_no;
    public int news;
    public String createtime;
    public String version_id;

    public boolean isNew(){
        return news == 1;
    }

    public boolean isModify(){
        return modify == 1;
    }
}
