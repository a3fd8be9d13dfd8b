/*
 * Moves a word to the front of the list, in place.
 */
package com.cyrirex.hkfight.util;

import java.util.List;

public class ArrayUtil {
    public static List add(String word, List<String> list) {
        list.remove(word);
        list.add(0, word);
        return list;
    }
}
