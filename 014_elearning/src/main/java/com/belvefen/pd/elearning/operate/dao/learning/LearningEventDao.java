/*
 * Declares the MyBatis mapper for learning events. It inserts and updates a LearningEvent, looks
 * one up by ID or lists them by user and event type, and gives two counts bounded by dates.
 */
package com.belvefen.pd.elearning.operate.dao.learning;

import com.belvefen.pd.elearning.operate.service.learning.LearningEvent;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 操作 - 学习事件 持久层
 *
 */
@Mapper
public interface LearningEventDao {

	void addLearningEvent(LearningEvent learningEvent);
	
	void updateLearningEvent(LearningEvent learningEvent);

	LearningEvent getLearningEventByID(@Param("eventID") Long eventID);

	List<LearningEvent> getLearningEventByUser(@Param("userID") String userID,@Param("eventType") String eventType);

	Integer countPerTimes(@Param("startDate")Date startDate,@Param("endDate")Date endDate);

	Integer countPerNum(@Param("date")Date date);

}
