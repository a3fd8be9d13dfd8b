// Stand-in for the Aliyun little-video STS module (not available here): holds the current STS credentials.
package com.aliyun.apsara.alivclittlevideo.sts;

public class StsInfoManager {
    private static final StsInfoManager INSTANCE = new StsInfoManager();
    private StsTokenInfo stsToken;

    public static StsInfoManager getInstance() { return INSTANCE; }

    public void setStsToken(StsTokenInfo info) { stsToken = info; }

    public StsTokenInfo getStsToken() { return stsToken; }
}
