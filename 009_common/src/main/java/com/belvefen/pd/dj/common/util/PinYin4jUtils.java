/*
 * Converts text to toneless lower-case pinyin character by character with pinyin4j, keeping
 * characters that have no reading.
 */
package com.belvefen.pd.dj.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin (lower case, no tones), other characters unchanged.
 */
public class PinYin4jUtils {

    /** The pinyin of each character of the text, joined by the separator. */
    public static String hanziToPinyin(String text, String separator) {
        if (text == null) {
            return null;
        }
        // A fresh output format per call keeps the method free of shared state.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String part = String.valueOf(c);
            try {
                // A character with several readings takes the first; one with none, such as a
                // Latin letter, gives null and is kept as it is.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    part = pinyins[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            // The separator goes between every pair of characters, Chinese or not: 中a with - gives
            // zhong-a; a null separator joins them directly.
            if (result.length() > 0 && separator != null) {
                result.append(separator);
            }
            result.append(part);
        }
        return result.toString();
    }
}
