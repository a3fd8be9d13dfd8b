/*
 * Signs outgoing HTTP requests in an OkHttp chain. A non-empty token is added as the Authorization
 * header, and URLs containing a listed substring then go out otherwise unchanged. Other requests
 * have their form fields turned into sorted JSON by getJsonObject. That JSON is wrapped with a
 * timestamp and an MD5 signature and sent as a JSON POST.
 */
package com.garlaren.taxiu.platform.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.garlaren.taxiu.platform.global.GlobalApplication;
import com.garlaren.taxiu.utils.MD5;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private static String TAG = "RequestInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        Request.Builder requestBuilder = originRequest.newBuilder();

        GlobalApplication application = new GlobalApplication();
        if (application.getAuthorization() != null) {
            String token = application.getAuthorization();

            if (!TextUtils.isEmpty(token)) {
                requestBuilder.addHeader("Authorization", token);
            }
        }

        // Matching is by substring over the whole URL, so a marker anywhere, including the query,
        // skips signing.
        String url = originRequest.url().toString();
        if (url.contains("https://api.service.example")) {
            return chain.proceed(requestBuilder.build());
        }

        if (url.contains("https://api.service.example/clue-service/cluebaseinfo/upload")) {
            return chain.proceed(requestBuilder.build());
        }
        if (url.contains("app_pic/uploadPic.do")) {
            return chain.proceed(requestBuilder.build());
        }

        if (url.contains("app_video/uploadVideo.do")) {
            return chain.proceed(requestBuilder.build());
        }

//createTime: 时间格式 "yyyy-MM-dd HH:mm:ss"
// data里面是所有发送的参数Map,放在jsonObject里
// sign: 加密的签名  sign= MD5加密（createTime+data）

        JsonObject jsonObject = new JsonObject();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the device's default time zone; this one string is both createTime and the
        // signature prefix.
        String type = format.format(System.currentTimeMillis());
        jsonObject.addProperty("createTime", type);

        JsonObject rs = getJsonObject(originRequest.body());

        String str = rs.toString();
        jsonObject.add("data", rs);

        String AUTHORIZATION_STRING = type + str;

        // getBytes uses the platform default charset, so non-ASCII values hash in that encoding.
        String md5Str = MD5.getMessageDigest(AUTHORIZATION_STRING.getBytes());

        jsonObject.addProperty("sign", md5Str);

        //构建post请求体JSON请求格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Always switches to POST; a non-form original body is dropped and sent as an empty data
        // object.
        requestBuilder.post(requestBody);

        return chain.proceed(requestBuilder.build());
    }

    /**
     * TreeMap orders fields by name and keeps the last duplicate, so b=2, a=1, a=3 gives
     * {"a":"3","b":"2"}. A null or non-form body gives {}.
     */
    private JsonObject getJsonObject(RequestBody body) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        JsonObject jsonObject = new JsonObject();
        FormBody formBody;
        if (body instanceof FormBody) {
            formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                treeMap.put(formBody.name(i), formBody.value(i));
            }
            for (String key : treeMap.keySet()) {
                jsonObject.addProperty(key, treeMap.get(key));
            }
            return jsonObject;
        } else {
            return jsonObject;
        }
    }
}
