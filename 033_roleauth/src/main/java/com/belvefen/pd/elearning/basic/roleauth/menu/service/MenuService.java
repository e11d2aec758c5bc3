/*
 * Defines the operations callers have on menus and menu operations. These are saving, cascading
 * delete, tree listing and per-user menu trees. They also cover sibling reordering, either by
 * order number or by moving one menu onto another's position.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.service;

import com.belvefen.pd.elearning.basic.roleauth.role.web.model.MenuOperationModel;

import java.util.List;

public interface MenuService {
	
	public void saveMenu(Menu menu);
	public void deleteMenu(String[] menuIDs);
	public void updateMenu(Menu menu);
	public Menu getMenuByMenuId(String menuID);
	public Menu getMenuByMenuCode(String menuCode);
	public List<Menu> listMenu(MenuQuery query);
	public List<Menu> listMenuByPage(MenuQuery query);
	public List<Menu> listMenuByParentID(MenuQuery query);
	public void saveMenuOperation(MenuOperation menu);
	public int deleteMenuOperation(String[] operationIDs);
	public void updateMenuOperation(MenuOperation menu);
	public MenuOperation getMenuOperationByOperationId(String operationID);
	public List<MenuOperation> listMenuOperation(MenuOperationQuery query);
	public List<MenuOperationModel> listMenuOperationModel(MenuOperationQuery query);
	/**
	 * Moves one menu to a new order number and shifts its siblings through the incrementing or
	 * diminishing update.
	 */
	public void updateMenuOrderNum(String menuID,Integer orderNum);
	public int updateIncrementingOrderNum(Integer orderNum,Integer bigOrderNum,String parentMenuId);
	public int updateDiminishingOrderNum(Integer orderNum,Integer bigOrderNum,String parentMenuId);
	public List<Menu> findMyMenuList(String userId);
	public List<Menu> listMenuWithNoGroup(String menuGroup,String menuName);
	public List<String> listMenuGroup();
	public List<String> listMenuGroupByName(String menuName);
	
	/**
	 * Row-based variant: the row is first resolved to a menu id under the parent, and then the
	 * id-based move runs.
	 */
	void moveToRow(String parentID, int targetRow, String sourceID);
	
	void moveToRow(String parentID, String targetID, String sourceID);

}
