// Stand-in for the Aliyun OSS SDK (real service can't be had here): credential source (the local store needs none).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
