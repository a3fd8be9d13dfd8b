/*
 * Value holder for one album directory: its name, a label to show, and the path of the picture
 * used as its cover.
 */
package com.garlaren.taxiu.bean;

/**
 * 本地相册目录 with one picture of it as cover.
 */
public class LocalDirectoryBean {
    public String name;
    public String displayName;
    public String firstPicturePath;

    public LocalDirectoryBean(String name, String displayName, String firstPicturePath) {
        this.name = name;
        this.displayName = displayName;
        this.firstPicturePath = firstPicturePath;
    }
}
