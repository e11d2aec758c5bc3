package com.belvefen.pd.elearning.classes.classesbasic.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Initials of names, for lists grouped by letter.
 */
public class PinYinUtil {

    /** The upper-case initial of the first character: its pinyin initial for a Chinese character. */
    public static String getPinYinFirstToUpperCase(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        char first = text.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        String initial = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(first);
        return initial.toUpperCase();
    }

    /** Whether the text is one letter A to Z. */
    public static boolean checkIsAZ(String text) {
        return text != null && text.matches("[A-Z]");
    }
}
