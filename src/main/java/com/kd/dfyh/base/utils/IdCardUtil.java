/*
 * isCorrect runs three checks in order and returns at the first failure: the text pattern, then
 * the birth date in characters 7 to 14, then the check character computed from the first 17
 * digits.
 */
package com.kd.dfyh.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (18 characters).
 * isCorrect(): 0 valid, 1 wrong length or characters, 2 impossible birth date, 3 wrong check digit.
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private final String idCard;

    public IdCardUtil(String idCard) {
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase(Locale.US);
    }

    public int isCorrect() {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return 1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return 2;
            }
        } catch (ParseException e) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern check guarantees digits here. E.g. a sum of 134 gives 134 % 11 = 2, so
            // the last character must be CHECK_CODES[2], 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == idCard.charAt(17) ? 0 : 3;
    }
}
