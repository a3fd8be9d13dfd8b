/*
 * Produces the "sign" value sent with every request.
 */
package com.cyrirex.hkfight.util;

import com.garlaren.taxiu.utils.MD5;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: lower-case hex MD5 of "k1=v1&k2=v2..." over the parameters in key order.
 * Call it after the last parameter is put and store the result as "sign".
 */
public class SignUtil {
    public static String getMd5(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap iterates in key order, so {user_id=5, page=1} joins as "page=1&user_id=5". Keys
        // compare case-sensitively, and values go in unescaped.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.getMessageDigest(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
