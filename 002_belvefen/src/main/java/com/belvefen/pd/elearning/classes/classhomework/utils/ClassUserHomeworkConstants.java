/*
 * Holds integer flags for the homework service: one is a query's attachment-ID-is-null filter
 * value, and the others mark downloadability.
 */
package com.belvefen.pd.elearning.classes.classhomework.utils;

public class ClassUserHomeworkConstants {

    /**
     * 判断作业附件是否为空
     */
    public static final int HOMEWORK_ATTR_ID_IS_NULL_YES = 1;
    public static final int HOMEWORK_ATTR_ID_IS_NULL_NO = 2;

    /**
     * 是否可下载作业
     */
    public static final int IS_DOWNLOAD_YES = 1;
    public static final int IS_DOWNLOAD_NO = 2;

}
