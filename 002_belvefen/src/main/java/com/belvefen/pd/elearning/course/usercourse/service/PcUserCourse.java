/*
 * Course-and-learner view row used by the course lists and the ranking query. Learner fields such
 * as IDs, dates, pass state, progress, duration and source are kept in a wrapped UserCourse: their
 * getters and setters only forward to it. Course-level fields such as name, duration, type,
 * teachers, exam data and score are held directly in this class. Both kinds of field are reached
 * through the same bean accessors, so callers see one flat object.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.client.user.TeacherModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import java.util.Date;
import java.util.List;

@I18n
public class PcUserCourse{
	/**
	 * Created with the object, so the forwarding accessors work right away; it is package-private
	 * and not final, so code in the same package can replace it.
	 */
	UserCourse userCourse = new UserCourse();
	/**
	 * Held here, apart from getLearningDuration, which reads the wrapped UserCourse; the two
	 * values are stored separately.
	 */
	private Long courseDuration;
	/**
	 * Kept apart from getLearningHour, which forwards to the wrapped UserCourse, so setting one
	 * never changes the other.
	 */
	private Double courseLearningHour;
	/**
	 * The key courseID is not a field of this class; it can be reached only through getCourseID,
	 * which reads it from the wrapped UserCourse.
	 */
	@Text(configs = { @Config(key = "courseID",table = "Course",column = "courseName")})
	private String courseName;
	private String courseCode;
	private Integer courseType;
	@Text(configs = { @Config(key = "courseID",table = "Course",column = "courseIntroduction")})
	private String courseIntroduction;
	private String courseYear;
	private Integer userNum;
	private Double evalScore;	//评分
	private String coverImage;
	private CoursewareModel courseware;
	private List<TeacherModel> teachers;
	private String examID;	//考试id
	private String paperID;	//试卷id
	private Integer isJoinExam;	//是否参加了考试
	private String examName;
	private Integer isContainExam;	//是否定义考试
	private String collectionID;	//收藏id
	/**
	 * A String, unlike the Long returned by getLearningDuration, so it holds a separate value and
	 * not a conversion of that one.
	 */
	private String learningDurationYear;
	public String getCourseCode() {
		return courseCode;
	}
	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}
	public Integer getIsContainExam() {
		return isContainExam;
	}
	public void setIsContainExam(Integer isContainExam) {
		this.isContainExam = isContainExam;
	}
	public String getExamID() {
		return examID;
	}
	public void setExamID(String examID) {
		this.examID = examID;
	}
	public String getPaperID() {
		return paperID;
	}
	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}
	public Integer getIsJoinExam() {
		return isJoinExam;
	}
	public void setIsJoinExam(Integer isJoinExam) {
		this.isJoinExam = isJoinExam;
	}
	public String getExamName() {
		return examName;
	}
	public void setExamName(String examName) {
		this.examName = examName;
	}
	public String getCollectionID() {
		return collectionID;
	}
	public void setCollectionID(String collectionID) {
		this.collectionID = collectionID;
	}
	public String getCoverImage() {
		return coverImage;
	}
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	public List<TeacherModel> getTeachers() {
		return teachers;
	}
	public void setTeachers(List<TeacherModel> teachers) {
		this.teachers = teachers;
	}
	public Integer getUserNum() {
		return userNum;
	}
	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}
	public String getCourseYear() {
		return courseYear;
	}
	public void setCourseYear(String courseYear) {
		this.courseYear = courseYear;
	}
	public String getCourseIntroduction() {
		return courseIntroduction;
	}
	public void setCourseIntroduction(String courseIntroduction) {
		this.courseIntroduction = courseIntroduction;
	}
	public Long getCourseDuration() {
		return courseDuration;
	}
	public void setCourseDuration(Long courseDuration) {
		this.courseDuration = courseDuration;
	}
	public Integer getCourseType() {
		return courseType;
	}
	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}
	public CoursewareModel getCourseware() {
		return courseware;
	}
	public void setCourseware(CoursewareModel courseware) {
		this.courseware = courseware;
	}
	/**
	 * From here on, most accessors forward to userCourse, so a value set through this class is
	 * stored in that object; exceptions include getCourseLearningHour, getCourseName, getEvalScore
	 * and getLearningDurationYear.
	 */
	public String getUserCourseID() {
		return userCourse.getUserCourseID();
	}
	public void setUserCourseID(String userCourseID) {
		this.userCourse.setUserCourseID(userCourseID);
	}
	public String getCourseID() {
		return userCourse.getCourseID();
	}
	public void setCourseID(String courseID) {
		this.userCourse.setCourseID(courseID);
	}
	public String getUserID() {
		return userCourse.getUserID();
	}
	public void setUserID(String userID) {
		this.userCourse.setUserID(userID);
	}
	public String getUserName() {
		return userCourse.getUserName();
	}
	public void setUserName(String userName) {
		this.userCourse.setUserName(userName);
	}
	public Date getJoinDate() {
		return userCourse.getJoinDate();
	}
	public void setJoinDate(Date joinDate) {
		this.userCourse.setJoinDate(joinDate);
	}
	public Integer getPassState() {
		return userCourse.getPassState();
	}
	public void setPassState(Integer passState) {
		this.userCourse.setPassState(passState);
	}
	public Date getPassDate() {
		return userCourse.getPassDate();
	}
	public void setPassDate(Date passDate) {
		this.userCourse.setPassDate(passDate);
	}
	public Double getLearningProgress() {
		return userCourse.getLearningProgress();
	}
	public void setLearningProgress(Double learningProgress) {
		this.userCourse.setLearningProgress(learningProgress);
	}
	public Long getLearningDuration() {
		return userCourse.getLearningDuration();
	}
	public void setLearningDuration(Long learningDuration) {
		this.userCourse.setLearningDuration(learningDuration);
	}
	public Double getLearningHour() {
		return userCourse.getLearningHour();
	}
	public void setLearningHour(Double learningHour) {
		this.userCourse.setLearningHour(learningHour);
	}
	public Integer getState() {
		return userCourse.getState();
	}
	public void setState(Integer state) {
		this.userCourse.setState(state);
	}
	public Integer getSourceType() {
		return userCourse.getSourceType();
	}
	public void setSourceType(Integer sourceType) {
		this.userCourse.setSourceType(sourceType);;
	}
	public String getSourceID() {
		return userCourse.getSourceID();
	}
	public void setSourceID(String sourceID) {
		this.userCourse.setSourceID(sourceID);;
	}
	/**
	 * Reads only this class's own field; getLearningHour reads the wrapped UserCourse instead.
	 */
	public Double getCourseLearningHour() {
		return courseLearningHour;
	}
	public void setCourseLearningHour(Double courseLearningHour) {
		this.courseLearningHour = courseLearningHour;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public Double getEvalScore() {
		return evalScore;
	}
	public void setEvalScore(Double evalScore) {
		this.evalScore = evalScore;
	}
	public String getLearningDurationYear() {
		return learningDurationYear;
	}
	public void setLearningDurationYear(String learningDurationYear) {
		this.learningDurationYear = learningDurationYear;
	}
	
	
}
