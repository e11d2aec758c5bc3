/*
 * Holds one questionnaire template record as a plain mutable bean, with private fields and
 * matching getters and setters. Its int constants give the codes meant for the state, type and
 * default-flag fields. No method checks a value against those constants, so callers must take the
 * codes from them. Every field is a boxed Integer, Date or String and starts as null.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.Date;

public class QuestionnaireTemplate {

	// 状态1：正常
	public static final int ACTIVE_STATE_ING = 1;
	// 状态2：删除
	public static final int ACTIVE_STATE_DELETE = 2;
	// 分类 1：院系
	public static final int TEMPLATE_TYPE_DEPT = 1;
	// 分类 2：用户(人才)
	public static final int TEMPLATE_TYPE_USER = 2;
	// 分类 3：班级
	public static final int TEMPLATE_TYPE_CLASS = 3;
	// 分类 4：课程
	public static final int TEMPLATE_TYPE_COURSE = 4;
	// 分类 6：测评
	public static final int TEMPLATE_TYPE_ASSESSMENT = 6;
	// 是否为全局配置默认值:是
	public static final int IS_DEFAULT_Y = 1;
	// 是否为全局配置默认值:否
	public static final int IS_DEFAULT_N = 2;

	/**
	 * 问卷模板ID
	 */
	private String templateID;
	/**
	 * 模板名称
	 */
	private String templateName;
	/**
	 * 模板编号
	 */
	private String templateCode;
	/**
	 * 模板描述
	 */
	private String templateDesc;
	/**
	 * 模板排序
	 */
	private Integer templateOrder;
	/**
	 * 模板分类： 1：院系 2：用户（人才） 3：班级 4：课程 6:测评
	 */
	private Integer templateType;
	/**
	 * '作答方式， 1：学生, 2：教师, 3：双向'
	 */
	private Integer answerWay;
	/**
	 * '作答显示方式， 1：一问一页, 2：多问一页'
	 */
	private Integer answerShowWay;
	/**
	 * '教研结果是否公开， 2：否, 1：是'
	 */
	private Integer resultShow;
	/**
	 * 关联附件ID
	 */
	private String attachmentID;
	/**
	 * '状态（1：正常，2：删除',
	 */
	private Integer state;
	/**
	 * 是否启用
	 */
	private Integer isEnable;
	/**
	 * 是否为全局配置默认值
	 */
	private Integer isDefault;
	/**
	 * 创建人ID
	 */
	private String createUser;
	/**
	 * 创建时间
	 */
	private Date createDate;
	/**
	 * 定义领域编码
	 */
	private String scopeCode;

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getTemplateID() {
		return this.templateID;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateName() {
		return this.templateName;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}

	public String getTemplateDesc() {
		return this.templateDesc;
	}

	public void setTemplateOrder(Integer templateOrder) {
		this.templateOrder = templateOrder;
	}

	public Integer getTemplateOrder() {
		return this.templateOrder;
	}

	/**
	 * The type codes defined here are 1, 2, 3, 4 and 6; the value 5 has no constant, and this
	 * setter accepts any Integer, including 5 or null.
	 */
	public void setTemplateType(Integer templateType) {
		this.templateType = templateType;
	}

	/**
	 * Compare the returned Integer with the TEMPLATE_TYPE_* constants through a null check or
	 * equals, because unboxing a null in an == comparison with an int constant throws
	 * NullPointerException.
	 */
	public Integer getTemplateType() {
		return this.templateType;
	}

	public void setAnswerWay(Integer answerWay) {
		this.answerWay = answerWay;
	}

	public Integer getAnswerWay() {
		return this.answerWay;
	}

	public void setAnswerShowWay(Integer answerShowWay) {
		this.answerShowWay = answerShowWay;
	}

	public Integer getAnswerShowWay() {
		return this.answerShowWay;
	}

	public void setResultShow(Integer resultShow) {
		this.resultShow = resultShow;
	}

	public Integer getResultShow() {
		return this.resultShow;
	}

	public void setAttachmentID(String attachmentID) {
		this.attachmentID = attachmentID;
	}

	public String getAttachmentID() {
		return this.attachmentID;
	}

	/**
	 * The expected codes are ACTIVE_STATE_ING (1) for normal and ACTIVE_STATE_DELETE (2) for
	 * deleted; nothing here rejects other values.
	 */
	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getState() {
		return this.state;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public Integer getIsEnable() {
		return this.isEnable;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	/**
	 * Uses IS_DEFAULT_Y (1) and IS_DEFAULT_N (2) rather than 1 and 0, so 0 or null matches neither
	 * constant and a yes test must compare against 1.
	 */
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	/**
	 * Stores the caller's Date reference directly, so later changes to that Date object also show
	 * through getCreateDate.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getScopeCode() {
		return this.scopeCode;
	}
}
