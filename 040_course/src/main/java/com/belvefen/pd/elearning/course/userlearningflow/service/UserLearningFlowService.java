/*
 * Service contract over learning-flow records: add and update each come in two forms, one with a
 * session ID or access-timestamp string and one with a user ID, alongside delete, lookup, listing
 * and per-user aggregates.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.util.List;
import java.util.Map;

public interface UserLearningFlowService {

	void addUserLearningFlow(UserLearningFlow userLearningFlow,String sessionID) throws Exception;

	void addFlow(UserLearningFlow userLearningFlow,String userID);

	void updateUserLearningFlow(UserLearningFlow userLearningFlow, String accessTimestamp) throws Exception;

	void updateFlow(UserLearningFlow userLearningFlow, String userID) throws Exception;

	void deleteUserLearningFlow(String[] ids);

	UserLearningFlow getUserLearningFlow(Long userLearningFlowID);

	List<UserLearningFlowModel> listUserLearningFlow(UserLearningFlowQuery<UserLearningFlowModel> query);

	/**
	 * Takes course and courseware IDs, whereas the DAO method of this name takes user IDs.
	 */
	List<UserLearningCount> getUserLearningCount(String[] courseIDs, String[] coursewareIDs, long startTimeStamp, long endTimeStamp);

	Long getLearningFlows(String userID,Integer year,String[] courseIDs);

	List<String> listUserIds(UserLearningFlowQuery query);

	/**
	 * Returns Double values, not the DAO's raw row maps.
	 */
	Map<String, Double> getUserLearnFlows(String[] userIDs, Long startTimeStamp, Long endTimeStamp);

	Map<Object, Object> getUserLearnHour(String userID);
}
