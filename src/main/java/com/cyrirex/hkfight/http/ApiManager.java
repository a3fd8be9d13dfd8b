/*
 * Builds the Retrofit implementation of ApiService on the first getService call and returns that
 * same instance on every later call. synchronized keeps two threads from building two instances.
 */
package com.cyrirex.hkfight.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the mall server's ApiService once, against HttpUrl.server_url.
 */
public class ApiManager {
    private static ApiService mApiService;

    public static synchronized ApiService getService() {
        if (mApiService == null) {
            // Every request passes through ServerUrlInterceptor. Connecting gives up after 30
            // seconds, and reading or writing gives up after 60.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new com.kd.dfyh.base.network.ServerUrlInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // baseUrl is read only at this first build. Retrofit asks converters in the order they
            // were added, so a bare String reply would come back raw from Scalars, while bean
            // types fall through to Gson. The RxJava adapter runs each call on the thread that
            // subscribes, which RxHttp sets to io.
            mApiService = new Retrofit.Builder()
                    .baseUrl(HttpUrl.server_url)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }
}
