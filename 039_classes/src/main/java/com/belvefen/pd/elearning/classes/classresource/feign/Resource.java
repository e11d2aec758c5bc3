/*
 * Holds one resource record returned by the ms-resource Feign call: descriptive, state, scope and
 * file fields, plus the class-resource id and position used in a class listing. The code constants
 * are plain ints while the fields are boxed Integers, so an unset field stays null and comparisons
 * need a null check or equals. Every member after the constants is a plain field accessor with no
 * checks.
 */
package com.belvefen.pd.elearning.classes.classresource.feign;

import java.util.Date;

@SuppressWarnings("serial")
public class Resource {
	public static final int STATE_UNPUBLISH = 1;
	public static final int STATE_PUBLISH = 2;

	public static final int TOP_Y = 1;
	public static final int TOP_N = 2;

	public static final int USESCOPE_PUBLIC = 1;
	public static final int USESCOPE_PRIVATE = 2;
	/**
	 * Resource type codes run from 1 to 5, and a new type needs a value not already used here.
	 */
	public static final int RESOURCETYPE_FLASH = 1;
	public static final int RESOURCETYPE_IMAGE = 2;
	public static final int RESOURCETYPE_DOC = 3;
	public static final int RESOURCETYPE_OTHERS = 4;
    public static final int RESOURCETYPE_MUTI_IMAGE = 5;
	
	/**
	 * Plain string key whose text is the same as its own name.
	 */
	public static final String RESOURCE_EVAL_ITEM="RESOURCE_EVAL_ITEM";

	private String resourceID;
	private String resourceTitle;
	private Integer resourceType;
	private String resourceCategoryID;
	private String resourceDesc;
	private String linkFileID;
	/**
	 * Spelled downloadNum here but downLoadNum in ClassResource, so copying by property name
	 * between the two skips this value.
	 */
	private Integer downloadNum;
	private Integer state;
	private Integer isEnable;

	private String visibleRange;
	private String scopeCode;
	private Integer useScope;

	private String createUser;
	/**
	 * The getter hands out this same Date object, so a caller that changes it also changes this
	 * record.
	 */
	private Date createDate;
    
    private String resourceSuffix;
    
    /**
     * Boxed Long, so null means no size was set, not zero.
     */
    private Long size;
    /**
     * Mirrors classResourceID and orderNum in ClassResource, so a resource fetched remotely can
     * carry its class link and position next to its own data.
     */
    private String classResourceID;
    private Integer orderNum;


    public Integer getOrderNum() {
		return orderNum;
	}


	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}


	public String getClassResourceID() {
		return classResourceID;
	}


	public void setClassResourceID(String classResourceID) {
		this.classResourceID = classResourceID;
	}


	public Long getSize() {
		return size;
	}


	public void setSize(Long size) {
		this.size = size;
	}


	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getResourceID() {
		return this.resourceID;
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

	public void setResourceCategoryID(String resourceCategoryID) {
		this.resourceCategoryID = resourceCategoryID;
	}

	public String getResourceCategoryID() {
		return this.resourceCategoryID;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	public String getResourceDesc() {
		return this.resourceDesc;
	}

	public void setLinkFileID(String linkFileID) {
		this.linkFileID =linkFileID;
	}

	public String getLinkFileID() {
		return this.linkFileID;
	}

	public void setDownloadNum(Integer downloadNum) {
		this.downloadNum = downloadNum;
	}

	public Integer getDownloadNum() {
		return this.downloadNum;
	}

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

	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}

	public String getVisibleRange() {
		return this.visibleRange;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getScopeCode() {
		return this.scopeCode;
	}

	public void setUseScope(Integer useScope) {
		this.useScope = useScope;
	}

	public Integer getUseScope() {
		return this.useScope;
	}

	public void setCreateUser(String createUser) {
		this.createUser=createUser;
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

	/**
	 * @return the resourceSuffix
	 */
	public String getResourceSuffix() {
		return resourceSuffix;
	}

	/**
	 * @param resourceSuffix the resourceSuffix to set
	 */
	public void setResourceSuffix(String resourceSuffix) {
		this.resourceSuffix = resourceSuffix;
	}

}
