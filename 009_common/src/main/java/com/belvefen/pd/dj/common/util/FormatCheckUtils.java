package com.belvefen.pd.dj.common.util;

import java.util.regex.Pattern;

/**
 * Format checks of identity card numbers and mobile phone numbers.
 */
public class FormatCheckUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean checkIdCard(String idCard) {
        return IdentityUtils.isLegalPattern(idCard);
    }

    public static boolean checkPhoneCode(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
