/*
 * MyBatis mapper for the holding table of learning-flow records: it inserts one record, lists
 * records by a query object, and deletes many records by ID.
 */
package com.belvefen.pd.elearning.course.userlearningflow.dao;

import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MQ不能正常消费学习信息时，进行临时保存
 */
@Mapper
public interface HandleLearningFlowDao {
	/**
	 * 添加MQ消费失败的情况
	 * @param userLearningFlowModel
	 */
	void addUserLearningFlowTemp(UserLearningFlowModel userLearningFlowModel);
	/**
	 * The int is the row count MyBatis reports for the delete.
	 */
	int delUserLearningFlowTemp(@Param("ids")String[] ids);

	/**
	 * The mapping reaches the criteria under the name "query".
	 */
	List<UserLearningFlowModel> listUserLearningFlowTemp( @Param("query")UserLearningFlowQuery<UserLearningFlowModel> query);
}
