/*
 * Spring service that implements CourseTopService by passing each call straight to the injected
 * CourseTopDao, with no checks or changes of its own. Save, update, delete, log and lookup each
 * map to one DAO method, so any rule on course-top records lives in the DAO.
 */
package com.belvefen.pd.elearning.course.vod.coursetop.service.impl;

import com.belvefen.pd.elearning.course.vod.coursetop.dao.CourseTopDao;
import com.belvefen.pd.elearning.course.vod.coursetop.service.CourseTop;
import com.belvefen.pd.elearning.course.vod.coursetop.service.CourseTopLog;
import com.belvefen.pd.elearning.course.vod.coursetop.service.CourseTopService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseTopServieImpl implements CourseTopService{

	@Autowired
	private CourseTopDao courseTopDao;

	@Override
	public void saveCourseTop(CourseTop courseTop) {
		courseTopDao.addCourseTop(courseTop);
	}
	
	@Override
	public void deleteCourseTop(String[] courseTopIDs) {
		// The whole ID array goes to the DAO in one call, so the DAO decides how empty or
		// duplicate IDs are handled.
		courseTopDao.deleteCourseTop(courseTopIDs);

	}

	@Override
	public void addCourseTopLog(CourseTopLog courseTopLog) {
		courseTopDao.addCourseTopLog(courseTopLog);
	}

	@Override
	public void updateCourseTop(CourseTop courseTop) {
		courseTopDao.updateCourseTop(courseTop);
		
	}

	@Override
	public CourseTop getCourseTop(String courseID) {
		return courseTopDao.getCourseTop(courseID);
	}

}
