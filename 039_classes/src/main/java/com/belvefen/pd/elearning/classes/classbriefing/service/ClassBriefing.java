/*
 * Bean for one learning briefing of a class. It holds a titled attachment with its size, an order
 * number, download and preview counters, an enabled flag, and the user and date of creation and of
 * the last update. Every field is a boxed number, a String or a Date, so each may be null until
 * set, and a null counter is distinct from zero. The class only stores values: it enforces no
 * checks and no defaults.
 */
package com.belvefen.pd.elearning.classes.classbriefing.service;

import java.util.Date;

/**
 * 学习简报 Bean
 */
public class ClassBriefing {
    private String briefingID;
    private String classID;
    private String title;
    private String attachID;
    private Long size;
    private Integer orderNum;
    /**
     * downloadNum and previewNum are Integer, so adding one to an unset counter throws
     * NullPointerException on unboxing; set them before counting.
     */
    private Integer downloadNum;
    private Integer previewNum;
    /**
     * isEnable is held as an Integer rather than a boolean, so callers compare its numeric value.
     */
    private Integer isEnable;
    private String createUser;
    private Date createDate;
    private String updateUser;
    private Date updateDate;

    public String getBriefingID() {
        return briefingID;
    }

    public void setBriefingID(String briefingID) {
        this.briefingID = briefingID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachID() {
        return attachID;
    }

    public void setAttachID(String attachID) {
        this.attachID = attachID;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(Integer downloadNum) {
        this.downloadNum = downloadNum;
    }

    public Integer getPreviewNum() {
        return previewNum;
    }

    public void setPreviewNum(Integer previewNum) {
        this.previewNum = previewNum;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
