/*
 * Declares the learning-event operations offered to callers: record and update events, look them
 * up by ID or by user and type, and count them over dates.
 */
package com.belvefen.pd.elearning.operate.service.learning;

import java.util.Date;
import java.util.List;

/**
 * 操作 - 学习事件 service层
 *
 */
public interface LearningEventService {

	void addLearningEvent(LearningEvent learningEvent);
	
	void updateLearningEvent(LearningEvent learningEvent);

	LearningEvent getLearningEventByID(Long eventID);

	List<LearningEvent> getLearningEventByUser(String userID,String eventType);

	Integer countPerTimes(Date startDate,Date endDate);

	Integer countPerNum(Date date);


}
