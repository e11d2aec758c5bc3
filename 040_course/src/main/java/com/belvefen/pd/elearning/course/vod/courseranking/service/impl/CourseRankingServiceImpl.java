/*
 * Replaces the whole course ranking in one transaction. It deletes every existing ranking row,
 * then builds a CourseRanking from each PcUserCourse by copying its course ID, name, cover image,
 * evaluation score and user count, and inserts it.
 */
package com.belvefen.pd.elearning.course.vod.courseranking.service.impl;

import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.vod.courseranking.dao.CourseRankingDao;
import com.belvefen.pd.elearning.course.vod.courseranking.service.CourseRanking;
import com.belvefen.pd.elearning.course.vod.courseranking.service.CourseRankingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CourseRankingServiceImpl implements CourseRankingService{
	
	@Autowired
	private CourseRankingDao courseRankingDao;

	/**
	 * With rollbackFor set to Exception, a failed insert of any kind also undoes the earlier
	 * delete, so the old ranking stays in place.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public void clearCourseRanking(List<PcUserCourse> list) {
		 // The delete must run before the inserts. Rows are inserted in list order, an empty list
		 // leaves the table empty, and a null list throws after the delete, which is then rolled
		 // back.
		 courseRankingDao.clearCourseRanking();
		 list.forEach(item->{
			 CourseRanking cr = new CourseRanking();
			 cr.setCourseID(item.getCourseID());
			 cr.setCourseName(item.getCourseName());
			 cr.setCoverImage(item.getCoverImage());
			 cr.setEvalScore(item.getEvalScore());
			 cr.setUserNum(item.getUserNum());
			 courseRankingDao.addCourseRanking(cr);
		 });
	}
	
}
