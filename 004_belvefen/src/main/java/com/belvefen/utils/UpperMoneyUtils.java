/*
 * Turns a Double into the capital-numeral form of money: the amount is rounded to whole cents and
 * split into yuan, jiao and fen, and integerPart spells the yuan in four-digit sections.
 */
package com.belvefen.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** An amount of money in Chinese capital numerals, as written on vouchers (e.g. 壹佰元整). */
public class UpperMoneyUtils {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    public static String toChineseChar(Double amount) {
        if (amount == null) {
            return null;
        }
        // The sign is dropped here and put back by the prefix below; for example -12.345 rounds
        // half up to 1235 cents, which gives 12 yuan, 3 jiao and 5 fen.
        long cents = BigDecimal.valueOf(Math.abs(amount)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder text = new StringBuilder(amount < 0 ? "负" : "");
        if (yuan > 0) {
            text.append(integerPart(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            return yuan == 0 ? "零元整" : text.append("整").toString();
        }
        if (jiao > 0) {
            text.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            text.append("零");
        }
        if (fen > 0) {
            text.append(DIGITS[fen]).append("分");
        }
        return text.toString();
    }

    private static String integerPart(long value) {
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        // Sections of four digits are built from the lowest up; a zero after a written lower digit
        // adds one 零 after the next non-zero digit, so 1050 becomes 壹仟零伍拾.
        for (int section = 0; value > 0; section++, value /= 10000) {
            int part = (int) (value % 10000);
            StringBuilder sectionText = new StringBuilder();
            boolean pendingZero = false;
            for (int unit = 0; unit < 4 && part > 0; unit++, part /= 10) {
                int digit = part % 10;
                if (digit == 0) {
                    pendingZero = sectionText.length() > 0;
                } else {
                    sectionText.insert(0, DIGITS[digit] + UNITS[unit] + (pendingZero ? "零" : ""));
                    pendingZero = false;
                }
            }
            if (sectionText.length() > 0) {
                text.insert(0, sectionText + SECTIONS[section] + (zero ? "零" : ""));
            }
            // Set when this section is under 1000 and a higher one follows, so that the next
            // written section ends in 零: 10005 gives 壹万零伍.
            zero = value % 10000 < 1000 && value >= 10000 && text.length() > 0;
        }
        return text.toString();
    }
}
