/*
 * Carries one organization record between the web layer, validation and the OrganizationDao
 * mapper, which adds, updates, reads and lists it. Besides the stored columns it holds display and
 * tree fields such as children, title, parentName, parentCode and treeValue. A flat list of these
 * objects can therefore be nested into a tree through each node's children list. Constraints sit
 * on the getters: most apply to the default group, while organizationId is required only under the
 * Update group, so new records can arrive without an ID.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

public class Organization {
    /**
     * Named codes for organizationType: a new instance starts as ORGANIZATION_TYPE_DW (1) unless
     * it is set to ORGANIZATION_TYPE_BM (2). The field itself accepts any Integer.
     */
    public final static int ORGANIZATION_TYPE_DW = 1;
    public final static int ORGANIZATION_TYPE_BM = 2;
    /**
     * Named values for isEnable; an instance built without setting the flag carries IS_ENABLE_Y,
     * that is true.
     */
    public final static boolean IS_ENABLE_Y = true;
    public final static boolean IS_ENABLE_N = false;

    public final static String CURRENT_USER_ID = "authService.USERID";
    public final static String CURRENT_SCOPECODE="authService.SCOPECODE";

    private String organizationId;  //组织机构ID
    private String parentId;  //上级机构ID
    private String organizationCode;   //组织机构代码
    private String organizationName;  //组织机构名称
    private String scopeCode;  //组织机构辖域编码
    private Integer organizationType = ORGANIZATION_TYPE_DW; //组织机构类型
    private String unitId;   //所属组织单位
    private String syncCode;   //同步代码
    private String contacts;   //联系人
    private String contactInfo;   //联系方式
    /**
     * Position among the siblings under one parent; OrganizationDao reads the maximum per parent
     * and shifts ranges of it up or down by one to reorder nodes.
     */
    private Integer orderNum;  //排序号
    private Boolean isEnable = IS_ENABLE_Y;  //是否有效
    private String createUser;  //创建人ID
    private Date createDate;   //创建时间
    private String organizationShortName; //组织机构简称
    private String uscid; //统一社会信用代码
    /**
     * Starts as an empty list, so getChildren is non-null on a fresh instance and child nodes can
     * be appended directly while a tree is built.
     */
    private List<Organization> children=new ArrayList<>();
    private String title;
    private String parentName;
    private Integer treeValue;//分层编码
    private String id;
    private Integer isSelect;//是否选择
    private String parentCode;
    private String orgUserIds;  //该组织机构下所有人id
    private String payUnitName; //行政单位名称
    private Double discount;//折扣

    /**
     * Returns organizationId, so anything reading the id property sees the same value as
     * organizationId.
     */
    public String getId() {
        return organizationId;
    }

    public Integer getTreeValue() {
        return treeValue;
    }

    public void setTreeValue(Integer treeValue) {
        this.treeValue = treeValue;
    }

    /**
     * Checked only when validation runs with ValidGroups.Update; default-group validation, as used
     * on create, lets a null ID through.
     */
    @NotNull(groups = ValidGroups.Update.class)
    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Checked in the default group, as are organizationName, organizationType and
     * organizationShortName; a request missing any of them fails validation.
     */
    @NotNull
    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    @NotNull
    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    /**
     * Passes unless a caller explicitly sets null, because the field starts at
     * ORGANIZATION_TYPE_DW.
     */
    @NotNull
    public Integer getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(Integer organizationType) {
        this.organizationType = organizationType;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSyncCode() {
        return syncCode;
    }

    public void setSyncCode(String syncCode) {
        this.syncCode = syncCode;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Boxed, so it can be null after setIsEnable(null) even though the field starts as true.
     */
    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @NotNull
    public String getOrganizationShortName() {
        return organizationShortName;
    }

    public void setOrganizationShortName(String organizationShortName) {
        this.organizationShortName = organizationShortName;
    }

    public String getUscid() {
        return uscid;
    }

    public void setUscid(String uscid) {
        this.uscid = uscid;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this node's children directly.
     */
    public List<Organization> getChildren() {
        return children;
    }

    /**
     * Replaces the list as a whole; passing null makes getChildren return null.
     */
    public void setChildren(List<Organization> children) {
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getOrgUserIds() {
        return orgUserIds;
    }

    public void setOrgUserIds(String orgUserIds) {
        this.orgUserIds = orgUserIds;
    }

    public String getPayUnitName() {
        return payUnitName;
    }

    public void setPayUnitName(String payUnitName) {
        this.payUnitName = payUnitName;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }
}
