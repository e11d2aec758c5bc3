/*
 * Carries one class assessment between the mapper, the service and the message receiver, using
 * plain getters and setters with no checks. Besides identity, template, questionnaire, type,
 * period, state, class and class course, it holds descriptive and statistical fields such as class
 * name, course name, teacher, submission status and reply counts. The constants give the codes for
 * the type, state and assessment-state fields. The receiver compares the type against 3 and lists
 * only state 1.
 */
package com.belvefen.pd.elearning.classes.classassessment.service;

import java.util.Date;

/**
 * 班级考试
 */
public class ClassAssessment {
	/**考试类型-班级考试*/
	public static final int ASSESSMENT_CLASS = 3;
	/**考试类型-课程考试*/
	public static final int ASSESSMENT_COURSE = 4;
	/**状态-正常*/
	public static final int STATE_ENABLE_Y = 1;
	/**状态-删除*/
	public static final int STATE_ENABLE_N = 2;
	/**班级考试状态-未开始（开班）*/
	public static final int CLASS_ASSESSMENT_STATE_NO = 1;
	/**班级考试状态-进行中（开班）*/
	public static final int CLASS_ASSESSMENT_STATE_ING = 2;
	/**班级考试状态（结束）*/
	public static final int CLASS_ASSESSMENT_STATE_DELETE = 3;
	
	/**ID*/
	private String classAssessmentID;
	/**班级考核标准ID*/
	private String templateID;
	/**问卷ID*/
	private String questionnaireID;
	/**考核名称*/
	private String classAssessmentName;
	/**考核类型(3:班级考试,4:课程考试)*/
	private Integer assessmentType;
	/**开始时间*/
	private Date startDate;
	/**结束时间*/
	private Date endDate;
	/**状态 1-正常 2-删除*/
	private Integer state;
	/**班级ID*/
	private String classID;
	/**班级课程ID*/
	private String classCourseID;
	/**班级考试二维码图片*/
	private String classAssessmentImg;
	/**班级名称*/
	private String className;
	/**班级状态*/
	private Integer classState;
	/**课程名称*/
	private String faceCourseName;
	/**授课教师*/
	private String teacherName;
	/**考试状态 1-未开始 2-进行中 3-已结束*/
	private Integer assessmentState;
	/**考试提交状态*/
	private Integer submitState;
	/**考试提交时间*/
	private Date submitDate;
	/**答复人数*/
	private Integer replyPerson;
	/**未答复人数*/
	private Integer noReplyPerson;
	
	/**
	 * The receiver sets only this ID, the questionnaire ID and the image on a fresh object before
	 * passing it to updateClassAssessment.
	 */
	public void setClassAssessmentID(String classAssessmentID) {
		this.classAssessmentID = classAssessmentID;
	}
		
	public String getClassAssessmentID() {
		return this.classAssessmentID;
	}
	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}
		
	public String getTemplateID() {
		return this.templateID;
	}
	/**
	 * The receiver treats a null or empty value as meaning no questionnaire has been created yet.
	 */
	public void setQuestionnaireID(String questionnaireID) {
		this.questionnaireID = questionnaireID;
	}
		
	public String getQuestionnaireID() {
		return this.questionnaireID;
	}
	public void setClassAssessmentName(String classAssessmentName) {
		this.classAssessmentName = classAssessmentName;
	}
		
	public String getClassAssessmentName() {
		return this.classAssessmentName;
	}
	/**
	 * Returns the boxed value, so callers comparing it with ASSESSMENT_CLASS or ASSESSMENT_COURSE
	 * by == unbox it and need it non-null.
	 */
	public Integer getAssessmentType() {
		return this.assessmentType;
	}
	public void setAssessmentType(Integer assessmentType) {
		this.assessmentType = assessmentType;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
		
	/**
	 * Must be non-null when the receiver builds a questionnaire, because it formats this date; the
	 * same holds for getEndDate.
	 */
	public Date getStartDate() {
		return this.startDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
		
	public Date getEndDate() {
		return this.endDate;
	}
	/**
	 * Takes STATE_ENABLE_Y (1) or STATE_ENABLE_N (2); class start only processes assessments in
	 * state 1.
	 */
	public void setState(Integer state) {
		this.state = state;
	}
		
	public Integer getState() {
		return this.state;
	}
	public void setClassID(String classID) {
		this.classID = classID;
	}
		
	public String getClassID() {
		return this.classID;
	}
	public void setClassCourseID(String classCourseID) {
		this.classCourseID = classCourseID;
	}
		
	public String getClassCourseID() {
		return this.classCourseID;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getClassState() {
		return classState;
	}

	public void setClassState(Integer classState) {
		this.classState = classState;
	}

	/**
	 * Used as the questionnaire name prefix for any assessment whose type is not 3.
	 */
	public String getFaceCourseName() {
		return faceCourseName;
	}

	public void setFaceCourseName(String faceCourseName) {
		this.faceCourseName = faceCourseName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	/**
	 * Values follow CLASS_ASSESSMENT_STATE_NO, CLASS_ASSESSMENT_STATE_ING and
	 * CLASS_ASSESSMENT_STATE_DELETE, that is 1 to 3.
	 */
	public Integer getAssessmentState() {
		return assessmentState;
	}

	public void setAssessmentState(Integer assessmentState) {
		this.assessmentState = assessmentState;
	}

	public Integer getSubmitState() {
		return submitState;
	}

	public void setSubmitState(Integer submitState) {
		this.submitState = submitState;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public Integer getReplyPerson() {
		return replyPerson;
	}

	public void setReplyPerson(Integer replyPerson) {
		this.replyPerson = replyPerson;
	}

	public Integer getNoReplyPerson() {
		return noReplyPerson;
	}

	public void setNoReplyPerson(Integer noReplyPerson) {
		this.noReplyPerson = noReplyPerson;
	}

	/**
	 * Holds the string MsAttendanceClient.createMsQrCode returned for this assessment's
	 * questionnaire.
	 */
	public String getClassAssessmentImg() {
		return classAssessmentImg;
	}

	public void setClassAssessmentImg(String classAssessmentImg) {
		this.classAssessmentImg = classAssessmentImg;
	}

}
