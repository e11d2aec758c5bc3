/*
 * MyBatis mapper for user-check statistics. It lists users matching a UserCheckStaQuery and reads,
 * inserts or updates the DsUserCheck row for a pair of time ID and user ID.
 */
package com.belvefen.pd.elearning.checktraining.dao;

import com.belvefen.pd.elearning.checktraining.bean.DsUserCheck;
import com.belvefen.pd.elearning.checktraining.bean.UserCheckStaQuery;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserCheckStaDao {

	List<User> listUserByCheck(@Param("query") UserCheckStaQuery query);

	void addDsUserCheck(DsUserCheck dsUserCheck);

	void updateDsUserCheck(DsUserCheck dsUserCheck);

	/**
	 * Both IDs are named parameters, so the mapped SQL refers to them as dataTimeID and
	 * dataUserID.
	 */
	DsUserCheck getDsUserCheck(@Param("dataTimeID") String dataTimeID, @Param("dataUserID") String dataUserID);

}
