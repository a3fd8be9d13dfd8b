/*
 * Pairs a local image file path with its directory, both given at construction.
 */
package com.garlaren.taxiu.bean;

public class LocalPictureBean {
    public String path;
    public String directory;

    public LocalPictureBean(String path, String directory) {
        this.path = path;
        this.directory = directory;
    }
}
