/*
 * Gson fills code, msg and data from a reply and parses data as T, so one class wraps every reply
 * shape.
 */
package com.garlaren.taxiu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of most taxiu calls; code 200 is success. The podcast services send the text as
 * "message", so that name is read into msg as well.
 */
public class BaseResult<T> {
    public int code;
    @SerializedName(value = "msg", alternate = {"message"})
    public String msg;
    public T data;
}
