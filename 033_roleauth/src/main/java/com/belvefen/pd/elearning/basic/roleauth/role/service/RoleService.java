/*
 * Defines the role operations callers use: role records, the menus and operations granted to a
 * role, and which users hold a role. RoleServieImpl implements it over RoleDao, adding logic only
 * where menus expand into per-operation grants and where user links are checked before insert.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.pd.elearning.basic.roleauth.role.web.model.RoleUserModel;

import java.util.List;

public interface RoleService {

	public void saveRole(Role role);

	public void updateRole(Role role);

	public void deleteRole(String[] roleIDs);

	public Role getRole(String roleID);

	/**
	 * 根据角色名称获取角色
	 * @param roleName 角色名称
	 * @return 角色
	 */
	public Role getRoleByRoleName(String roleName);

	public Role getRoleByRoleCode(String roleCode);

	public List<Role> listRole(RoleQuery roleQuery);

	/**
	 * Takes menu IDs, not operations: each menu becomes one enabled grant per operation listed for
	 * it.
	 */
	public void addRoleMenu(String[] menuIDs, String roleID);

	public void updateRoleMenuState(RoleMenu roleMenu);

	public RoleMenu findRoleMenuByIDs(String operationID, String roleID);

	public void deleteRoleMenuOperation(String operationID, String roleID);

	public void deleteRoleMenu(String[] menuIDs, String roleID);

	public List<RoleMenu> listRoleMenu(RoleMenuQuery roleQuery);

	public List<String> listOperationID(String menuID);

	/**
	 * Users already linked to the role are skipped.
	 */
	public void addRoleUser(String[] userIDs, String roleID);

	public List<RoleUser> listRoleUser(String roleID);

	public List<String> listRoleIDByUserId(String userID);

	public List<RoleMenuOpt> listRoleMenuOpt(String userID);

	/**
	 * 根据用户获取有关系的角色
	 * @param userIds 用户ID
	 */
	 List<RoleUserModel> listRoleUserByUserIds(String[] userIds);

	 /**
	  * A state of 1 adds the link if missing; any other value, null included, removes it.
	  */
	 void setUserRole(String userId,String roleId,Integer state);

	/**
	 * 查询用户的角色
	 */
	List<RoleUserModel> listRoleUserByQuery(RoleUserQuery query);

	/**
	 * 查询用户的角色
	 * @param query ：
	 * 		searchRoleCode:角色编码
	 */
	List<RoleUserModel> listUserRoleByQuery(RoleUserQuery query);


	List<String> getUserByRoleID(String roleID);

	void deleteRoleUser(String roleID, String[] userIDs);

	List<String> listUserIDByRoleCode(String roleCode);
}
