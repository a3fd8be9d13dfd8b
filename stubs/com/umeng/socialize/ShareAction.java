// Stand-in for the Umeng share SDK (real service can't be had here): share() reports onStart, then onResult on the
// main thread (onError when the WeChat client is missing, see WXAPIFactory.wxAppInstalled).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) { this.media = media; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void share() {
        // With no callback set, this stub does nothing at all.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The outcome depends only on wxAppInstalled; media and platform are never sent
                // anywhere.
                if (!WXAPIFactory.wxAppInstalled) {
                    callback.onError(platform, new IllegalStateException("没有安装应用"));
                } else {
                    callback.onResult(platform);
                }
            }
        });
    }
}
