/*
 * Two version numbers as floats; comparing a stored copy with the server's shows whether either
 * text has changed since it was accepted.
 */
package com.kd.dfyh.user;

/**
 * Versions of the user agreement and of the privacy policy (the server's, or the ones accepted).
 */
public class UserSprice {
    /**
     * Compared as numbers, so 1.10 and 1.1 are the same version and 1.2 is newer than 1.1.
     */
    private float user_version;
    private float private_version;

    public float getUser_version() {
        return user_version;
    }

    public void setUser_version(float user_version) {
        this.user_version = user_version;
    }

    public float getPrivate_version() {
        return private_version;
    }

    public void setPrivate_version(float private_version) {
        this.private_version = private_version;
    }
}
