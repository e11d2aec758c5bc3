/*
 * Holds the six string values for one certificate issue request, each starting null, with plain
 * getters and setters and no checks or derived values.
 */
package com.belvefen.pd.elearning.check.checkbasic.web.model;

/**
 * 考核证书发放参数（发给证书服务）
 */
public class IssueCertificateModel {

    /**
     * All fields are plain strings stored as given; none is checked for null or format in this
     * class, so callers must fill the ones the receiving service needs.
     */
    private String userID;
    private String entityID;
    private String tempID;
    private String title;
    private String entityExtend;
    private String certificateNumber;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getTempID() {
        return tempID;
    }

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEntityExtend() {
        return entityExtend;
    }

    public void setEntityExtend(String entityExtend) {
        this.entityExtend = entityExtend;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }
}
