/*
 * Defines the user operations the web layer calls: validating and saving organisation users and
 * teachers, fetching and listing users, their organisations and admins, assigning or removing
 * admin ranks, and updating or deleting users. List methods take a UserQuery parameterised by the
 * model they return. Only the check and save methods declare CustomerUserException.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;

import java.util.List;

public interface UserService {

	/**
	 * Declares the checked exception, so callers can run this check on its own before saving.
	 */
	void checkUserInfo(OrgUserModel orgUser) throws CustomerUserException;

	void saveUser(OrgUserModel orgUser) throws CustomerUserException;

    /**
     * Unlike saveUser, it returns a String.
     */
    String saveTeacher(OrgUserModel orgUser) throws CustomerUserException;

    User getUser(String userId);

	OrgUserModel getOrgUser(String userId);

	List<User> listUser(UserQuery<User> userQuery);
	
	/**
	 * Takes an array, so several users can be deleted in one call.
	 */
	void deleteUser(String[] userIds);

	//机构人员相关
	UserQuery<OrgUserModel> listOrgUser(UserQuery<OrgUserModel> query);

	/**
	 * Declares no checked exception, unlike saveUser.
	 */
	void addOrgUser(OrgUserModel orgUser);

	List<OrgUserModel> listOrg(String userID);

	List<AdminModel> listAdmin(UserQuery<AdminModel> query);

	List<AdminModel> listExamUser(UserQuery<AdminModel> query);

	List<AdminModel> listAdminUser(UserQuery<AdminModel> query);
	
	/**
	 * Receives parallel arrays of user ids and rank keys; the interface does not say how they are
	 * paired.
	 */
	void setAdmin(String[] userIds,String[] rankKey);

	void deleteAdmin(String[] userIds);

	UserModel getCurrentUser(String userId);

	//获取该用户的所有组织机构信息
	List<OrgUserModel> listUserOrg(UserQuery<OrgUserModel> query);

	List<OrgUserModel> listUserOrgAll(UserQuery<OrgUserModel> query);

	List<OrgUserModel> listUserOrgByTrainUser(UserQuery<OrgUserModel> query);

    /**
     * Takes a list of user ids and returns a list of strings.
     */
    List<String> listMobileNumber(List<String> userId);

	void updateUser(User user);
}
