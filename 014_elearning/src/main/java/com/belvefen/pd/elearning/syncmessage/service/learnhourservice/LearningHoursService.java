/*
 * Contract for learning-hours records: an insert and several update variants, counts per
 * department and per person, hour totals per department and per person, and a lookup by query.
 */
package com.belvefen.pd.elearning.syncmessage.service.learnhourservice;

import org.apache.ibatis.annotations.Param;

public interface LearningHoursService {
	void addLearningHour(LearningHours learningHour);//添加学习时长记录
	void updateLearningHour(LearningHours learningHour);//修改学习时长记录
	void updateHour(LearningHours learningHour);
	Integer countDeptPerTime(LearningHoursQuery query);
	Double countLHByDept(LearningHoursQuery query);
	Integer countPersonPerTime(LearningHoursQuery query);
	Double countLHByPerson(LearningHoursQuery query);
	
	LearningHours findLearningHourId(@Param("query")LearningHoursQuery query);
	
	void updateHourByID(LearningHours learningHour);
}
