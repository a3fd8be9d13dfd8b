/*
 * Retrofit converter that reads the whole response body into a string, logs it, and parses it with
 * the given Gson type adapter. When the parsed value is a BaseResponse whose isResponseState() is
 * false, it throws an AppException carrying the server's code and message. Business failures
 * therefore reach the observer's onError as SERVER errors rather than as data. Malformed JSON
 * becomes an APP AppException with code "0", and the body is closed in the finally block whatever
 * happens.
 */
package com.kd.dfyh.base.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.response.BaseResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "CustomGsonResponseBodyConverter";
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    private static final MediaType MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");


    CustomGsonResponseBodyConverter(Gson gson,
                                    TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // The body can be consumed only once, so it is read into a string and wrapped again in a
        // byte stream below for the JSON reader.
        String response = value.string();
        Log.d(TAG, "response:" + response);

        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        // Encodes with the platform default charset; the reader below decodes with the content
        // type's charset, or UTF-8 when none is given.
        InputStream inputStream = new ByteArrayInputStream(response.getBytes());
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = adapter.read(jsonReader);
            if (result instanceof BaseResponse) {
                if (!((BaseResponse) result).isResponseState()) {
                    value.close();
                    // For example, a BaseResponse with code 1001 and isResponseState() false
                    // becomes AppException("1001", SERVER, its message).
                    throw new AppException(((BaseResponse) result).getCode() + "", AppException.ERROR_TYPE.SERVER, ((BaseResponse) result).getMessage());
                }
            }
        } catch (MalformedJsonException e) {
            throw new AppException("0", AppException.ERROR_TYPE.APP, "数据解析失败");
        } catch (Exception e) {
            // Other exceptions, including the AppException thrown above, propagate unchanged.
            throw e;
        } finally {
            value.close();
        }
        return (T) result;
    }
}
