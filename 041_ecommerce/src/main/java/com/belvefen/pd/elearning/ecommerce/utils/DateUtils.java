/*
 * Formats a date with a given pattern using a new formatter on each call.
 */
package com.belvefen.pd.elearning.ecommerce.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

	public static String formatDate(Date date, String pattern) {
		// A new instance per call means no `SimpleDateFormat` is shared between threads; the
		// default locale and time zone apply.
		return new SimpleDateFormat(pattern).format(date);
	}
}
