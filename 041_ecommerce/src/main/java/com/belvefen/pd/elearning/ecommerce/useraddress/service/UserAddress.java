/*
 * Holds one user's address as seven string fields with getters and setters. Region codes, street
 * detail and post code are stored as given, with no validation. The ID field is filled by whatever
 * stores the address; the tests read it back as `userAddID` and use it to tie an invoice express
 * record to an address.
 */
package com.belvefen.pd.elearning.ecommerce.useraddress.service;

/**
 * 用户地址
 */
public class UserAddress {

	/**
	 * Set by the storing side, not by the caller; the tests post an address without it and read it
	 * back.
	 */
	private String userAddID;// 用户地址Id
	private String userID;// 用户Id
	/**
	 * The three region codes are separate strings, and nothing here checks that they fit together.
	 */
	private String provinceCode;// 省份编码
	private String cityCode;// 市编码
	private String countyCode;// 区县编码
	private String detailAdd;// 详细地址
	private String postCode;// 邮政编码

	public String getUserAddID() {
		return userAddID;
	}

	public void setUserAddID(String userAddID) {
		this.userAddID = userAddID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public String getDetailAdd() {
		return detailAdd;
	}

	public void setDetailAdd(String detailAdd) {
		this.detailAdd = detailAdd;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
