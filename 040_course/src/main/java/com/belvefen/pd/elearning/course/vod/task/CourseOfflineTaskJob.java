/*
 * Daily Spring job that finds courses whose expire date matches today and calls saveCourse for
 * each one. It formats today as yyyy-MM-dd, lists the matching courses, and collects their IDs. It
 * then saves a new Course for each ID that carries only that ID.
 */
package com.belvefen.pd.elearning.course.vod.task;

import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CourseOfflineTaskJob {
	@Autowired
	private  CourseService courseService;
	
	Log logger = LogFactory.getLog(this.getClass());

	//每天0点执行
	@Scheduled(cron = "0 0 0 * * ?")
	public void courseOffline() {
		logger.info("------------- offline course beign------------");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(new Date());
		CourseQuery<Course> courseQuery = new CourseQuery<>();
		// listCourse decides how a page size of -1 is read.
		courseQuery.setPageSize(-1);
		courseQuery.setQueryExpireDate(format);
		List<Course> listCourse = courseService.listCourse(courseQuery);
		// If nothing matches, the array is empty and only the begin and end lines are logged.
		String[] courseIDs = listCourse.stream().map(Course::getCourseID).toArray(String[]::new);
		if(courseIDs!=null&&courseIDs.length>0) {
			logger.info("------------- offline course: "+Arrays.toString(courseIDs));
			for(String courseID:courseIDs) {
				Course course = new Course();
				course.setCourseID(courseID);
				courseService.saveCourse(course);
			}
		}
		logger.info("------------- offline course end------------");
	}
}
