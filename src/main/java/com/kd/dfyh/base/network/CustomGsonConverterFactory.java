/*
 * A Retrofit converter factory that shares one Gson in both directions. Outgoing objects become
 * JSON request bodies. Incoming bodies go, with a Gson adapter for the declared type, to
 * CustomGsonResponseBodyConverter. Neither method checks the type or annotations, so the factory
 * accepts every type, and Retrofit never consults factories registered after it.
 */
package com.kd.dfyh.base.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for Retrofit: @Body objects go out as JSON, answers come back through
 * CustomGsonResponseBodyConverter, which turns a failed BaseResponse into an AppException.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        // A default Gson, whose settings give the null-skipping noted on requestBodyConverter.
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    /**
     * Fields left null are not sent.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Serializes by the declared parameter type, not the value's runtime class; the
                // charset in MEDIA_TYPE makes the body UTF-8.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
            }
        };
    }
}
