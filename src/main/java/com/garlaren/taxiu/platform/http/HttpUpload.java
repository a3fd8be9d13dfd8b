/*
 * Holds a static logo string, empty at first, behind a getter.
 */
package com.garlaren.taxiu.platform.http;

public class HttpUpload {
    private static String logo="";

    public static String getLogo() {
        return logo;
    }
}
