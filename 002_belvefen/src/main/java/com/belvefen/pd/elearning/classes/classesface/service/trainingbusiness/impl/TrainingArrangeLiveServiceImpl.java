/*
 * Handles arrangements of type "live" with no backing business data: checkType matches the literal
 * "live", getBusinessObj returns null, and save and delete leave both the arrangement and any
 * other records untouched.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;

import org.springframework.stereotype.Service;

/**
 * 直播
 *
 */
@Service
public class TrainingArrangeLiveServiceImpl implements TrainingArrangeBusinessService {

	@Override
	public boolean checkType(String type) {
		return "live".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {		
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
	}
}
