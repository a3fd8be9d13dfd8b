// Stand-in for the Umeng share SDK (real service can't be had here): a WeChat mini-program card.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    final String webUrl;
    String path;
    String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPath(String path) { this.path = path; }
    public void setUserName(String userName) { this.userName = userName; }
}
