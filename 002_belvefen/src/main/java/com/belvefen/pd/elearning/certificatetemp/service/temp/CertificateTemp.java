/*
 * Data holder for a certificate template: its name, the background image ID in the file service,
 * the kind of entity it serves, its publish and enable states, and who last changed it and when.
 * Its parameters are separate TempParameters rows linked by tempID.
 */
package com.belvefen.pd.elearning.certificatetemp.service.temp;

import java.util.Date;

/**
 * A certificate template: the background image that certificates are drawn on.
 */
public class CertificateTemp {

	/**
	 * isEnable values: 1 enabled, 2 disabled.
	 */
	public final static int ENABLE_YES = 1;
	public final static int ENABLE_NO = 2;
	/**
	 * publishState values: 1 unpublished, 2 published. The order is the reverse of the enable
	 * pair, so 1 does not mean yes here.
	 */
	public final static int PUBLISH_STATE_NO = 1;
	public final static int PUBLISH_STATE_YES = 2;

	/**
	 * Key of the template. TempParameters rows point to it, and CertificateTempServiceImpl deletes
	 * them along with it.
	 */
	private String tempID;

	private String tempName;

	/**
	 * File service ID of the background image that certificates are drawn on.
	 */
	private String imageID;

	/**
	 * The kind of entity the template serves, matched by searchEntityCode.
	 */
	private String entityCode;

	/**
	 * Boxed Integer, so null means no state was given.
	 */
	private Integer publishState;

	private Integer isEnable;

	/**
	 * Name of the last editor, stored alongside modifyUserID.
	 */
	private String modifyName;

	private String modifyUserID;

	/**
	 * When the template was last changed.
	 */
	private Date modifyDate;

	public String getTempID() {
		return tempID;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	public String getTempName() {
		return tempName;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public String getImageID() {
		return imageID;
	}

	public void setImageID(String imageID) {
		this.imageID = imageID;
	}

	public String getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(String entityCode) {
		this.entityCode = entityCode;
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

	public String getModifyName() {
		return modifyName;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public String getModifyUserID() {
		return modifyUserID;
	}

	public void setModifyUserID(String modifyUserID) {
		this.modifyUserID = modifyUserID;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
}
