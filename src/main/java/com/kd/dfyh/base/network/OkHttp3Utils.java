/*
 * Holds one lazily built OkHttpClient that callers share. It has a cookie jar backed by the
 * application context, the token interceptor, a server URL interceptor and request-line logging,
 * with a 30-second connect timeout and 60-second read and write timeouts.
 */
package com.kd.dfyh.base.network;

import android.util.Log;

import com.kd.dfyh.DfyhApplication;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {
    private static OkHttpClient mOkHttpClient;


    /**
     * The client is built on the first call from the application instance, which must already
     * exist; later calls return the same client.
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // Logs at error level under the RetrofitLog tag.
                    Log.e("RetrofitLog", "retrofitBack = " + message);
                }
            });
            //只显示请求行与响应行日志，不含请求头与数据
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Interceptord runs before logging, so the logged request already has the
            // Authorization header. BASIC level logs only request and response lines, not headers
            // or bodies.
            mOkHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new CookiesManager(DfyhApplication.getInstance().getApplicationContext()))
                    .addInterceptor(new Interceptord())
                    .addInterceptor(new ServerUrlInterceptor())
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }

        return mOkHttpClient;
    }


    private static class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
