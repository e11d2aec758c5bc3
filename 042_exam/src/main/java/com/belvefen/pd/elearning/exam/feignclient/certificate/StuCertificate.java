/*
 * Describes one certificate issued to a student: the student, the business record and type it
 * belongs to, the issue time, the background image, the serial number and the template used. It
 * also holds the parameter values filled into that template. It is a plain mutable bean. Each
 * parameter entry has its own stuCertificateID field naming the certificate it belongs to,
 * alongside this class's stuCertificateID.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StuCertificate {
	private String stuCertificateID;	//电子证书流水ID
	private String stuID;				//学员ID
	private String entityID;			//业务ID
	private String entityCode;			//业务类型
	/**
	 * The getter hands out the same mutable Date it stores rather than a copy.
	 */
	private Date issueDate;             //证书生成时间
	private String imageID;				//背景图ID
	private String certificateSer;		//证书编号
	private String tempID; //证书模板ID
	/**
	 * Starts as an empty ArrayList, so callers can add parameters without a null check. setList
	 * stores the given list as is, null included, and getList returns that same list object.
	 */
	private List<StuCertificateParameters> list = new ArrayList<>();

	/** 参数集合 */
	public List<StuCertificateParameters> getList() {
		return list;
	}
	public void setList(List<StuCertificateParameters> list) {
		this.list = list;
	}
	/** 电子证书流水ID */
	public void setStuCertificateID(String stuCertificateID){
		this.stuCertificateID = stuCertificateID;
	}
	/** 电子证书流水ID */
	public String getStuCertificateID(){
		return this.stuCertificateID;
	}
	/** 学员ID */
	public void setStuID(String stuID){
		this.stuID = stuID;
	}
	/** 学员ID */
	public String getStuID(){
		return this.stuID;
	}
	/** 业务ID */
	public void setEntityID(String entityID){
		this.entityID = entityID;
	}
	/** 业务ID */
	public String getEntityID(){
		return this.entityID;
	}
	/** 业务类型 */
	public void setEntityCode(String entityCode){
		this.entityCode = entityCode;
	}
	/** 业务类型 */
	public String getEntityCode(){
		return this.entityCode;
	}
	/** 证书生成时间 */
	public void setIssueDate(Date issueDate){
		this.issueDate = issueDate;
	}
	/** 证书生成时间 */
	public Date getIssueDate(){
		return this.issueDate;
	}
	/** 背景图ID */
	public void setImageID(String imageID){
		this.imageID = imageID;
	}
	/** 背景图ID */
	public String getImageID(){
		return this.imageID;
	}
	/** 证书编号 */
	public void setCertificateSer(String certificateSer){
		this.certificateSer = certificateSer;
	}
	/** 证书编号 */
	public String getCertificateSer(){
		return this.certificateSer;
	}
	/** 证书模板ID */
	public void setTempID(String tempID){
		this.tempID = tempID;
	}
	/** 证书模板ID */
	public String getTempID(){
		return this.tempID;
	}
}
