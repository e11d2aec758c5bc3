/*
 * Consumes exam-result messages from the course-examEventQueue, credits the exam target to the
 * user's course and re-checks whether the whole course is passed. The RabbitMQ entry point hands
 * the KMessage to the inherited receive. onReceive maps the JSON text onto DataEventTemp, whose
 * data carries the ExamineeExamModel. The exam ID is mapped to its course, and the first
 * user-course row for that user and course gets target 'E'. It also gets 'C' when two conditions
 * are required and stored progress meets the threshold. A passed course is saved and announced as
 * a LearningEvent on the same exchange the learning-event handler uses.
 */
package com.belvefen.pd.elearning.course;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.event.LearningEvent;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEvent;
import org.springframework.stereotype.Component;

@Component
public class UserCourseExamPassedReceiver extends MessageReceiver{
	@Autowired
	private UserCourseService userCourseService;
	
	@Autowired
	private MessageSender sender;
	
	@Autowired
	private CourseFeignClient courseClient;
	
	@Override
	@RabbitListener(queues="course-examEventQueue")
	@RabbitHandler
	public void receive(KMessage message) {
		super.receive(message);
	}
	
	protected void onReceive(String message) {
		try {
			DataEventTemp dataEventTemp = new ObjectMapper().readValue(message, DataEventTemp.class);
			ExamineeExamModel exam = dataEventTemp.getData();
			// Work goes on only when the exam type is 4 or isPass is 1; e.g. type 3 with isPass 0
			// returns at once. A null examType, or a null isPass when the type is not 4, throws on
			// unboxing and ends in the catch below.
			if(exam.getExamType() != 4 && exam.getIsPass() != 1) {
				return;
			}
			
			String courseID = courseClient.getCourseByExamID(exam.getExamID());
			
			CourseModel course = courseClient.getCourseAssessement(courseID);
			
			CourseAssessment ass = course.getCourseAssessment();
			
			UserCourseQuery userCourseQuery = new UserCourseQuery();			
			userCourseQuery.setSearchUserID(exam.getUserID());
			userCourseQuery.setSearchCourseID(courseID);
			List<UserCourse> ucList = userCourseService.listUserCourse(userCourseQuery);
			
			// Only the first matching row is used; with no row nothing is updated, saved or sent.
			UserCourse userCourse = null;
			if(ucList != null && !ucList.isEmpty()) {
				userCourse = ucList.get(0);
				userCourse.addPassTarget('E');
			}

			//课件完成进度
			if(userCourse != null && ass != null && ass.getPassConditionNum().intValue() == 2 && ass.getDurationPercent() != null) {
				// The threshold rule is the same as in the learning-event handler: a whole-number
				// percent against fractional progress times 100, where 0 never passes. Here
				// progress comes from the stored user course, and 'C' is checked only for
				// two-condition assessments.
				boolean passed = ((ass.getDurationPercent().intValue() != 0)
						&& (ass.getDurationPercent().intValue() <= (userCourse.getLearningProgress()*100)));
				
				if(passed) {if(userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())) {
						if(!userCourse.isPassTarget('C')) {
							userCourse.addPassTarget('C');
						}
						
					}
				}
			}			
			
			if(userCourse != null) {
				// The count passed to the course service is the number of comma-separated pass
				// targets.
				if(courseClient.checkCoursePass(courseID, userCourse.getPassTarget().split(",").length)){
					userCourse.setPassDate(new Date());
					userCourse.setPassState(1);	
					userCourse.setLearningHour(course.getCourseLearningHour());
					// This event is built only to announce the pass, so its flag and learning hour
					// are set by hand before sending.
					LearningEvent event = new LearningEvent(exam.getUserID(), "", courseID, "");
					event.setCoursePassed(true);
					event.setLearningHour(course.getCourseLearningHour());
					userCourseService.saveUserCourse(userCourse);
					sender.convertAndSend("learnDurEventExchange" ,"", new ObjectMapper().writeValueAsString(event));
				}
			}
			
		}catch (Exception e) {
			// Errors in parsing, remote calls or saving are logged and the message is not
			// processed further.
			Logger.getLogger(this.getClass()).error(e);
		}
	}
	
	/**
	 * This is the envelope the message JSON is mapped onto. The no-argument constructor lets
	 * Jackson create it, with an empty string as the source that ApplicationEvent requires.
	 */
	public static class DataEventTemp extends ApplicationEvent{
		private String subject;
		private String operation;
		private ExamineeExamModel data;
		
		
		public DataEventTemp() {
			super("");
		}

		public DataEventTemp(Object source) {
			super(source);
		}

		public String getSubject() {
			return subject;
		}
		public void setSubject(String subject) {
			this.subject = subject;
		}
		public String getOperation() {
			return operation;
		}
		public void setOperation(String operation) {
			this.operation = operation;
		}
		public ExamineeExamModel getData() {
			return data;
		}
		public void setData(ExamineeExamModel data) {
			this.data = data;
		}
	}
	
	
	/**
	 * Fields read from the message data: examID locates the course, userID locates the user
	 * course, and isPass with examType gate processing.
	 */
	public static class ExamineeExamModel{
		private String examID;
		private String userID;
		private Integer isPass;
		private Integer examType;
		public String getExamID() {
			return examID;
		}
		public void setExamID(String examID) {
			this.examID = examID;
		}
		public String getUserID() {
			return userID;
		}
		public void setUserID(String userID) {
			this.userID = userID;
		}
		public Integer getIsPass() {
			return isPass;
		}
		public void setIsPass(Integer isPass) {
			this.isPass = isPass;
		}
		public Integer getExamType() {
			return examType;
		}
		public void setExamType(Integer examType) {
			this.examType = examType;
		}
	}

}
