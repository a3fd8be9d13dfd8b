// Stand-in for okhttpencapsulation's HTTPCaller (not served by any registry): downloads a URL to a file with OkHttp, reporting progress on the main thread.
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HTTPCaller {
    private static final String TAG = "HTTPCaller";
    private static HTTPCaller sInstance;
    // like the app's other HTTP clients, it follows the app's server-address setting
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .addInterceptor(new com.kd.dfyh.base.network.ServerUrlInterceptor()).build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HTTPCaller getInstance() {
        if (sInstance == null) sInstance = new HTTPCaller();
        return sInstance;
    }

    public void downloadFile(final String url, final String saveFilePath, Map<String, String> headers, final ProgressUIListener listener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) builder.addHeader(header.getKey(), header.getValue());
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    final long total = body.contentLength();
                    mMainHandler.post(() -> listener.onUIProgressStart(total));
                    File file = new File(saveFilePath);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    long start = SystemClock.elapsedRealtime();
                    long lastReport = 0;
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = SystemClock.elapsedRealtime();
                            if (now - lastReport >= 100) {
                                lastReport = now;
                                report(listener, done, total, now - start);
                            }
                        }
                    }
                    report(listener, done, total, SystemClock.elapsedRealtime() - start);
                    mMainHandler.post(listener::onUIProgressFinish);
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                }
            }
        });
    }

    private void report(final ProgressUIListener listener, final long done, final long total, long elapsedMs) {
        final float percent = total > 0 ? done / (float) total : 0f;
        final float speed = done * 1000f / Math.max(1, elapsedMs);
        mMainHandler.post(() -> listener.onUIProgressChanged(done, total, percent, speed));
    }
}
