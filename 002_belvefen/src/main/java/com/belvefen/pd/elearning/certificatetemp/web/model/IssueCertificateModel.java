/*
 * Request body for issuing one certificate, bound from JSON by property name. It names the
 * template and the receiving user, the business entity and its descriptive texts, the issue date,
 * and a map of further string values. Collections start non-null, while every other field is null
 * until sent.
 */
package com.belvefen.pd.elearning.certificatetemp.web.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What the exam, class and check services send to issue a certificate.
 */
public class IssueCertificateModel {

	/**
	 * Template to draw the certificate from.
	 */
	private String tempID;

	/**
	 * The user who receives the certificate.
	 */
	private String userID;

	/**
	 * ID of the business entity the certificate is issued for.
	 */
	private String entityID;

	/**
	 * Display name of that entity.
	 */
	private String entityName;

	private String code;

	/**
	 * Extra string for the entity, with the same name as StuCertificate.entityExtend.
	 */
	private String entityExtend;

	/**
	 * Certificate number sent by the caller.
	 */
	private String certificateNumber;

	private String title;

	private String examName;

	private String orgName;

	/**
	 * Date of issue as sent, bound into a java.util.Date.
	 */
	private Date issueDate;

	/**
	 * Starts as an empty HashMap, so a request without it still gives an empty map. It holds
	 * string keys and values, with no rule on the keys in this class.
	 */
	private Map<String, String> valueMap = new HashMap<>();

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

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public Map<String, String> getValueMap() {
		return valueMap;
	}

	public void setValueMap(Map<String, String> valueMap) {
		this.valueMap = valueMap;
	}
}
