/*
 * Swaps only the scheme, host and port of each request for those of a saved address, keeping the
 * request's path and query, so any path in the saved address is ignored.
 */
package com.kd.dfyh.base.network;

import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.base.utils.SharedPreferencesManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request, with its own path and query, to the server address that UpdateUrlActivity
 * saves under KEY_APP_SERVER_URL. Without a saved address requests go where the code addresses them.
 * Every HTTP client of the app (this package's, the mall's and the video module's) adds it.
 */
public class ServerUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a change applies to the next call. A missing key becomes the
        // text "null" through String.valueOf, which HttpUrl.parse rejects, leaving the request
        // unchanged.
        HttpUrl server = HttpUrl.parse(String.valueOf(
                new SharedPreferencesManager(DfyhApplication.mContext).getString("KEY_APP_SERVER_URL")));
        if (server != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
