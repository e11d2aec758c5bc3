/*
 * Handles arrangements of type "course" as custom content with no backing business record: lookup
 * returns null, and save and delete do nothing, so every field of the arrangement, faceCourseID
 * included, passes through unchanged.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;

import org.springframework.stereotype.Service;

/**
 * 阅读课
 *
 */
@Service
public class TrainingArrangeCourseServiceImpl implements TrainingArrangeBusinessService {

	@Override
	public boolean checkType(String type) {
		return "course".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {
		//自定义内容不需要做处理	
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
		
	}

}
