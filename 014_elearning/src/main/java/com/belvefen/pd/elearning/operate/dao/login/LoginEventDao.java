/*
 * Declares the MyBatis mapper for login events. It inserts and updates a LoginEvent, looks one up
 * by ID or lists them by user and type, and gives counts and a listing filtered by a
 * LoginEventQuery passed under the name query.
 */
package com.belvefen.pd.elearning.operate.dao.login;

import com.belvefen.pd.elearning.operate.service.login.LoginEvent;
import com.belvefen.pd.elearning.operate.service.login.LoginEventQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 操作 - 登录事件 持久层
 *
 */
@Mapper
public interface LoginEventDao {

	void addLoginEvent(LoginEvent LoginEvent);

	void updateLoginEvent(LoginEvent LoginEvent);

	LoginEvent getLoginEventByID(@Param("eventID") Long eventID);

	List<LoginEvent> getLoginEventByUser(@Param("userID") String userID, @Param("eventType") String eventType);

	/**
	 * 平台总用户数
	 */
	Integer countLoginPerNum();

	/**
	 * 登陆总次数
	 */
	Integer countLoginTimes(@Param("query") LoginEventQuery query);

	/**
	 * 登陆总人数
	 */
	Integer countLoginNum(@Param("query") LoginEventQuery query);

	/**
	 * Takes the same query object as countLoginTimes and countLoginNum, so one filter can drive
	 * both the totals and the listed rows.
	 */
	List<LoginEvent> listLoginEvent(@Param("query") LoginEventQuery query);

}
