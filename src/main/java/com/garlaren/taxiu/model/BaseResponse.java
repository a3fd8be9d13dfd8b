/*
 * Gson wrapper whose text field is read only as message; data is parsed as T.
 */
package com.garlaren.taxiu.model;

/**
 * Envelope of the podcast list/publish calls; code 200 is success.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
