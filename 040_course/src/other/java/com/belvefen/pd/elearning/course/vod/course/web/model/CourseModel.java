/*
 * Presents a course as one flat set of bean properties by wrapping a Course, a CourseAssessment
 * and a CourseOrg. Most getters and setters forward to these wrapped objects, so setting a value
 * such as courseName writes into the Course itself rather than into a field of this model. Other
 * values, such as category, teachers, examID, learningProgress and the date strings, are kept in
 * this model's own fields. The one derived value is getExpireDateStr, which formats the Course's
 * expire date and falls back to a stored string. Default instances are created for every wrapped
 * object, so forwarding accessors work on a model made with the no-argument constructor.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrg;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseModel{

	/**
	 * Formatter with pattern yyyy-MM-dd that pads with zeros, so month 3 prints as 03. Only
	 * getExpireDateStr uses it.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Backing entity for most properties. When the model is built with CourseModel(Course), this
	 * field refers to the caller's Course, so setters here change that object.
	 */
	private Course course = new Course();
	/**
	 * The org and teacher lists start empty and are replaced only through their setters. Nothing
	 * here keeps them in step with courseOrg or the teachers string.
	 */
	private List<CourseOrg> courseOrgs = new ArrayList<>();
	private List<CourseTeacher> courseTeachers = new ArrayList<>();
	/**
	 * Backs the four assessment properties: durationPercent, examPass, exerciseRightPercent and
	 * passConditionNum.
	 */
	private CourseAssessment courseAssessment = new CourseAssessment();
	private String categoryID;
	private String categoryName;
	private String courseTime;
	private String courseFormsStr;
	private String assessementType;
	private String expireDateStr;
	/**
	 * Single org whose course org ID, training org ID and training org name appear as flat
	 * properties. It is separate from the courseOrgs list.
	 */
	private CourseOrg courseOrg = new CourseOrg();
	/**
	 * Plain string kept apart from the courseTeachers list; neither one is built from the other
	 * here.
	 */
	private String teachers;
	private String examID;
	/**
	 * Multi-ID holder stored by reference. It is independent of the single courseID held in
	 * course.
	 */
	private String[] courseIDs;
	private String courseProviderName;
	/**
	 * Kept in this model and not written to the Course, unlike evalLearnProgress, which forwards
	 * to it.
	 */
	private BigDecimal learningProgress;
	/**
	 * Stored as given and never derived from onlineDate, whereas getExpireDateStr does derive its
	 * value from expireDate.
	 */
	private String onlineDateStr;
	
	/**
	 * isTop lives on the wrapped Course, as do most properties below.
	 */
	public Integer getIsTop() {
		return course.getIsTop();
	}

	public void setIsTop(Integer isTop) {
		course.setIsTop(isTop);
	}

	public String getOnlineDateStr() {
		return onlineDateStr;
	}

	public void setOnlineDateStr(String onlineDateStr) {
		this.onlineDateStr = onlineDateStr;
	}

	/**
	 * Keeps every default, meaning a new Course, empty lists, a new CourseAssessment and a new
	 * CourseOrg, so any accessor can be called right away.
	 */
	public CourseModel() {
		
	}
	
	/**
	 * Uses the given Course directly without copying it; all other fields keep their defaults.
	 */
	public CourseModel(Course course) {
		this.course = course;
	}
	

	public String getCourseLabel() {
		return course.getCourseLabel();
	}

	public void setCourseLabel(String courseLabel) {
		course.setCourseLabel(courseLabel);
	}
	
	public String getCourseProviderName() {
		return courseProviderName;
	}

	public void setCourseProviderName(String courseProviderName) {
		this.courseProviderName = courseProviderName;
	}

	public String[] getCourseIDs() {
		return courseIDs;
	}

	public void setCourseIDs(String[] courseIDs) {
		this.courseIDs = courseIDs;
	}

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}

	public String getTeachers() {
		return teachers;
	}

	public void setTeachers(String teachers) {
		this.teachers = teachers;
	}

	/**
	 * The org getters recreate courseOrg when it is null and then return the new object's value.
	 * The matching setters write straight into the current courseOrg.
	 */
	public String getCourseOrgID() {
		if(courseOrg == null) {
			courseOrg = new CourseOrg();
		}
		return courseOrg.getCourseOrgID();
	}

	public void setCourseOrgID(String courseOrgID) {
		courseOrg.setCourseOrgID(courseOrgID);;
	}

	public String getTrainingOrgID() {
		if(courseOrg == null) {
			courseOrg = new CourseOrg();
		}
		return courseOrg.getTrainingOrgID();
	}

	public void setTrainingOrgID(String trainingOrgID) {
		courseOrg.setTrainingOrgID(trainingOrgID);
	}

	public String getTrainingOrgName() {
		if(courseOrg == null) {
			courseOrg = new CourseOrg();
		}
		return courseOrg.getTrainingOrgName();
	}

	public void setTrainingOrgName(String trainingOrgName) {
		courseOrg.setTrainingOrgName(trainingOrgName);;
	}

	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCourseTime() {
		return courseTime;
	}

	public void setCourseTime(String courseTime) {
		this.courseTime = courseTime;
	}

	public String getCourseFormsStr() {
		return courseFormsStr;
	}

	public void setCourseFormsStr(String courseFormsStr) {
		this.courseFormsStr = courseFormsStr;
	}

	public String getAssessementType() {
		return assessementType;
	}

	public void setAssessementType(String assessementType) {
		this.assessementType = assessementType;
	}

	
	/**
	 * A non-null expireDate on the Course takes priority and is formatted as yyyy-MM-dd; the
	 * string from setExpireDateStr is returned only when that date is null. Example: with
	 * expireDate null and expireDateStr "N/A", the result is "N/A", but once an expireDate is set
	 * the stored string is ignored.
	 */
	public String getExpireDateStr() {
		Date expireDate = getExpireDate();
		if(expireDate != null) {
			return sdf.format(expireDate);
		}else {
			return expireDateStr;
		}
	}
	

	/**
	 * getExpireDateStr reads this stored value only while the Course has no expireDate.
	 */
	public void setExpireDateStr(String expireDateStr) {
		this.expireDateStr = expireDateStr;
	}

	public Integer getIsTinyCourse() {
		return course.getIsTinyCourse();
	}

	public void setIsTinyCourse(Integer isTinyCourse) {
		course.setIsTinyCourse(isTinyCourse);
	}

	public Integer getIsSyncApp() {
		return course.getIsSyncApp();
	}

	public void setIsSyncApp(Integer isSyncApp) {
		course.setIsSyncApp(isSyncApp);
	}

	public Double getEvalLearnProgress() {
		return course.getEvalLearnProgress();
	}

	public void setEvalLearnProgress(Double evalLearnProgress) {
		course.setEvalLearnProgress(evalLearnProgress);
	}

	public String getCourseYear() {
		return course.getCourseYear();
	}

	public void setCourseYear(String courseYear) {
		course.setCourseYear(courseYear);
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public List<CourseOrg> getCourseOrgs() {
		return courseOrgs;
	}

	public void setCourseOrgs(List<CourseOrg> courseOrgs) {
		this.courseOrgs = courseOrgs;
	}

	public List<CourseTeacher> getCourseTeachers() {
		return courseTeachers;
	}

	public void setCourseTeachers(List<CourseTeacher> courseTeachers) {
		this.courseTeachers = courseTeachers;
	}

	public CourseAssessment getCourseAssessment() {
		return courseAssessment;
	}

	public void setCourseAssessment(CourseAssessment courseAssessment) {
		this.courseAssessment = courseAssessment;
	}

	/**
	 * courseID is read from and written to the wrapped Course, so replacing the Course with
	 * setCourse changes the ID this model reports.
	 */
	public String getCourseID() {
		return course.getCourseID();
	}

	public void setCourseID(String courseID) {
		course.setCourseID(courseID);
	}

	public String getCourseName() {
		return course.getCourseName();
	}

	public void setCourseName(String courseName) {
		course.setCourseName(courseName);
	}

	public String getCoverImage() {
		return course.getCoverImage();
	}

	public void setCoverImage(String coverImage) {
		course.setCoverImage(coverImage);
	}

	public String getKeyWords() {
		return course.getKeyWords();
	}

	public void setKeyWords(String keyWords) {
		course.setKeyWords(keyWords);
	}

	public String getCourseIntroduction() {
		return course.getCourseIntroduction();
	}

	public void setCourseIntroduction(String courseIntroduction) {
		course.setCourseIntroduction(courseIntroduction);
	}

	public Integer getApplyRange() {
		return course.getApplyRange();
	}

	public void setApplyRange(Integer applyRange) {
		course.setApplyRange(applyRange);
	}

	public String getCourseDetail() {
		return course.getCourseDetail();
	}

	public void setCourseDetail(String courseDetail) {
		course.setCourseDetail(courseDetail);
	}

	public Date getOnlineDate() {
		return course.getOnlineDate();
	}

	public void setOnlineDate(Date onlineDate) {
		course.setOnlineDate(onlineDate);
	}

	public Date getOfflineDate() {
		return course.getOfflineDate();
	}

	public void setOfflineDate(Date offlineDate) {
		course.setOfflineDate(offlineDate);
	}

	/**
	 * This is the date that getExpireDateStr formats, so setting it changes the string result as
	 * well.
	 */
	public Date getExpireDate() {
		return course.getExpireDate();
	}

	public void setExpireDate(Date expireDate) {
		course.setExpireDate(expireDate);
	}

	public Integer getCourseType() {
		return course.getCourseType();
	}

	public void setCourseType(Integer courseType) {
		course.setCourseType(courseType);
	}

	public Integer getCourseForms() {
		return course.getCourseForms();
	}

	public void setCourseForms(Integer courseForms) {
		course.setCourseForms(courseForms);
	}

	public Double getCourseLearningHour() {
		return course.getCourseLearningHour();
	}

	public void setCourseLearningHour(Double courseLearningHour) {
		course.setCourseLearningHour(courseLearningHour);
	}

	public Long getCourseDuration() {
		return course.getCourseDuration();
	}

	public void setCourseDuration(Long courseDuration) {
		course.setCourseDuration(courseDuration);
	}

	public Integer getIsContainExam() {
		return course.getIsContainExam();
	}

	public void setIsContainExam(Integer isContainExam) {
		course.setIsContainExam(isContainExam);
	}

	public String getCourseProvider() {
		return course.getCourseProvider();
	}

	public void setCourseProvider(String courseProvider) {
		course.setCourseProvider(courseProvider);
	}

	public Integer getState() {
		return course.getState();
	}

	public void setState(Integer state) {
		course.setState(state);
	}

	public Integer getIsEnable() {
		return course.getIsEnable();
	}

	public void setIsEnable(Integer isEnable) {
		course.setIsEnable(isEnable);
	}

	public String getCreateUser() {
		return course.getCreateUser();
	}

	public void setCreateUser(String createUser) {
		course.setCreateUser(createUser);
	}

	public Date getCreateDate() {
		return course.getCreateDate();
	}

	public void setCreateDate(Date createDate) {
		course.setCreateDate(createDate);
	}

	public String getScopeCode() {
		return course.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		course.setScopeCode(scopeCode);
	}

	/**
	 * The assessment properties from here on forward to courseAssessment, not to course, so
	 * replacing either object affects only its own group of properties.
	 */
	public Integer getDurationPercent() {
		return courseAssessment.getDurationPercent();
	}

	public void setDurationPercent(Integer durationPercent) {
		courseAssessment.setDurationPercent(durationPercent);
	}

	public Integer getExamPass() {
		return courseAssessment.getExamPass();
	}

	public void setExamPass(Integer examPass) {
		courseAssessment.setExamPass(examPass);
	}

	public Integer getExerciseRightPercent() {
		return courseAssessment.getExerciseRightPercent();
	}

	public void setExerciseRightPercent(Integer exerciseRightPercent) {
		courseAssessment.setExerciseRightPercent(exerciseRightPercent);
	}

	public Integer getPassConditionNum() {
		return courseAssessment.getPassConditionNum();
	}

	public void setPassConditionNum(Integer passConditionNum) {
		courseAssessment.setPassConditionNum(passConditionNum);
	}

	/**
	 * learningProgress is a BigDecimal kept on this model, separate from the Double
	 * evalLearnProgress stored on the Course.
	 */
	public BigDecimal getLearningProgress() {
		return learningProgress;
	}

	public void setLearningProgress(BigDecimal learningProgress) {
		this.learningProgress = learningProgress;
	}

	public String getVisibleRange() {
		return course.getVisibleRange();
	}

	public void setVisibleRange(String visibleRange) {
		course.setVisibleRange(visibleRange);
	}

	public String getCourseCode() {
		return course.getCourseCode();
	}

	public void setCourseCode(String courseCode) {
		course.setCourseCode(courseCode);
	}

	public Integer getOrderNum() {
		return course.getOrderNum();
	}

	public void setOrderNum(Integer orderNum) {
		course.setOrderNum(orderNum);
	}
	
	
	
}
