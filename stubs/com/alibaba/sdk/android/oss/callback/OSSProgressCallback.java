// Stand-in for the Aliyun OSS SDK (real service can't be had here): transfer progress.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
