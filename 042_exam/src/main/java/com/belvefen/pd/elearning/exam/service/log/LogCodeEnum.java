/*
 * Log codes stored in OperationLog.logCode; it has a single constant.
 */
package com.belvefen.pd.elearning.exam.service.log;

public enum LogCodeEnum {
    /**
     * 取消安排考试
     */
    CANCEL_EXAM_SCHEDULE;
}
