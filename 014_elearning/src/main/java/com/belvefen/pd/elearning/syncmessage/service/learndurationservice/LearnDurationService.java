/*
 * Contract for storing learning-duration records, with one insert call and one update call.
 */
package com.belvefen.pd.elearning.syncmessage.service.learndurationservice;

public interface LearnDurationService {	
	void addLearnDuration(LearnDuration learnDuration);//添加学习时长记录
	void updateLearnDuration(LearnDuration learnDuration);//修改学习时长记录
}
