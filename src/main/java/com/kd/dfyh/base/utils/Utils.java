/*
 * Two regex checks, each returning false for null.
 */
package com.kd.dfyh.base.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and register forms.
 */
public class Utils {
    /**
     * E.g. 13800138000 matches; 12800138000 fails on its second digit and a 10-digit number on
     * length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGIT = Pattern.compile(".*\\d.*");
    private static final Pattern LETTER = Pattern.compile(".*[a-zA-Z].*");

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * True when the text holds at least one digit and at least one letter.
     */
    public static boolean isLetterDigit(String str) {
        // Each pattern finds one digit or letter anywhere, and other characters are allowed: "a1!"
        // passes, "abcdef" fails.
        return str != null && DIGIT.matcher(str).matches() && LETTER.matcher(str).matches();
    }
}
