/*
 * A mutable record of one logged operation. It holds an ID, free-text content, a LogCodeEnum code,
 * the ID of the entity the operation concerned, and a creation time. Every field starts null and
 * is filled only through its setter. Nothing here generates the ID or the timestamp before the
 * object is passed to OperationLogService.addOperationLog.
 */
package com.belvefen.pd.elearning.exam.service.log;

import java.util.Date;

public class OperationLog {

    /**
     * 操作日志ID
     */
    private String logID;

    /**
     * 日志内容
     */
    private String logContent;

    /**
     * 日志代码
     */
    private LogCodeEnum logCode;

    /**
     * 操作关联的ID
     */
    private String relationID;

    /**
     * 创建时间
     */
    private Date createDate;

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public LogCodeEnum getLogCode() {
        return logCode;
    }

    public void setLogCode(LogCodeEnum logCode) {
        this.logCode = logCode;
    }

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The Date is stored as passed, not copied, so later changes to that Date object show through
     * getCreateDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
