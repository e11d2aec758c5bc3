/*
 * Groups the string fields for a certificate issue: code, tempID, userID, entityID, entityName,
 * entityExtend, certificateNumber, orgName and title. Every field is a String with no checks, so
 * empty or null values pass through unchanged, and the getter and setter names define the property
 * names a serializer uses.
 */
package com.belvefen.pd.elearning.classes.classesonline.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class IssueCertificateModel {

    private String code;
    /**
     * Held as one string; this class neither parses nor builds it.
     */
    private String entityExtend;
    private String entityID;
    private String entityName;
    private String tempID;
    private String userID;
    private String certificateNumber;
    private String orgName;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEntityExtend() {
        return entityExtend;
    }

    public void setEntityExtend(String entityExtend) {
        this.entityExtend = entityExtend;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getTempID() {
        return tempID;
    }

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
