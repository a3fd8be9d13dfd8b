/*
 * Read-only sign-in summary; any field the answer leaves out reads as 0 or false.
 */
package com.kd.dfyh.bean;

/**
 * Sign-in summary of a user: points, days signed and whether today is signed.
 */
public class AppIndexInfo {
    private int score;
    private int signCount;
    private boolean sign;

    public int getScore() {
        return score;
    }

    public int getSignCount() {
        return signCount;
    }

    public boolean isSign() {
        return sign;
    }
}
