// Stand-in for the Aliyun little-video STS module (not available here): temporary upload credentials from the app server.
package com.aliyun.apsara.alivclittlevideo.sts;

public class StsTokenInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() { return accessKeyId; }
    public String getAccessKeySecret() { return accessKeySecret; }
    public String getSecurityToken() { return securityToken; }
    public String getExpiration() { return expiration; }
}
