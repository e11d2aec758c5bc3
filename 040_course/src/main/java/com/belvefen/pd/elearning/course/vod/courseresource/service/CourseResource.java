/*
 * Bean for one course resource record as CourseResourceDao reads and writes it. It also holds int
 * code constants for the enable flag, publish state, top flag, use scope and resource type. Its
 * fields are boxed, so a value that was never set stays null rather than 0.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.service;

import java.util.Date;

/**
 * 课件资源表 CourseResource实体类。
 * 
 *
 */
public class CourseResource {
	
	/**是否启用-启用*/
	public static final int IS_ENABLE_YES = 1;
	/**是否启用-禁用*/
	public static final int IS_ENABLE_NO = 2;
	
	/**发布状态-未发布*/
	public static final int STATE_UNPUBLISH = 1;
	/**发布状态-已发布*/
	public static final int STATE_PUBLISH = 2;
	
	/**是否置顶-是*/
	public static final int TOP_Y = 1;
	/**是否置顶-否*/
	public static final int TOP_N = 2;
	
	/**使用范围- 共享*/
	public static final int USESCOPE_PUBLIC = 1;
	/**使用范围- 私有*/
	public static final int USESCOPE_PRIVATE = 2;
	
	/** 资源分类-SWF资源*/
	public static final int RESOURCETYPE_FLASH = 1;
	/** 资源分类-图片*/
	public static final int RESOURCETYPE_IMAGE = 2;
	/** 资源分类-文档*/
	public static final int RESOURCETYPE_DOC = 3;
	/** 资源分类-其它资源*/
	public static final int RESOURCETYPE_OTHERS = 4;
	/** 资源分类-多图片*/
	public static final int RESOURCETYPE_MUTI_IMAGE = 5;

	
	/* 资源评估细项项目*/
	public static final String RESOURCE_EVAL_ITEM = "RESOURCE_EVAL_ITEM";


	/**
	 * Key passed to getCourseResource, and one of the IDs that deleteCourseResource accepts in its
	 * array.
	 */
	private String courseResourceID; // 课程资源ID

	private String resourceTitle; // 资源标题
	/**
	 * Expected to hold one of the RESOURCETYPE_ codes, 1 to 5; nothing here rejects other values.
	 */
	private Integer resourceType; // 资源分类 1.flash资源、2.图片、3.文档、4.其他资源、5.多图片

	private String resourceSuffix; // 资源后缀名
	private Long size; // 文件大小

	private String resourceDesc; // 资源简介
	private String linkFileID; // 关联课件附件
	/**
	 * CourseResourceServiceImpl.addCourseResource overwrites this with the current maximum plus
	 * one, and moveToRow rewrites it, so a value the caller sets before adding is lost.
	 */
	private Integer orderNum; // 排序号
	private String resourceID; // 资源ID(关联上传资源ID)

	private Integer downloadNum; // 下载数量
	/**
	 * Uses IS_ENABLE_YES (1) and IS_ENABLE_NO (2); disabled is 2, not 0, and null means unset.
	 */
	private Integer isEnable; // 是否启用(1.启用、2.禁用)
	private String createUser; // 创建人
	private Date createDate; // 创建时间

	private String courseID; // 课程ID

	public void setCourseResourceID(String courseResourceID) {
		this.courseResourceID = courseResourceID;
	}

	public String getCourseResourceID() {
		return this.courseResourceID;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}

	public String getResourceTitle() {
		return this.resourceTitle;
	}

	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}

	public Integer getResourceType() {
		return this.resourceType;
	}

	public void setResourceSuffix(String resourceSuffix) {
		this.resourceSuffix = resourceSuffix;
	}

	public String getResourceSuffix() {
		return this.resourceSuffix;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Long getSize() {
		return this.size;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	public String getResourceDesc() {
		return this.resourceDesc;
	}

	public void setLinkFileID(String linkFileID) {
		this.linkFileID = linkFileID;
	}

	public String getLinkFileID() {
		return this.linkFileID;
	}

	/**
	 * On the add path the service calls this after the maximum lookup, replacing anything set
	 * earlier.
	 */
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public Integer getOrderNum() {
		return this.orderNum;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getResourceID() {
		return this.resourceID;
	}

	public void setDownloadNum(Integer downloadNum) {
		this.downloadNum = downloadNum;
	}

	public Integer getDownloadNum() {
		return this.downloadNum;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * Returns the boxed value, so a caller that compares it with an int constant unboxes it and
	 * throws if it is null.
	 */
	public Integer getIsEnable() {
		return this.isEnable;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getCourseID() {
		return this.courseID;
	}
}
