/*
 * Declares operations over the K_USER table: paged listing, single and bulk adds and updates from
 * User objects or name-keyed maps, and deletion by id array. It also covers combined
 * user-plus-organization saves, reordering between two OrganizationUser entries and filtering a
 * name list against an organization.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * USER表Service接口
 */
public interface UserService{
	
	String TABLE_CODE = "K_USER";


    ValueMapList listUser(ValueMap party, Page page);

	void addUser(User user);

	Map<String, Map<String, String>> addInfo(Map<String, ? extends Object> userValueMap);

	void saveUserAndOrganization(User user);

	void updateUserAndOrganization(User user);

	void updateUser(User user);
	
	void deleteUser(String[] userId);
	
	User getUser(String userId);

	void cycleAddUser(List<User> insertList);

	void order(OrganizationUser sourceOrganizationUser, OrganizationUser targetOrganizationUser);

    void addUserByMap(HashMap<String, User> excelUsers);

    List<String> filterPartyer(List<String> name, String orgId);

	void updateUserByMap(HashMap<String, User> hasUserInMap);

}
