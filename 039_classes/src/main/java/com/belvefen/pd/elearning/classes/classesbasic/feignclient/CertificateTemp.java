/*
 * Data holder for a certificate template as exchanged with the certificate service, with plain
 * fields, getters and setters, and int constants for the enable and publish state codes.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.Date;

public class CertificateTemp {
	//编辑状态       未启用停用
	public final static int ENABLE_YES = 1;
	public final static int ENABLE_NO = 2;
	/**
	 * 是否发布
	 */
	public final static int PUBLISH_STATE_NO = 1;
	/**
	 * Codes for publishState. Integer.valueOf(PUBLISH_STATE_YES).equals(publishState) yields false
	 * for a null state, where a == comparison would unbox the field and throw.
	 */
	public final static int PUBLISH_STATE_YES = 2;
	
	private String tempID; // 活动模板
	private String tempName; // 模板名称
	private String imageID; // 图片资源,关联文件服务
	private String entityCode;
	private Integer publishState; // 未发布1，发布2 默认为1
	private Integer isEnable; // 编辑状态 编辑1 ， 已完成2  默认为1即编辑中
	private String modifyName; // 修改人
	private String modifyUserID; // 修改人ID
	/**
	 * The getter returns the stored Date instance itself, so changing the object it returns also
	 * changes this template's modify time.
	 */
	private Date modifyDate; // 修改时间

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
