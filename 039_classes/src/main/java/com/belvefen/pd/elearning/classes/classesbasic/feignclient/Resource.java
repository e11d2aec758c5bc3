/*
 * Plain data holder for a resource record read from the resource service, with integer code
 * constants for its state, use scope and resource type fields. It also defines TOP_Y and TOP_N
 * codes, which no field of this class holds. Values are set through setters and read back
 * unchanged; no method validates a code or links one field to another.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.Date;

public class Resource{

    /**
     * Codes for the Integer state field. Comparing state == STATE_PUBLISH unboxes state and throws
     * NullPointerException if it was never set, so test for null first.
     */
    public static final int STATE_UNPUBLISH = 1;
    public static final int STATE_PUBLISH = 2;

    public static final int TOP_Y = 1;
    public static final int TOP_N = 2;

    /**
     * Codes for useScope. The resource client takes searchUseScope as a String, so pass
     * String.valueOf(USESCOPE_PUBLIC), which is "1".
     */
    public static final int USESCOPE_PUBLIC = 1;
    public static final int USESCOPE_PRIVATE = 2;

    /**
     * Codes for resourceType, numbered 1 to 5 with no gap. RESOURCETYPE_MUTI_IMAGE is 5 and sits
     * after OTHERS rather than beside IMAGE, so a range check such as type <= RESOURCETYPE_OTHERS
     * leaves it out.
     */
    public static final int RESOURCETYPE_FLASH = 1;
    public static final int RESOURCETYPE_IMAGE = 2;
    public static final int RESOURCETYPE_DOC = 3;
    public static final int RESOURCETYPE_OTHERS = 4;//非文档类和图片类
    public static final int RESOURCETYPE_MUTI_IMAGE = 5;

    public static final String RESOURCE_EVAL_ITEM = "RESOURCE_EVAL_ITEM";

    private String resourceID;

    private String resourceTitle;
    private Integer resourceType;
    private String resourceCategoryID;
    private String resourceDesc;
    private String linkFileID;
    private Integer downloadNum;
    private Integer state;
    /**
     * Integer, not boolean, so it has no built-in default and reads null until set.
     */
    private Integer isEnable;

    private String visibleRange;
    private String scopeCode;
    private Integer useScope;

    private String createUser;

    /**
     * The setter stores the caller's Date instance and the getter hands the same object back, so
     * mutating it elsewhere changes this record.
     */
    private Date createDate;
    private String resourceSuffix;

    /**
     * Boxed Long, so a missing size stays null rather than 0; unbox it only after a null check.
     */
    private Long size;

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
        return resourceID;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceCategoryID(String resourceCategoryID) {
        this.resourceCategoryID = resourceCategoryID;
    }

    public String getResourceCategoryID() {
        return resourceCategoryID;
    }

    public void setResourceDesc(String resourceDesc) {
        this.resourceDesc = resourceDesc;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public void setLinkFileID(String linkFileID) {
        this.linkFileID = linkFileID;
    }

    public String getLinkFileID() {
        return linkFileID;
    }

    public void setDownloadNum(Integer downloadNum) {
        this.downloadNum = downloadNum;
    }

    public Integer getDownloadNum() {
        return downloadNum;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    public String getVisibleRange() {
        return visibleRange;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setUseScope(Integer useScope) {
        this.useScope = useScope;
    }

    public Integer getUseScope() {
        return useScope;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getResourceSuffix() {
		return resourceSuffix;
	}

	public void setResourceSuffix(String resourceSuffix) {
		this.resourceSuffix = resourceSuffix;
	}
}
