/*
 * Holds one app version record: its id, version number, intro text, URL string, platform, and
 * integer flags.
 */
package com.garlaren.taxiu.bean;

public class VersionBean {

    public int VERSION_ID;
    public String VERSION_NO;
    public String INTRO;
    public String URL;
    public int PLATFORM;
    public int MODIFY;
    public int STATUS;
    public int NEWS;
}
