/*
 * Carries a new videoId plus the address and auth needed to upload it.
 */
package com.garlaren.taxiu.bean;

/**
 * 视频上传凭证: the cloud video service's upload address and auth for one new videoId.
 */
public class UploadVideoAuth {
    public String videoId;
    public String uploadAddress;
    public String uploadAuth;
}
