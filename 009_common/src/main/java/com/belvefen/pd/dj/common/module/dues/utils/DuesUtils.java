/*
 * Holds static helpers for party-fee amounts: a format check, a paid-in-full decision,
 * null-tolerant equality tests and BigDecimal arithmetic that goes through Double.toString so
 * decimal fractions add exactly.
 */
package com.belvefen.pd.dj.common.module.dues.utils;

import com.belvefen.pd.dj.common.module.dues.constant.FulledEnum;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class DuesUtils {
    /**
     * Accepts a non-negative number without leading zeros and with at most two decimals, e.g.
     * "12.5" and "0.05" pass, "012" and "1.234" fail.
     */
    private static final Pattern PATTERN = Pattern.compile("^(([1-9]{1}\\d*)|(0{1}))(\\.\\d{1,2})?$");

    /**
     * 校验金额合理性
     *
     * @param number
     * @return
     */
    public static boolean checkNumber(Double number) {
        // Matched against Double.toString, so 12 prints as "12.0" and passes, while negatives fail
        // and values from 10^7 up print in E notation such as "1.0E7" and fail.
        return number != null && PATTERN.matcher(number.toString()).matches();
    }

    /**
     * Adds actual and payback fees and compares the sum with the due fee: equal gives YES, greater
     * throws, smaller gives NO, and a null actual or due fee also gives NO; a null payback counts
     * as zero. Example: 30.1 plus 0.2 against 30.3 sums to exactly 30.3 and gives YES.
     */
    public static FulledEnum checkFulled(Double actualFee, Double paybackFee, Double payFee) {
        if (actualFee != null && payFee != null) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(actualFee));
            if (paybackFee != null) {
                bigDecimal = bigDecimal.add(new BigDecimal(Double.toString(paybackFee)));
            }
            if (bigDecimal.doubleValue() == payFee) {
                return FulledEnum.YES;
            } else {
                if (bigDecimal.doubleValue() > payFee) {
                    throw new RuntimeException("当月实交党费加补交党费不能大于应交党费");
                }
            }
        }
        return FulledEnum.NO;
    }

    public static boolean compare(String str1, String str2) {
        // Null and the empty string are treated as equal.
        str1 = str1 == null ? "" : str1;
        str2 = str2 == null ? "" : str2;
        return str1.equals(str2);
    }

    public static boolean compare(Double double1, Double double2) {
        // A null amount counts as zero, so null equals 0.0.
        double1 = double1 == null ? 0 : double1;
        double2 = double2 == null ? 0 : double2;

        return double1.doubleValue() == double2.doubleValue();
    }

    public static BigDecimal addBigDecimal(BigDecimal bd1, Double bd2) {
        return bd2 == null ? bd1 : bd1.add(new BigDecimal(Double.toString(bd2)));
    }

    /**
     * Returns due minus actual minus payback, e.g. 100 - 60 - 15 = 25.0; unlike checkFulled, every
     * argument must be non-null, since unboxing null throws NullPointerException.
     */
    public static Double getNeedPaybackFee(Double payFee, Double actualFee, Double paybackFee) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(payFee));
        bigDecimal = bigDecimal.subtract(new BigDecimal(Double.toString(actualFee)));
        bigDecimal = bigDecimal.subtract(new BigDecimal(Double.toString(paybackFee)));
        return bigDecimal.doubleValue();
    }
}
