/*
 * Plain bean for a postal delivery record: carrier, tracking number, contact details and mail
 * state, tied to other records through the address and container ID strings. It defines only
 * setters and getters with no validation, and its values pass unchanged through the service and
 * mapper contracts.
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.service;

public class InvoiceExpress {
	private String invoiceExpressID;//发票快递物流ID
	private String expressCompany;//快递公司
	private String expressNum;//快递编号
	private String contactUser;//联系人
	/**
	 * Held as a String, so no numeric format or length is enforced here.
	 */
	private String contactMobile;//联系电话
	/**
	 * Boxed Integer, so it is null until a state is set.
	 */
	private Integer postState;//邮寄状态
	private String userAddID;//地址Id
	/**
	 * Plain ID string. Nothing in this class checks that it refers to an existing record.
	 */
	private String containerID;//订单Id
	
	public void setInvoiceExpressID(String invoiceExpressID) {
		this.invoiceExpressID = invoiceExpressID;
	}
	
	public String getInvoiceExpressID() {
		return invoiceExpressID;
	}
	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}
	
	public String getExpressCompany() {
		return expressCompany;
	}
	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}
	
	public String getExpressNum() {
		return expressNum;
	}
	public void setContactUser(String contactUser) {
		this.contactUser = contactUser;
	}
	
	public String getContactUser() {
		return contactUser;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	
	public String getContactMobile() {
		return contactMobile;
	}
	public void setPostState(Integer postState) {
		this.postState = postState;
	}
	
	public Integer getPostState() {
		return postState;
	}
	public void setUserAddID(String userAddID) {
		this.userAddID = userAddID;
	}
	
	public String getUserAddID() {
		return userAddID;
	}
	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}
	
	public String getContainerID() {
		return containerID;
	}

}
