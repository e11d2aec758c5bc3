/*
 * MyBatis mapper for the class enrolments of users from other units. It inserts, updates, deletes
 * in bulk, loads one row by classUserID and runs two list queries whose parameters are bound under
 * the name "query". OtherUnitsClassUserServiceImpl calls it directly and merges remote user data
 * into the list results.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.dao;

import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUser;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserBean;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserPortalQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OtherUnitsClassUserDao {

	void addOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser);
	
	void updateOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser);
	
	/**
	 * Binds the id array as "ids" and returns the affected row count, which the service's
	 * deleteOtherUnitsClassUser ignores.
	 */
	int deleteOtherUnitsClassUser(@Param("ids") String[] ids);
	
	OtherUnitsClassUser getOtherUnitsClassUser(String classUserID);
	
	List<OtherUnitsClassUser> listOtherUnitsClassUser(@Param("query") OtherUnitsClassUserQuery otherUnitsClassUserQuery);

	/**
	 * 获取用户选过的课程列表
	 */
	List<OtherUnitsClassUserBean> listOtherUnitsClass(@Param("query") OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query);

}
