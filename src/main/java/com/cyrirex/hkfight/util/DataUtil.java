/*
 * Produces numbered string lists.
 */
package com.cyrirex.hkfight.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder rows for lists that show a fixed number of items before real data arrives.
 */
public class DataUtil {
    /**
     * getData(3) gives "0", "1", "2"; a zero or negative count gives an empty list.
     */
    public static List<String> getData(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
