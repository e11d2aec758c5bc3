/*
 * Contract for rebuilding the course ranking from a list of user-course summaries.
 */
package com.belvefen.pd.elearning.course.vod.courseranking.service;

import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;

import java.util.List;

public interface CourseRankingService {

	void clearCourseRanking(List<PcUserCourse> list);
}
