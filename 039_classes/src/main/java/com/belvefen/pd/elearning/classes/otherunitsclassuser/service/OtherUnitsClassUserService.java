/*
 * Service contract for the enrolments of other-unit users in classes: plain create, update, delete
 * and load, a list enriched with person and position data, batch sign-up that chooses by caller
 * role between direct approval and an audit workflow, and the portal list of a user's classes.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

import java.util.List;

public interface OtherUnitsClassUserService {

	
	/**
	 * 添加
	 */
	void addOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser);
	
	/**
	 * 修改
	 */
	void updateOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser);
	
	/**
	 * 删除
	 */
	void deleteOtherUnitsClassUser(String[] ids);
	
	/**
	 * 查找
	 */
	OtherUnitsClassUser getOtherUnitsClassUser(String classUserID);
	
	/**
	 * List
	 */
	List<OtherUnitsClassUser> listOtherUnitsClassUser(OtherUnitsClassUserQuery otherUnitsClassUserQuery);
	
	/**
	 * 批量报名，包括外出人员报名
	 * @param classUser
	 */
	void batchSignUp(OtherUnitsClassUserQuery classUser, String userID, String userName, String roles);
	
	/**
	 * 获取用户选过的课程列表
	 * @param query
	 * @return
	 */
	List<OtherUnitsClassUserBean> listOtherUnitsClass(OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query);

}
