/*
 * A plain bean for a state machine model, with a getter and setter for each field. FsmModelTest
 * shows that the model controller fills in the enable flag, the version and the creator when a
 * model is added.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service;

import java.util.Date;

/**
 * A state machine model. Its modelCode is its key: states, actions, options and roles name it, and instances are started under it.
 */
public class FsmModel {

	private String modelCode;
	private String modelName;
	/**
	 * Set on add to the id of the user who added the model.
	 */
	private String createUser;
	private Date createDate;
	private Date lastModifyDate;
	/**
	 * A newly added model reads back with "1.0.0".
	 */
	private String currentVersion;
	/**
	 * A newly added model reads back with 1.
	 */
	private Integer isEnable;
	private String exampleURL;
	private String syncUrl;

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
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

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public String getExampleURL() {
		return exampleURL;
	}

	public void setExampleURL(String exampleURL) {
		this.exampleURL = exampleURL;
	}

	public String getSyncUrl() {
		return syncUrl;
	}

	public void setSyncUrl(String syncUrl) {
		this.syncUrl = syncUrl;
	}
}
