/*
 * Holds one certificate template as the certificate service describes it: its ID, name, background
 * image ID, business type, publish state, enable state, and the name, ID and time of the last
 * change. All fields are mutable properties with getters and setters, which a JSON mapper can
 * fill.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

import java.util.Date;

public class CertificateTemp {

	/**
	 * Codes for isEnable: 1 means enabled and 2 disabled. The field is an Integer, so it stays
	 * null when never set, and unboxing it to compare with these ints would throw
	 * NullPointerException.
	 */
	public final static int ENABLE_YES = 1;                            // 启用
	public final static int ENABLE_NO = 2;                           // 禁用

	/**
	 * Codes for publishState: 1 while the template is still being converted, 2 once conversion has
	 * finished. Any other Integer, or null, is accepted because no setter checks the value.
	 */
	public final static int PUBLISH_STATE_NO = 1;    //转档中
	public final static int PUBLISH_STATE_YES = 2;   //转档完成

	private String tempID;							//证书模版ID
	private String tempName;						//证书模版名称
	private String imageID;							//背景图ID
	private String entityCode;						//业务类型
	private Integer publishState;					//发布状态
	private Integer isEnable;						//状态
	private String modifyName;						//修改人
    private String modifyUserID;                    //修改人ID
    /**
     * A java.util.Date is mutable, and the getter returns the same instance it stores, so changing
     * the returned object changes this template.
     */
    private Date modifyDate;                        //修改时间

	/** 主键 */
	public void setTempID(String tempID){
		this.tempID = tempID;
	}
	/** 主键 */
	public String getTempID(){
		return this.tempID;
	}
	/** 模板名称 */
	public void setTempName(String tempName){
		this.tempName = tempName;
	}
	/** 模板名称 */
	public String getTempName(){
		return this.tempName;
	}
	/** 背景图ID */
	public void setImageID(String imageID){
		this.imageID = imageID;
	}
	/** 背景图ID */
	public String getImageID(){
		return this.imageID;
	}
	/** 业务类型 */
	public void setEntityCode(String entityCode){
		this.entityCode = entityCode;
	}
	/** 业务类型 */
	public String getEntityCode(){
		return this.entityCode;
	}
	/** 发布状态 */
	public Integer getPublishState() {
		return publishState;
	}
	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}
	/** 状态 */
	public Integer getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	/** 修改人 */
	public void setModifyName(String modifyName){
		this.modifyName = modifyName;
	}
	/** 修改人 */
	public String getModifyName(){
		return this.modifyName;
	}
	/** 修改人ID */
	public void setModifyUserID(String modifyUserID){
		this.modifyUserID = modifyUserID;
	}
	/** 修改人ID */
	public String getModifyUserID(){
		return this.modifyUserID;
	}
	/** 修改时间 */
	public void setModifyDate(Date modifyDate){
		this.modifyDate = modifyDate;
	}
	/** 修改时间 */
	public Date getModifyDate(){
		return this.modifyDate;
	}
}
