/*
 * Carries a code, an ERROR_TYPE and a message for a failed request, so that handlers can tell
 * server, network and app failures apart.
 */
package com.kd.dfyh.base;

/**
 * Request failure with the server or local code, where it happened and a message fit for a toast.
 * Unchecked, so the Gson converter can throw it from convert().
 */
public class AppException extends RuntimeException {

    public enum ERROR_TYPE {SERVER, NETWORK, APP}

    private final String code;
    private final ERROR_TYPE type;

    public AppException(String code, ERROR_TYPE type, String message) {
        super(message);
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public ERROR_TYPE getType() {
        return type;
    }
}
