// Stand-in for the Aliyun OSS SDK (real service can't be had here): client settings.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    /**
     * OSSClient never applies these timeouts or retries.
     */
    int connectionTimeout = 60 * 1000;
    int socketTimeout = 60 * 1000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int ms) { connectionTimeout = ms; }
    public void setSocketTimeout(int ms) { socketTimeout = ms; }
    public void setMaxConcurrentRequest(int n) { maxConcurrentRequest = n; }
    public void setMaxErrorRetry(int n) { maxErrorRetry = n; }
}
