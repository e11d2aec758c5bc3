/*
 * Loads FreeMarker templates for the Word export and writes question numbers in Chinese numerals;
 * getTemplate builds a fresh Configuration on each call, and the static getOutput stands alone.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.utils;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;

/**
 * Word export of a questionnaire: FreeMarker templates from the class path, and question numbers
 * written in Chinese numerals.
 */
public class ExportQuestionnaireUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static final String[] UNITS = {"", "十", "百", "千"};

    public Template getTemplate(String path, String name) throws IOException {
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_23);
        configuration.setDefaultEncoding("UTF-8");
        // The path is resolved like Class.getResource: relative to this class's package unless it
        // starts with a slash.
        configuration.setClassForTemplateLoading(ExportQuestionnaireUtil.class, path);
        return configuration.getTemplate(name, "UTF-8");
    }

    /** The number in Chinese numerals: 1 is 一, 10 is 十, 21 is 二十一, 105 is 一百零五. */
    public static String getOutput(String number) {
        int n = Integer.parseInt(number);
        if (n == 0) {
            return DIGITS[0];
        }
        StringBuilder out = new StringBuilder();
        // Rebuilding the digits from n drops leading zeros, so "007" gives 七.
        String digits = String.valueOf(n);
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            // One 零 stands for a whole run of zeros, and trailing zeros add none: 1001 gives 一千零一,
            // 1010 gives 一千零一十.
            if (zero) {
                out.append(DIGITS[0]);
                zero = false;
            }
            // Only a leading tens digit of one is silent: 15 gives 十五 but 115 gives 一百一十五.
            if (!(d == 1 && unit == 1 && i == 0)) {
                out.append(DIGITS[d]);
            }
            // UNITS has four places, so the input must lie between 0 and 9999.
            out.append(UNITS[unit]);
        }
        return out.toString();
    }
}
