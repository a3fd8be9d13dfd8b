/*
 * Splits a space-separated address into a list of exactly three parts, such as province, city and
 * district, and pads any missing parts with empty strings.
 */
package com.cyrirex.hkfight.util.address;

import java.util.ArrayList;
import java.util.List;

public class AddressUtil {


    public static List<String> getData(String data) {
        List<String> result = new ArrayList<>(3);
        String[] src = data.split(" ");
        if (src.length == 1) {
            result.add(0, src[0]);
            result.add(1, "");
            result.add(2, "");
        } else if (src.length == 2) {
            result.add(0, src[0]);
            result.add(1, src[1]);
            result.add(2, "");
        } else if (src.length == 3) {
            result.add(0, src[0]);
            result.add(1, src[1]);
            result.add(2, src[2]);
        }
        return result;
    }
}
