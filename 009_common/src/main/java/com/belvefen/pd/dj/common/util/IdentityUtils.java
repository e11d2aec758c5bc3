package com.belvefen.pd.dj.common.util;

import java.util.regex.Pattern;

/**
 * Checks of resident identity card numbers: 15 digits, or 17 digits and a check digit (0-9, X)
 * that matches the weighted sum of the first 17.
 */
public class IdentityUtils {

    private static final Pattern OLD = Pattern.compile("^\\d{15}$");
    private static final Pattern NEW = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isLegalPattern(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (OLD.matcher(idCard).matches()) {
            return true;
        }
        if (!NEW.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK[sum % 11];
    }
}
