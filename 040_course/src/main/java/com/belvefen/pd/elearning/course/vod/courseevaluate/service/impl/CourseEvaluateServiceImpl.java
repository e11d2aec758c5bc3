/*
 * Spring service that implements the evaluation contract by passing each call straight to the
 * injected mapper. Nothing is validated or transformed in between, so the mapper's behaviour is
 * exactly what callers get.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.service.impl;

import com.belvefen.pd.elearning.course.vod.courseevaluate.dao.CourseEvaluateDao;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluate;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateQuery;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseEvaluateServiceImpl implements CourseEvaluateService {

	/**
	 * Injected by Spring; every method goes through it, so this class works only as a managed
	 * bean.
	 */
	@Autowired
	private CourseEvaluateDao courseEvaluateDao;

	@Override
	public void addCourseEvaluate(CourseEvaluate courseEvaluate) {
		courseEvaluateDao.addCourseEvaluate(courseEvaluate);
	}

	@Override
	public void updateCourseEvaluate(CourseEvaluate courseEvaluate) {
		courseEvaluateDao.updateCourseEvaluate(courseEvaluate);
	}

	@Override
	public void deleteCourseEvaluate(String[] ids) {
		// The mapper's int delete count is dropped here, so callers cannot tell how many rows
		// matched.
		courseEvaluateDao.deleteCourseEvaluate(ids);
	}

	@Override
	public CourseEvaluate getCourseEvaluate(String courseEvaluateID) {
		return courseEvaluateDao.getCourseEvaluate(courseEvaluateID);
	}

	@Override
	public List<CourseEvaluate> listCourseEvaluate(CourseEvaluateQuery query) {
		return courseEvaluateDao.listCourseEvaluate(query);
	}

	@Override
	public Double getAvgScore(String courseID) {
		// The boxed Double is returned unchanged, so a null from the mapper reaches the caller as
		// null.
		return courseEvaluateDao.getAvgScore(courseID);
	}

	@Override
	public Double getAvgScoreByTeacher(String teacherID) {
		return courseEvaluateDao.getAvgScoreByTeacher(teacherID);
	}
}
