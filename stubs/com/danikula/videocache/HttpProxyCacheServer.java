// Stand-in for the AndroidVideoCache library (not served by any registry): a video already saved whole in the app's cache folder is played from there, any other from its own URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File cacheDir;

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Where the video of this URL is (or would be) kept.
     */
    public File getCacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        // Unlike AndroidVideoCache, which returns a local proxy URL that saves the video as it
        // plays, this stub never writes a file.
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }
}
