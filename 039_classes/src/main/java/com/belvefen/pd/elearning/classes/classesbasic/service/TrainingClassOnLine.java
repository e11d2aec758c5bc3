/*
 * Extends TrainingClass with online-class data: class manager, certificate award way and numbers,
 * a brief description, an assessment count and an assessment map. Each accessor stores or returns
 * one field with no checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.Map;

/**
 * 线上培训班
 */
public class TrainingClassOnLine extends TrainingClass {

	/** 结训证书颁发方式：1自动2手动 */
	public static final int CERT_AWARD_WAY_AUTO = 1;
	/**
	 * certAwardWay holds CERT_AWARD_WAY_AUTO (1) or this value (2), and the setter accepts other
	 * numbers too.
	 */
	public static final int CERT_AWARD_WAY_MANUAL = 2;

	private String classManager;	//班主任
	private Integer certAwardWay;	//结训证书颁发方式 1自动2手动
	private String passCertificate;	//结训合格证编号
	private String excellentCertificate;	//结训优秀证编号
	private String briefContent;	//班级简介
	/**
	 * Has the same name as the private field in TrainingClass, but it is a separate field.
	 * Together with the overrides below, reads and writes on an online instance land here, and the
	 * base field is left untouched by these accessors.
	 */
	private Integer certificateLastNum;	// 证书后续号
	private String classManagerName;//班主任名称
	private Integer classAssesNum;//考核人数
	/**
	 * The getter returns the same map instance. Its values are typed Object, so readers must cast
	 * them.
	 */
	private Map<String,Object> classAssessment;

	public String getClassManager() {
		return classManager;
	}

	public void setClassManager(String classManager) {
		this.classManager = classManager;
	}

	public Integer getCertAwardWay() {
		return certAwardWay;
	}

	public void setCertAwardWay(Integer certAwardWay) {
		this.certAwardWay = certAwardWay;
	}

	public String getPassCertificate() {
		return passCertificate;
	}

	public void setPassCertificate(String passCertificate) {
		this.passCertificate = passCertificate;
	}

	public String getExcellentCertificate() {
		return excellentCertificate;
	}

	public void setExcellentCertificate(String excellentCertificate) {
		this.excellentCertificate = excellentCertificate;
	}

	public String getBriefContent() {
		return briefContent;
	}

	public void setBriefContent(String briefContent) {
		this.briefContent = briefContent;
	}

	/**
	 * Overridden so that calls made through a TrainingClass reference also reach this subclass
	 * field.
	 */
	@Override
	public Integer getCertificateLastNum() {
		return certificateLastNum;
	}

	@Override
	public void setCertificateLastNum(Integer certificateLastNum) {
		this.certificateLastNum = certificateLastNum;
	}

	public String getClassManagerName() {
		return classManagerName;
	}

	public void setClassManagerName(String classManagerName) {
		this.classManagerName = classManagerName;
	}

	public Integer getClassAssesNum() {
		return classAssesNum;
	}

	public void setClassAssesNum(Integer classAssesNum) {
		this.classAssesNum = classAssesNum;
	}

	public Map<String, Object> getClassAssessment() {
		return classAssessment;
	}

	public void setClassAssessment(Map<String, Object> classAssessment) {
		this.classAssessment = classAssessment;
	}

	
}
