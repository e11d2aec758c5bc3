/*
 * Extends User with values for display: an admin flag, a bound phone number, an organisation name
 * and id, and a formatted birthday, each kept in its own field with plain accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

public class UserModel extends User{

	/**
	 * Integer, so null can stand for unset; nothing here limits its values.
	 */
	private Integer isAdmin;
	
	/**
	 * 绑定手机号码
	 * */
	private String bindPhone;
	/**
	 * 组织名称
	 * */
	private String organizationName;
	
	/**
	 * 组织id
	 * */
	private String orgId;
	
	/**
	 * Stored as given; unlike OrgUserModel.setBirthdayStr, setting it does not parse into the
	 * inherited birthday, so the two may differ.
	 */
	private String birthdayFormat;
	

	public String getBirthdayFormat() {
		return birthdayFormat;
	}

	public void setBirthdayFormat(String birthdayFormat) {
		this.birthdayFormat = birthdayFormat;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public Integer getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(Integer isAdmin) {
		this.isAdmin = isAdmin;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
