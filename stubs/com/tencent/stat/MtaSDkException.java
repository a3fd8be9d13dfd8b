// Stand-in for the Tencent MTA statistics SDK (real service can't be had here): start failure.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
