/*
 * Handles each LearningEvent by working out which pass targets the user's course has reached,
 * marking the course passed when the course service accepts the target count, and sending the
 * event on as JSON. The course's assessment rules and learning hours are fetched first and the
 * learning hour is copied onto the event. Next comes the courseware-progress target 'C' and, when
 * the assessment requires two conditions, the exam target 'E' looked up through the exam service.
 * saveUserCourse is called only in the passed branch, and any exception is logged and swallowed,
 * which drops the rest of that event's handling.
 */
package com.belvefen.pd.elearning.course;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.PaperIDAndExamineeModel;
import com.belvefen.pd.elearning.course.event.LearningEvent;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.EventListener;

@Configuration
public class UserCourseConfiguration {
	@Autowired
	private UserCourseService userCourseService;
	
	@Autowired
	private MessageSender sender;
	@Autowired
	private CourseFeignClient courseClient;
	@Autowired
	private ExamFeignClient examFeignClient;
	
	@EventListener
	public void learningEvent(LearningEvent event) {
		try {
			CourseModel course = courseClient.getCourseAssessement(event.getCourseID());
			
			event.setLearningHour(course.getCourseLearningHour());
			
			CourseAssessment ass = course.getCourseAssessment();
			
			UserCourse userCourse = userCourseService.getUserCourse(event.getUserCourseID());
			
			//课件完成进度
			if(ass != null && ass.getDurationPercent() != null) {
				// DurationPercent is a whole-number percentage while event progress is a fraction,
				// hence the *100; e.g. a threshold of 80 with progress 0.85 gives 80 <= 85.0 and
				// passes. A threshold of 0 never passes.
				boolean passed = ((ass.getDurationPercent().intValue() != 0)
						&& (ass.getDurationPercent().intValue() <= (event.getLearningCourseProgress()*100)));
				
				if(passed && event.getUserCourseID() != null && !"".equals(event.getUserCourseID())) {
					if(!userCourse.isPassTarget('C')) {
						userCourse.addPassTarget('C');
					}
					
				}
			}
			
			//考试分数
			if(ass!=null && ass.getPassConditionNum().intValue() == 2) {
				// The exam is consulted only for two-condition assessments, and a course with no
				// linked exam ID skips it.
				String examIDByCourseID = courseClient.getExamIDByCourseID(event.getCourseID());
				if(examIDByCourseID != null && !"".equals(examIDByCourseID)) {
					PaperIDAndExamineeModel examAndExaminee = examFeignClient.getExamAndExaminee(examIDByCourseID, event.getUserID());
					Map<String, String> data = examAndExaminee.getData();
				
					String examineeExamStete = data.get("examineeExamStete");
					// Only the examinee state "2" adds target 'E'; any other or missing state
					// leaves the targets as they were.
					if("2".equals(examineeExamStete)) {
						userCourse.addPassTarget('E');
					}
				}
			}
			
			// The number of comma-separated pass targets is sent as the count of satisfied
			// conditions (none while no target is reached yet). Splitting an empty string still gives a length of 1.
			if(courseClient.checkCoursePass(event.getCourseID(), userCourse.getPassTarget() == null ? 0 : userCourse.getPassTarget().split(",").length)) {
				// The course's learning hours are copied onto the user course together with the
				// pass date and state.
				userCourse.setPassDate(new Date());
				userCourse.setPassState(1);	
				userCourse.setLearningHour(course.getCourseLearningHour());
				event.setCoursePassed(true);
				userCourseService.saveUserCourse(userCourse);
			}
			
			// Sent with an empty routing key whether or not the course passed.
			sender.convertAndSend("learnDurEventExchange" ,"", new ObjectMapper().writeValueAsString(event));
		} catch (Exception e) {
			Logger.getLogger(getClass()).error(e);
		}
	}

}
