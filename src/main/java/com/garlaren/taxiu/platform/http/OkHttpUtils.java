/*
 * Builds one shared OkHttpClient on first use and returns the same client afterwards. Interceptors
 * run in the order they were added: RequestInterceptor first, then ServerUrlInterceptor.
 */
package com.garlaren.taxiu.platform.http;

import com.garlaren.taxiu.platform.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the taxiu calls; RequestInterceptor adds the user's token.
 */
public class OkHttpUtils {
    private static OkHttpClient mOkHttpClient;

    public static OkHttpClient getInstance() {
        if (mOkHttpClient == null) {
            // Connecting may take up to 30 s; reads and writes each allow up to 60 s.
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(new com.kd.dfyh.base.network.ServerUrlInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }
}
