/*
 * Plain data holder for one app release, with no logic beyond getters and setters. It carries the
 * URLs, attachment IDs and checksums of a full package and a patch package, plus the version
 * number, the flags and the terminal. The controllers read terminal, versionNumber and
 * wholeFileAttachmentId to pick which release a client gets. They also hand the whole bean back to
 * clients inside AppVersionModel.
 */
package com.belvefen.pd.elearning.basic.core.appversion.service;

import java.util.Date;

public class AppVersion {

    /**
     * The controllers compare these constants with the terminal field. A value of 2 selects pad
     * releases, and any other value, or none, falls on the non-pad side.
     */
    public static final int TERMINAL_APP = 1;      //安卓APP
    public static final int TERMINAL_PAD = 2;      //安卓PAD

    /**
     * 版本ID
     */
    private String versionID;
    /**
     * APP类型:1.安卓2.IOS
     */
    private Integer appType;
    /**
     * 全量包地址
     */
    private String addUrl;
    /**
     * 增量包地址
     */
    private String updateUrl;
    /**
     * 版本号
     */
    private String versionNumber;
    /**
     * 更新日志
     */
    private String updateLog;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 是否强制更新
     */
    private Integer forcedUpdate;
    /**
     * 全量包md5加密
     */
    private String md5;
    /**
     * 增量包md5加密
     */
    private String addmd5;
    /**
     * 是否消息提醒
     */
    private Integer messageNotice;
    /**
     * 版本状态
     */
    private Integer versionState;

    /**
     * 全量包附件ID
     */
    private String wholeFileAttachmentId;
    /**
     * 增量包附件ID
     */
    private String patchFileAttachmentId;
    /**
     * 终端：1.手机 2.平板
     */
    private Integer terminal;

    public String getVersionID() {
        return versionID;
    }

    public void setVersionID(String versionID) {
        this.versionID = versionID;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * The controllers call equals on this value, so every release they pick or compare needs a
     * non-null version number.
     */
    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public Integer getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(Integer forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getAddmd5() {
        return addmd5;
    }

    public void setAddmd5(String addmd5) {
        this.addmd5 = addmd5;
    }

    public Integer getMessageNotice() {
        return messageNotice;
    }

    public void setMessageNotice(Integer messageNotice) {
        this.messageNotice = messageNotice;
    }

    public Integer getVersionState() {
        return versionState;
    }

    public void setVersionState(Integer versionState) {
        this.versionState = versionState;
    }

    /**
     * The open download lookup goes ahead only when this ID is not blank, and it then passes the
     * ID to the file service as the path segment.
     */
    public String getWholeFileAttachmentId() {
        return wholeFileAttachmentId;
    }

    public void setWholeFileAttachmentId(String wholeFileAttachmentId) {
        this.wholeFileAttachmentId = wholeFileAttachmentId;
    }

    public String getPatchFileAttachmentId() {
        return patchFileAttachmentId;
    }

    public void setPatchFileAttachmentId(String patchFileAttachmentId) {
        this.patchFileAttachmentId = patchFileAttachmentId;
    }

    /**
     * Date is mutable, and the getter and setter hand over the same instance, so changes made to
     * it through either one show up in this bean.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The value is boxed and may be null. The controllers check for null before comparing it with
     * an int constant, because unboxing null would throw.
     */
    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }
}
