package com.belvefen.pd.elearning.course.assistant.service;

/**
 * Maintenance operations that recompute stored durations and progress from source data.
 */
public interface CourseAssistantService {

	/**
	 * 刷新课程的总时长
	 * @param courseIDs
	 */
	void fixCourseLearningDuration(String[] courseIDs);
	
	/**
	 * <p>
	 * 刷新用户学习记录
	 * </p> 
	 * fixUserLearningProcess
	 * @param userID
	 * @param courseIDs
	 * @param coursewareID
	 */
	void fixUserLearningProcess(String userID,String[] courseIDs,String coursewareID);

}
