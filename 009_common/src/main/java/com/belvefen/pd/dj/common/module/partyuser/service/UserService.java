package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

/**
 * Service operations on users and their links to organizations.
 */
public interface UserService {

	/**
	 * The table name the user records belong to.
	 */
	public static final String TABLE_CODE = "K_USER";

	ValueMapList listUser(ValueMap valueMap, Page page);

	/**
	 * Saves the user together with its organization link in one call.
	 */
	void saveUserAndOrganization(User user);

	void updateUserAndOrganization(User user);

	/**
	 * Takes an array so that several users can be deleted in one call.
	 */
	void deleteUser(String[] userId);

	User getUser(String userId);

	void updateUser(User user);

	/** 批量增加人员 */
	void cycleAddUser(List<User> userList);

	/**
	 * Takes two organization-user records together.
	 */
	void order(OrganizationUser user,OrganizationUser user1);

	void addUser(User user);

    /** Of the users of the HR platform (provider), the ids of those who are party members here. */
    List<String> filterPartyer(List<String> hrUserIds, String providerId);
}
