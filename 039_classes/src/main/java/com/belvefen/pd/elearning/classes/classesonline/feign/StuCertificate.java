/*
 * Data holder for one issued student certificate as returned by the certificate service, plus the
 * list of parameter values attached to it. Every field is a plain property with a getter and
 * setter and no validation, so any value, including null, is accepted.
 */
package com.belvefen.pd.elearning.classes.classesonline.feign;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StuCertificate {
	/**
	 * Grade codes are strings, so compare them with equals rather than ==.
	 */
	public final static String CERTIFICATE_PASS = "1";     //合格
	public final static String CERTIFICATE_EXCELLENT= "2"; //优秀
	
	private String stuCertificateID;//证书ID
	
	private String stuID;  //用户id
	
	private String entityID; //证书实体ID(培训班ID)
	
	private String entityCode; // (评估模版ID)
	
	/**
	 * java.util.Date is mutable and the getter hands back the stored object, so changing it alters
	 * this certificate.
	 */
	private Date issueDate; //发证日期

	private String imageID;
	
	private String certificateSer; //证书编号
	
	private String tempID;
	
	private String entityExtend;
	
	private String className;
	
	/**
	 * Starts as an empty ArrayList so getList never returns null unless setList is given null;
	 * setList keeps the caller's list itself, not a copy.
	 */
	private List<StuCertificateParameters> list = new ArrayList<StuCertificateParameters>(); 
			
	public List<StuCertificateParameters> getList() {
		return list;
	}

	public void setList(List<StuCertificateParameters> list) {
		this.list = list;
	}

	public void setStuCertificateID(String stuCertificateID){
		this.stuCertificateID = stuCertificateID;
	}
	public String getStuCertificateID(){
		return this.stuCertificateID;
	}
	public void setStuID(String stuID){
		this.stuID = stuID;
	}
	public String getStuID(){
		return this.stuID;
	}
	public void setEntityID(String entityID){
		this.entityID = entityID;
	}
	public String getEntityID(){
		return this.entityID;
	}
	public void setEntityCode(String entityCode){
		this.entityCode = entityCode;
	}
	public String getEntityCode(){
		return this.entityCode;
	}
	public void setIssueDate(Date issueDate){
		this.issueDate = issueDate;
	}
	public Date getIssueDate(){
		return this.issueDate;
	}
	public void setImageID(String imageID){
		this.imageID = imageID;
	}
	public String getImageID(){
		return this.imageID;
	}
	public void setCertificateSer(String certificateSer){
		this.certificateSer = certificateSer;
	}
	public String getCertificateSer(){
		return this.certificateSer;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	public String getTempID() {
		return tempID;
	}
	public String getEntityExtend() {
		return entityExtend;
	}

	public void setEntityExtend(String entityExtend) {
		this.entityExtend = entityExtend;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
}
