package com.belvefen.pd.elearning.classes.onlinecourse.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class PcUserCourse {



}
