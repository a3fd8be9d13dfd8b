/*
 * Builds one Retrofit client on first use and hands out its ApiService proxy, whose calls return
 * RxJava Observables. Bodies go through the scalars converter first and then through Gson.
 */
package com.garlaren.taxiu.platform.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiManager {

    private static ApiManager mInstance;

    private final Retrofit mRetrofit;
    private ApiService mApiService;

    public ApiManager() {
        // Retrofit tries converter factories in the order they are added, so String and primitive
        // bodies are handled as plain text and every other type falls through to Gson JSON.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtils.getInstance())
                .build();

        mApiService = mRetrofit.create(ApiService.class);
    }

    public static ApiService getService() {
        // The first call builds the manager; every later call reuses the same proxy.
        if (null == mInstance){
            mInstance = new ApiManager();
        }
        return mInstance.mApiService;
    }
}
