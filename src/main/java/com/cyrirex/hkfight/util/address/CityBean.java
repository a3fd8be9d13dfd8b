/*
 * Plain mutable holder for one location row, with an id, a display name, a parent id, a hot value
 * and a check flag.
 */
package com.cyrirex.hkfight.util.address;

public class CityBean {
    public String id;
    public String name;
    public String pid;
    public String hot;
    public boolean isCheck;

    public CityBean(String pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public CityBean() {
    }
}
