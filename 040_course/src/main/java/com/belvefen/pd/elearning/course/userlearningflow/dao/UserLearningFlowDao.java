/*
 * MyBatis mapper over stored learning-flow records: insert, update, fetch by ID and bulk delete,
 * plus read queries that aggregate one user's or several users' records over time ranges, course
 * and courseware lists, or a year. Each @Param name is the one the mapping statement must use.
 */
package com.belvefen.pd.elearning.course.userlearningflow.dao;

import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningCount;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowTotal;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLearningFlowDao {

	void addUserLearningFlow(UserLearningFlow userLearningFlow);

	void updateUserLearningFlow(UserLearningFlow userLearningFlow);

	/**
	 * Returns the count MyBatis reports for the delete, so 0 means no ID matched.
	 */
	int deleteUserLearningFlow(@Param("ids") String[] ids);

	/**
	 * Takes a single unnamed parameter; MyBatis returns null when no row matches.
	 */
	UserLearningFlow getUserLearningFlow(Long userLearningFlowID);

	List<UserLearningFlowModel> listUserLearningFlow(@Param("query") UserLearningFlowQuery<UserLearningFlowModel> query);

	/**
	 * Filters by one user ID, unlike HandleLearningFlowDao's method of the same name, which takes
	 * a query object.
	 */
	List<UserLearningFlowModel> listUserLearningFlowTemp(@Param("userID") String userID);

	/**
	 * The bounds are primitive longs, so both must be given; getUserLearningFlowTotal and
	 * getUserLearnFlows take nullable Long bounds instead.
	 */
	List<UserLearningCount> getUserLearningCount(@Param("userIDs") String[] userIDs, @Param("startTimeStamp") long startTimeStamp,
												 @Param("endTimeStamp") long endTimeStamp);

	/**
	 * 统计用户的学习记录
	 * @param userIDs
	 * @return
	 */
	List<UserLearningFlowTotal> getUserLearningFlowTotal(@Param("userIDs") String[] userIDs,
														 @Param("courseIDs") String[] courseIDs,
														 @Param("coursewareIDs") String[] coursewareIDs,
														 @Param("startTimeStamp") Long startTimeStamp,
														 @Param("endTimeStamp") Long endTimeStamp);

	/**
	 * 根据年份查询 微课 上课部分进行学时统计
	 *
	 * @param userID
	 * @param year
	 * @return
	 */
	Long getLearningFlows(@Param("userID") String userID, @Param("year") Integer year, @Param("courseIDs") String[] courseIDs);

	/**
	 * 查询用户在一门课程的一个课件的学习记录数
	 *
	 * @param userID
	 * @param coursewareID
	 * @param courseID
	 * @param sourceID
	 * @return
	 */
	Long getUserLearnFlowsCount(@Param("userID") String userID,
								@Param("coursewareID") String coursewareID,
								@Param("courseID") String courseID,
								@Param("sourceID") String sourceID);

	List<String> listUserIds(@Param("query")UserLearningFlowQuery query);

	/**
	 * Each map is one result row keyed by column label.
	 */
	List<Map<String,Object>> getUserLearnFlows(@Param("userIDs") String[] userIDs,@Param("startTimeStamp") Long startTimeStamp,@Param("endTimeStamp") Long endTimeStamp);

	List<Map<String,Object>> getUserLearnHour(String userID);
}
