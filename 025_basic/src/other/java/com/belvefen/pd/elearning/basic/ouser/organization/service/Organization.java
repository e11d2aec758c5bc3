/*
 * Holds one organization node, used both as a persisted record and as a tree element: it keeps a
 * list of child Organizations and display fields such as title, parentName and isSelect. Bean
 * Validation annotations on the getters mark required fields, and the organization id is required
 * only in the Update group. Defaults make a new instance a type 1, enabled organization with an
 * empty child list.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

public class Organization {
	/**
	 * Allowed organizationType values; type 1 is the default given to every new instance.
	 */
	public static final int ORGANIZATION_TYPE_DW = 1;
	public static final int ORGANIZATION_TYPE_BM = 2;
	/**
	 * Values for isEnable; new instances start enabled.
	 */
	public static final boolean IS_ENABLE_Y = true;
	public static final boolean IS_ENABLE_N = false;
	public static final String CURRENT_USER_ID = "authService.USERID";
	public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";
	private String organizationId;
	private String parentId;
	private String organizationCode;
	private String organizationName;
	private String scopeCode;
	private Integer organizationType = ORGANIZATION_TYPE_DW;
	private String unitId;
	private String syncCode;
	private String contacts;
	private String contactInfo;
	private Integer orderNum;
	private Boolean isEnable = IS_ENABLE_Y;
	private String createUser;
	private Date createDate;
	private String organizationShortName;
	private String uscid;
	/**
	 * Starts as an empty list so children can be added without a null check; setChildren may still
	 * replace it with null.
	 */
	private List<Organization> children = new ArrayList();
	
	private String title;
	
	private String parentName;
	
	private Integer treeValue;
	
	private String id;
	
	private Integer isSelect;
	
	/**
	 * Lets a row name its parent by code rather than by parentId, which is how OrgExcelTemplate
	 * fills it.
	 */
	private String parentCode;
	
	private String orgUserIds;

	/**
	 * Returns organizationId, not the id field, so the two names read the same key. There is no
	 * setId.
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
	 * Required only in the Update group, so an insert may leave it null.
	 */
	@NotNull(groups={ValidGroups.Update.class})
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
	 * Boxed Boolean, so null is possible if set explicitly, despite the true default.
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
	/**
	 * Also required; OrgExcelTemplate has no column for the short name.
	 */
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
	 * Returns the live list, not a copy, so callers that add to it change this node's children
	 * directly.
	 */
	public List<Organization> getChildren() {
		return children;
	}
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
	
	
}
