/*
 * Presents a MenuOperation as a flat bean, forwarding each operation property to one wrapped
 * instance, and adds an enable flag held only on this model. An empty MenuOperation exists from
 * construction, so the setters work before setMenuOperation is called.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.web.model;

import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperation;

public class MenuOperationModel {
	/**
	 * setMenuOperation replaces this instance, so property values set earlier through the setters
	 * remain on the discarded object.
	 */
	private MenuOperation menuOperation = new MenuOperation();

	/**
	 * Not forwarded to the MenuOperation; it stays null until setIsEnable is called, so readers
	 * must handle null as well as true and false.
	 */
	private Boolean isEnable;

	public void setMenuOperation(MenuOperation menuOperation) {
		this.menuOperation = menuOperation;
	}

	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String getOperationID() {
		return menuOperation.getOperationID();
	}

	public void setOperationID(String operationID) {
		this.menuOperation.setOperationID(operationID);
	}

	public String getOpCode() {
		return menuOperation.getOpCode();
	}
	
	public String getMenuID() {
		return menuOperation.getMenuID();
	}

	public void setMenuID(String menuID) {
		this.menuOperation.setMenuID(menuID);
	}

	public void setOpCode(String opCode) {
		this.menuOperation.setOpCode(opCode);
	}

	public String getOpName() {
		return menuOperation.getOpName();
	}

	public void setOpName(String opName) {
		this.menuOperation.setOpName(opName);
	}

	public String getReqMethod() {
		return menuOperation.getReqMethod();
	}

	public void setReqMethod(String reqMethod) {
		this.menuOperation.setReqMethod(reqMethod);
	}

	public String getReqUrl() {
		return menuOperation.getReqUrl();
	}

	public void setReqUrl(String reqUrl) {
		this.menuOperation.setReqUrl(reqUrl);
	}
}
