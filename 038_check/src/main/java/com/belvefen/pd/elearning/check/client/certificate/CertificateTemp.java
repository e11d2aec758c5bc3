/*
 * Carries a certificate template's identity, image, entity category, publish and enable states,
 * and last-modifier details, as exchanged with the certificate service. The publish and enable
 * states are stored as Integer codes defined by the constants at the top.
 */
package com.belvefen.pd.elearning.check.client.certificate;

import java.util.Date;

/**
 * 证书模板
 */
public class CertificateTemp {

    /**
     * The two code pairs run opposite ways: for isEnable, 1 means enabled, while for publishState,
     * 1 means unpublished, so compare against these constants rather than assuming 1 means on.
     */
    public static final int ENABLE_YES = 1;//启用

    public static final int ENABLE_NO = 2;//禁用

    public static final int PUBLISH_STATE_NO = 1;//未发布

    public static final int PUBLISH_STATE_YES = 2;//已发布

    private String tempID;//证书模板ID
    private String tempName;//证书模板名称
    private String imageID;//证书模板图片
    private String entityCode;//实体类别Code
    /**
     * Boxed, so it may be null; comparing it with == against an int constant unboxes it and throws
     * NullPointerException when null, whereas
     * Integer.valueOf(PUBLISH_STATE_YES).equals(publishState) simply yields false.
     */
    private Integer publishState;//发布状态：1.未发布;2.已发布
    /**
     * The same null caution as publishState applies; the expected values are ENABLE_YES (1) or
     * ENABLE_NO (2).
     */
    private Integer isEnable;//是否启用：1.启用;2.禁用
    private String modifyName;//修改人名称
    private String modifyUserID;//修改人ID
    private Date modifyDate;//修改日期

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getTempID() {
        return this.tempID;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getTempName() {
        return this.tempName;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getImageID() {
        return this.imageID;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getEntityCode() {
        return this.entityCode;
    }

    public Integer getPublishState() {
        return publishState;
    }

    public void setPublishState(Integer publishState) {
        this.publishState = publishState;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public String getModifyName() {
        return this.modifyName;
    }

    public void setModifyUserID(String modifyUserID) {
        this.modifyUserID = modifyUserID;
    }

    public String getModifyUserID() {
        return this.modifyUserID;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getModifyDate() {
        return this.modifyDate;
    }

}
