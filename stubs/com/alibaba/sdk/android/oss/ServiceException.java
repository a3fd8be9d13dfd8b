// Stand-in for the Aliyun OSS SDK (real service can't be had here): server-side failure (the local store never raises it).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
