/*
 * Checked exception that carries a separate errorMessage alongside the standard message and cause.
 */
package com.cyrirex.hkfight.http;

public class NetException extends Exception {
    public String errorMessage;
    public NetException(String detailMessage, Throwable throwable, String errorMessage) {
        super(detailMessage, throwable);
        this.errorMessage = errorMessage;
    }
}
