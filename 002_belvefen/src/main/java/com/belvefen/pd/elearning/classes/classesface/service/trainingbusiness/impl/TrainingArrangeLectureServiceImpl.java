/*
 * Handles arrangements of type "lecture", which refer to an existing course rather than creating
 * records of their own. getBusinessObj resolves the business ID through the course service, while
 * save and delete are no-ops, so faceCourseID keeps pointing at the referenced course.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 授课服务类
 *
 */
@Service
public class TrainingArrangeLectureServiceImpl implements TrainingArrangeBusinessService {
	
	@Autowired
    private CourseService courseService;
	@Autowired
	private OnlineCourseService onlineCourseService;
	
	@Autowired
	private CourseArrangementService courseArrangementService;

	@Override
	public boolean checkType(String type) {
		return "lecture".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		return courseService.getCourse(businessID);
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {
		// The early return leaves the arrangement untouched; no course is created or copied when a
		// lecture is saved.
		return;
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
	}
	
	

}
