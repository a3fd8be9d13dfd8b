/*
 * Holds one row's display name and url, set by the constructor; subName and id keep their defaults
 * until assigned.
 */
package com.kd.dfyh;

public class MineItem {
    public static final int LOGOUT = 1;
    public static final int SET_URL = 2;
    public String name;
    public String subName;
    public String url;
    public int id;

    public MineItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
