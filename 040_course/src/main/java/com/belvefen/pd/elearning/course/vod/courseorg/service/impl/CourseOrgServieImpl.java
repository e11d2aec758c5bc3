/*
 * Spring service that passes each course-organization operation straight to the injected
 * CourseOrgDao and returns its result unchanged, with no checks, defaults or transaction of its
 * own.
 */
package com.belvefen.pd.elearning.course.vod.courseorg.service.impl;

import com.belvefen.pd.elearning.course.vod.courseorg.dao.CourseOrgDao;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrg;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrgService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseOrgServieImpl implements CourseOrgService {

	@Autowired
	private CourseOrgDao courseOrgDao;
	
	@Override
	public void saveCourseOrg(CourseOrg courseOrg) {
		courseOrgDao.addCourseOrg(courseOrg);
	}

	@Override
	public CourseOrg getCourseOrg(String courseOrgID) {
		
		return courseOrgDao.getCourseOrg(courseOrgID);
	}

	/**
	 * The argument is a course ID, not an organization ID, and it goes to the DAO as given.
	 */
	@Override
	public void clearCourseOrg(String courseID) {
		courseOrgDao.clearCourseOrg(courseID);
		
	}

	@Override
	public List<CourseOrg> listCourseOrgByCourseID(String courseID) {
		return courseOrgDao.listCourseOrgByCourseID(courseID);
	}

}
