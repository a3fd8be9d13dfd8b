// Stand-in for the Aliyun OSS SDK (real service can't be had here): upload result (ETag = MD5 of the stored bytes).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() { return eTag; }
}
