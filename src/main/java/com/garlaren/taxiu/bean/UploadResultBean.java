/*
 * Adds a second string, data2, to a BaseResult typed on String.
 */
package com.garlaren.taxiu.bean;

/**
 * 上传视频返回图片ID和视频ID
 */
public class UploadResultBean extends BaseResult<String> {
    public String data2;

}
