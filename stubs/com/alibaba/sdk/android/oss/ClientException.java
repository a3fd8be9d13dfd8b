// Stand-in for the Aliyun OSS SDK (real service can't be had here): client-side failure (local I/O, cancel).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
