/*
 * Presents a Menu as a flat bean by forwarding each menu property to one wrapped Menu, with a list
 * of operation models kept beside that menu rather than inside it. An empty Menu exists from
 * construction, so the property setters work before any menu is supplied.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.web.model;

import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuModel {
	/**
	 * Every property accessor reads and writes this instance, and setMenu swaps it out, so values
	 * set through the setters beforehand stay on the discarded Menu.
	 */
	private Menu menu = new Menu();

	/**
	 * Starts empty rather than null; setMenuOpList stores the given list reference itself, so
	 * later changes to that list show here.
	 */
	private List<MenuOperationModel> menuOpList = new ArrayList<>();

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public List<MenuOperationModel> getMenuOpList() {
		return menuOpList; 
	}

	public void setMenuOpList(List<MenuOperationModel> menuOpList) {
		this.menuOpList = menuOpList;
	}

	public String getMenuID() {
		return menu.getMenuID();
	}

	public void setMenuID(String menuID) {
		this.menu.setMenuID(menuID);
	}

	public String getParentMenuId() {
		return menu.getParentMenuId();
	}

	public void setParentMenuId(String parentMenuId) {
		this.menu.setParentMenuId(parentMenuId);
	}

	public String getMenuName() {
		return menu.getMenuName();
	}

	public void setMenuName(String menuName) {
		this.menu.setMenuName(menuName);
	}

	public String getMenuIcon() {
		return menu.getMenuIcon();
	}

	public void setMenuIcon(String menuIcon) {
		this.menu.setMenuIcon(menuIcon);
	}

	public Integer getOrderNum() {
		return menu.getOrderNum();
	}

	public void setOrderNum(Integer orderNum) {
		this.menu.setOrderNum(orderNum);
	}

	public Integer getIsShow() {
		return menu.getIsShow();
	}

	public void setIsShow(Integer isShow) {
		this.menu.setIsShow(isShow);
	}

	public Integer getMenuType() {
		return menu.getMenuType();
	}

	public void setMenuType(Integer menuType) {
		this.menu.setMenuType(menuType);
	}

	public String getMenuGroup() {
		return menu.getMenuGroup();
	}

	public void setMenuGroup(String menuGroup) {
		this.menu.setMenuGroup(menuGroup);
	}

	public String getMenuCode() {
		return menu.getMenuCode();
	}

	public void setMenuCode(String menuCode) {
		this.menu.setMenuCode(menuCode);
	}
	
	/**
	 * Children are plain Menu objects from the wrapped menu, not MenuModel wrappers, so they carry
	 * no operation list.
	 */
	public List<Menu> getChildren() {
		return menu.getChildren();
	}

	public void setChildren(List<Menu> children) {
		this.menu.setChildren(children);
	}
}
