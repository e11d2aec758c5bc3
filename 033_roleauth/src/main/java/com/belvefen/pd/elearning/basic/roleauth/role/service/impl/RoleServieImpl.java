/*
 * Implements RoleService as a Spring bean over the injected RoleDao; most methods pass their
 * arguments straight through and return the DAO result. Three methods add logic: addRoleMenu
 * expands menus into per-operation grants, while addRoleUser and setUserRole read existing links
 * before inserting.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service.impl;

import com.belvefen.pd.elearning.basic.roleauth.role.dao.RoleDao;
import com.belvefen.pd.elearning.basic.roleauth.role.service.Role;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenu;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuOpt;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleService;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUser;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUserQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.RoleUserModel;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServieImpl implements RoleService {

	/**
	 * The class keeps no other state, so every call reaches the database through this one mapper.
	 */
	@Autowired
	private RoleDao roleDao;

	@Override
	public void saveRole(Role role) {
		roleDao.addRole(role);
	}

	@Override
	public void deleteRole(String[] roleIDs) {
		// The deleted-row count from the DAO is dropped, as the interface returns void.
		roleDao.deleteRole(roleIDs);
	}

	@Override
	public Role getRole(String roleID) {
		return roleDao.getRole(roleID);
	}

	@Override
	public Role getRoleByRoleName(String roleName) {

		return roleDao.getRoleByRoleName(roleName);
	}

	@Override
	public List<Role> listRole(RoleQuery roleQuery) {

		return roleDao.listRole(roleQuery);
	}

	@Override
	public void addRoleMenu(String[] menuIDs, String roleID) {

		// For menuIDs {m1, m2}, where m1 lists operations {view, edit} and m2 lists {view}, three
		// enabled RoleMenu rows tied to roleID are inserted; a menu with no operations adds
		// nothing.
		for(String menuID : menuIDs){
			// Goes through this class's listOperationID, which forwards to the DAO.
			List<String> listOperationID = listOperationID(menuID);
			for(String operationID : listOperationID){
				RoleMenu roleMenu = new RoleMenu();
				roleMenu.setMenuID(menuID);
				roleMenu.setOperationID(operationID);
				roleMenu.setRoleID(roleID);
				roleMenu.setIsEnable(RoleMenu.IS_ENABLE_TRUE);
				roleDao.addRoleMenu(roleMenu);
			}

		}
	}

	@Override
	public List<RoleMenu> listRoleMenu(RoleMenuQuery roleQuery) {
		return roleDao.listRoleMenu(roleQuery);
	}

	@Override
	public void addRoleUser(String[] userIDs, String roleID) {
		// Loads the role's current user IDs once before the loop, so each user costs one list scan
		// rather than one query.
		List<String> userIdList = roleDao.getUserByRoleId(roleID);
		// A null result becomes an empty list so contains() can run, and then every given user is
		// inserted.
		if(userIdList==null){
			userIdList= Collections.emptyList();
		}
		for(String userID : userIDs){
			// For userIDs {u1, u2} with u1 already linked, only RoleUser(roleID, u2) is inserted.
			if(!userIdList.contains(userID)){
				roleDao.addRoleUser(new RoleUser(roleID,userID));
			}
		}

	}

	@Override
	public List<RoleUser> listRoleUser(String roleID) {
		return roleDao.listRoleUser(roleID);
	}

	@Override
	public List<String> listRoleIDByUserId(String userID) {

		return roleDao.listRoleIDByUserId(userID);
	}

	@Override
	public List<RoleMenuOpt> listRoleMenuOpt(String userID) {
		return roleDao.listRoleMenuOpt(userID);
	}

	@Override
	public void updateRole(Role role) {
		roleDao.updateRole(role);
	}

	@Override
	public List<String> listOperationID(String menuID) {

		return roleDao.listOperationID(menuID);
	}

	@Override
	public void deleteRoleMenuOperation(String operationID, String roleID) {
		roleDao.deleteRoleMenuOperation(operationID, roleID);
	}

	@Override
	public void deleteRoleMenu(String[] menuIDs, String roleID) {
		roleDao.deleteRoleMenu(menuIDs, roleID);
	}

	@Override
	public void updateRoleMenuState(RoleMenu roleMenu) {
		roleDao.updateRoleMenuState(roleMenu);
	}

	@Override
	public RoleMenu findRoleMenuByIDs(String operationID, String roleID) {
		return roleDao.findRoleMenuByIDs(operationID, roleID);
	}

	@Override
	public List<RoleUserModel> listRoleUserByUserIds(String[] userIds) {
		return roleDao.listRoleUserByUserIds(userIds);
	}

	@Override
	public void setUserRole(String userId, String roleId, Integer state) {
		// state is an Integer, so the null check must come first, as unboxing null for the
		// comparison would throw; only 1 grants, and 0, 2 or null all remove.
		if(state!=null&&state==1){
			// Checks the user's current roles first, so an existing link is left as it is and no
			// second one is inserted.
			List<String> listRole = roleDao.listRoleIDByUserId(userId);
			if(!listRole.contains(roleId)){
				RoleUser roleUser = new RoleUser();
				roleUser.setRoleID(roleId);
				roleUser.setUserID(userId);
				roleDao.addRoleUser(roleUser);
			}
		}else{
			// Removal uses delRoleUser, which takes a single user, rather than the array form
			// deleteRoleUser.
			roleDao.delRoleUser(roleId, userId);
		}
	}

	@Override
	public List<RoleUserModel> listRoleUserByQuery(RoleUserQuery query) {
		return  roleDao.listRoleUserByQuery(query);

	}

	@Override
	public List<String> getUserByRoleID(String roleID) {
		return roleDao.getUserByRoleId(roleID);
	}

	@Override
	public void deleteRoleUser(String roleID, String[] userIDs) {
		// The affected-row count from the DAO is dropped.
		roleDao.deleteRoleUser(roleID,userIDs);

	}

	@Override
	public Role getRoleByRoleCode(String roleCode) {
		return roleDao.getRoleByRoleCode(roleCode);
	}

	@Override
	public List<String> listUserIDByRoleCode(String roleCode) {
		return roleDao.listUserIDByRoleCode(roleCode);
	}

    @Override
    public List<RoleUserModel> listUserRoleByQuery(RoleUserQuery query) {
        return roleDao.listUserRoleByQuery(query);
    }
}
