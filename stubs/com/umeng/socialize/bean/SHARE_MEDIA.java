// Stand-in for the Umeng share SDK (real service can't be had here): share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two of the real SDK's many platforms.
     */
    WEIXIN, WEIXIN_CIRCLE
}
