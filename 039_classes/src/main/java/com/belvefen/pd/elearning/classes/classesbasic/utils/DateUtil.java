package com.belvefen.pd.elearning.classes.classesbasic.utils;

/**
 * Day bounds of a date for the classes' range searches: the same helper as the basic module's.
 */
public class DateUtil extends com.belvefen.pd.elearning.basic.utils.DateUtil {
}
