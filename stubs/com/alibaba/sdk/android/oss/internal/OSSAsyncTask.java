// Stand-in for the Aliyun OSS SDK (real service can't be had here): handle of a running request.
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {
    private volatile boolean canceled;

    public void cancel() { canceled = true; }

    public boolean isCanceled() { return canceled; }
}
