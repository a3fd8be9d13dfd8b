/*
 * OkHttp interceptor that adds an Authorization header with the logged-in user's token when user
 * info exists and the token is non-empty; otherwise the request passes through unchanged. The
 * token is read from the application's user info on every request, so login and logout take effect
 * on the next call without rebuilding the client. A private helper rebuilds a form body, copying
 * its fields and appending os, device and os_version entries.
 */
package com.kd.dfyh.base.network;

import android.text.TextUtils;
import android.util.Log;

import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.base.utils.PackageManagers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Interceptord implements Interceptor {
    private final  String TAG="respond";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e("OkHttpClient", "intercept: " + chain.request().url().toString());
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        if (DfyhApplication.getInstance().getUserInfo() != null) {
            String token = DfyhApplication.getInstance().getUserInfo().getToken();

            if (!TextUtils.isEmpty(token)) {
                // The raw token is used as the header value, with no scheme prefix.
                builder.addHeader("Authorization", token);
            }
            DfyhApplication.getInstance().getUserInfo();
            new OrginHeader();

        }

        Request request = builder.build();
        return chain.proceed(request);

    }

    /**
     * Only FormBody requests gain the extra fields; other bodies and the URL are kept as they
     * were. A failure reading the device model or the version number only skips that field.
     */
    private Request addParam(Request request) {


        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        DfyhApplication.getInstance().getUserInfo();

        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            FormBody.Builder formBodybuilder = new FormBody.Builder();

            FormBody formBody = (FormBody) requestBody;
            for (int i = 0; i < formBody.size(); i++) {
                // addEncoded keeps already-encoded names and values from being encoded a second
                // time.
                formBodybuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            formBodybuilder.add("os", "android");
            try {
                formBodybuilder.add("device", PackageManagers.getModelNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                formBodybuilder.add("os_version", PackageManagers.getVersionNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBody = formBodybuilder.build();
        }

        return request.newBuilder()
                .method(request.method(), requestBody)
                .url(urlBuilder.build())
                .build();
    }


}
