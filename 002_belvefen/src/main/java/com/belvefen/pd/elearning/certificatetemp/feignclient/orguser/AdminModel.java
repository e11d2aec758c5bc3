/*
 * One user from the user service's list, bound from JSON by property name. It holds only strings,
 * and this class does no checks.
 */
package com.belvefen.pd.elearning.certificatetemp.feignclient.orguser;

/**
 * A user as the user service lists it.
 */
public class AdminModel {

	/**
	 * The ID that corresponds to the values sent as searchUserIds.
	 */
	private String userId;

	private String name;

	private String originalName;

	private String userName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
