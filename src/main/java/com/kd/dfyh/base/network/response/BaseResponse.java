/*
 * A generic envelope that Gson fills through T, with getters only. An answer missing code leaves
 * it at 0, so isResponseState reports failure.
 */
package com.kd.dfyh.base.network.response;

/**
 * Envelope of every answer of the app server: {"code":200,"message":"…","data":…,"version":"…"}.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;
    private String version;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Only code 200 is a success; anything else becomes an AppException in the converter.
     */
    public boolean isResponseState() {
        return code == 200;
    }
}
