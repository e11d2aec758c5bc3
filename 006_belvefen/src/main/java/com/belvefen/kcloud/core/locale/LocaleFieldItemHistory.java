/*
 * Wraps a LocaleFieldItem and forwards its id, table, primary key, field, language, country and
 * content accessors to it, while keeping the creator, scope code, creation date, user name and
 * organisation name as its own fields.
 */
package com.belvefen.kcloud.core.locale;

import java.util.Date;

public class LocaleFieldItemHistory {

	/**
	 * Every delegating getter and setter reads or writes this item, so it must be non-null; a null
	 * item passed to the three-argument constructor makes those accessors throw
	 * NullPointerException.
	 */
	private LocaleFieldItem localeFieldItem;
	//操作创建人
	private String createUser;
	//关联
	private String scopeCode;
	private Date createDate;
	//操作人姓名
	private String userName;
	//机构名称
	private String orgName;


	/**
	 * Starts with a fresh, empty item so the delegating setters can fill it in one by one.
	 */
	public LocaleFieldItemHistory() {
		this.localeFieldItem = new LocaleFieldItem();
	}
	
	/**
	 * Stores the given item by reference, so later setters here also change the caller's object;
	 * createDate, userName and orgName stay null until set.
	 */
	public LocaleFieldItemHistory(LocaleFieldItem localeFieldItem, String createUser,String scopeCode) {
		this.localeFieldItem = localeFieldItem;
		this.createUser = createUser;
		this.scopeCode = scopeCode;
	}

	public String getLocaleFieldItemId() {
		return localeFieldItem.getLocaleFieldItemId();
	}

	public void setLocaleFieldItemId(String localeFieldItemId) {
		localeFieldItem.setLocaleFieldItemId(localeFieldItemId);
	}

	public String getTableName() {
		return localeFieldItem.getTableName();
	}

	public void setTableName(String tableName) {
		localeFieldItem.setTableName(tableName);
	}

	public String getPrimaryKey() {
		return localeFieldItem.getPrimaryKey();
	}

	public void setPrimaryKey(String primaryKey) {
		localeFieldItem.setPrimaryKey(primaryKey);
	}

	public String getFieldName() {
		return localeFieldItem.getFieldName();
	}

	public void setFieldName(String fieldName) {
		localeFieldItem.setFieldName(fieldName);
	}

	public String getLanguage() {
		return localeFieldItem.getLanguage();
	}

	public void setLanguage(String language) {
		localeFieldItem.setLanguage(language);
	}

	public String getCountry() {
		return localeFieldItem.getCountry();
	}

	public void setCountry(String country) {
		localeFieldItem.setCountry(country);
	}

	public String getContent() {
		return localeFieldItem.getContent();
	}

	public void setContent(String content) {
		localeFieldItem.setContent(content);
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
