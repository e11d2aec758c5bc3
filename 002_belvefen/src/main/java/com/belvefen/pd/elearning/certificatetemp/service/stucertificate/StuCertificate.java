/*
 * Record of a certificate issued to a user, stored by StuCertificateDao. It holds who received it,
 * for which entity and template, when, and which file holds the drawn image. The parameter values
 * written on it are stored separately, linked by stuCertificateID.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stucertificate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;

/**
 * A certificate issued to a user for a business entity (exam, class, check); imageID is the drawn certificate.
 */
public class StuCertificate {

	/**
	 * Key of the certificate. StuCertificateServiceImpl copies it onto every parameter row and
	 * returns it from addStuCertificate.
	 */
	private String stuCertificateID;

	/**
	 * The user the certificate was issued to.
	 */
	private String stuID;

	/**
	 * ID of the business entity the certificate was issued for.
	 */
	private String entityID;

	/**
	 * Kind of entity, matched by searchEntityCode in StuCertificateQuery.
	 */
	private String entityCode;

	/**
	 * Date of issue, matched by searchIssueDate.
	 */
	private Date issueDate;

	/**
	 * File service ID of the drawn certificate image.
	 */
	private String imageID;

	/**
	 * Certificate serial, matched by searchCertificateSer.
	 */
	private String certificateSer;

	/**
	 * The template the image was drawn from.
	 */
	private String tempID;

	/**
	 * Extra string stored with the certificate. This class does not parse it.
	 */
	private String entityExtend;

	/**
	 * Starts as an empty list rather than null, but setList can set null. addStuCertificate does
	 * not read it and takes the parameters as its own argument.
	 */
	private List<StuCertificateParameters> list = new ArrayList<>();

	public String getStuCertificateID() {
		return stuCertificateID;
	}

	public void setStuCertificateID(String stuCertificateID) {
		this.stuCertificateID = stuCertificateID;
	}

	public String getStuID() {
		return stuID;
	}

	public void setStuID(String stuID) {
		this.stuID = stuID;
	}

	public String getEntityID() {
		return entityID;
	}

	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	public String getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(String entityCode) {
		this.entityCode = entityCode;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public String getImageID() {
		return imageID;
	}

	public void setImageID(String imageID) {
		this.imageID = imageID;
	}

	public String getCertificateSer() {
		return certificateSer;
	}

	public void setCertificateSer(String certificateSer) {
		this.certificateSer = certificateSer;
	}

	public String getTempID() {
		return tempID;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	public String getEntityExtend() {
		return entityExtend;
	}

	public void setEntityExtend(String entityExtend) {
		this.entityExtend = entityExtend;
	}

	public List<StuCertificateParameters> getList() {
		return list;
	}

	public void setList(List<StuCertificateParameters> list) {
		this.list = list;
	}
}
