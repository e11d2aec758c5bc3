/*
 * Service side of learning-flow message handling: handle processes one parsed record and may
 * throw, and the other methods add, list and delete the holding records kept when that fails.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.util.List;

/**
 * 处理流记录
 */
public interface HandleLearningFlowService {


	/**
	 * 处理学习流记录的消息
	 * @param userLearningFlowModel
	 * @throws Exception
	 */
	void handle(UserLearningFlowModel userLearningFlowModel) throws Exception;
	/**
	 * 添加MQ消费失败的情况
	 * @param userLearningFlowModel
	 */
	void addUserLearningFlowTemp(UserLearningFlowModel userLearningFlowModel);
	int delUserLearningFlowTemp(String[] ids);

	List<UserLearningFlowModel> listUserLearningFlowTemp(UserLearningFlowQuery<UserLearningFlowModel> query);
}
