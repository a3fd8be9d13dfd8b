/*
 * Tracks one picture by its local path, with a url and the upload Response kept alongside it. The
 * class is declared Serializable.
 */
package com.garlaren.taxiu.bean;

import com.garlaren.taxiu.platform.http.Response;

import java.io.Serializable;

public class PictureBean implements Serializable {

    public Response<UploadResultBean> response;

    public String path;
    public String url;

    /**
     * Only path is set here; url and response start as null until assigned.
     */
    public PictureBean(String path) {
        this.path = path;
    }
}
