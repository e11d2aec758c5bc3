/*
 * Describes one course as a mutable bean, together with constants for its coded values. The int
 * constants give the codes for publish state, the enabled flag and the course form, matching the
 * codes noted on the state, isEnable and courseForms fields. The String constants are key names.
 * Nothing in the class applies the constants: every field accepts any value, including null,
 * through plain getters and setters.
 */
package com.belvefen.pd.elearning.client.course;

import java.util.Date;

public class Course {
	/**
     * 已发布状态
     */
	public static final int STATE_PUBLISH = 1;

    /**
     * 未发布状态
     */
	public static final int STATE_NO_PUBLISH = 2;
	
	/**
     * 启用状态为是
     */
	public static final int IS_ENABLE_TRUE = 1;
	
	/**
     * 启用状态为否
     */
	public static final int IS_ENABLE_FALSE = 0;
	 
	/**
     * 当前用户ID
     */
	public static final String CURRENT_USER_ID = "authService.USERID";
	
	/**
     * 当前用户机构
     */
	public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";
	
	 /**
     * 课程形式:三分屏
     */
	public static final int COURSE_FORMS_THREE = 1;
	 /**
     * 课程形式:音频
     */
	public static final int COURSE_FORMS_AUDIO = 2;
	 /**
     * 课程形式:flash
     */
	public static final int COURSE_FORMS_FLASH = 3;
	 /**
     * 课程形式:doc
     */
	public static final int COURSE_FORMS_DOC = 4;
	 /**
     * 课程形式:混合型
     */
	public static final int COURSE_FORMS_MIX = 5;

	/**
	 * 承办部门字典SUPPLY_DEPT
     */
	public static final String DICT_SUPPLY_DEPT="SUPPLY_DEPT";
	

    /**
     * Every field is a wrapper or reference type, so each one starts as null until its setter
     * runs.
     */
    private String courseID;	//课程id
    private String courseName;	//课程名称
    private String coverImage;	//封面图片
    private String keyWords;	//关键字
    private String courseIntroduction;	//课程介绍
    private Integer applyRange;	//适应范围
    private String courseDetail;	//课程详情
    private Date onlineDate;	//上线时间
    private Date offlineDate;	//下线时间
    private Date expireDate;	//过期时间
    private Integer courseType;	//课程类型
    private Integer courseForms;	//课程形式:1=三分屏,2=音频,3=flash,4=doc,5=混合型
    /**
     * A Double, while courseDuration below is a Long; the two are kept separately and neither is
     * computed from the other.
     */
    private Double courseLearningHour;	//培训学时
    private Long courseDuration;	//课程时长
    private Integer isContainExam;	//是否包含考试
    private String courseProvider;	//课程提供方
    private Integer state;	//状态:1=已发布,2=未发布
    private Integer isEnable;	//是否启用:1=已启用,0=未启用
    private String createUser;	//创建人
    private Date createDate;	//创建时间
    private String scopeCode;
    private Double evalLearnProgress;
    /**
     * A String, unlike the Integer year used by TrainingClassQuery and CourseFeign, so values must
     * be converted when passed between them.
     */
    private String courseYear;
    /**
     * Integer flags such as isContainExam, isTinyCourse and isSyncApp have no constants in this
     * class, so their codes are not defined here.
     */
    private Integer isTinyCourse;
    private Integer isSyncApp;
    private String courseLabel;

	public String getCourseLabel() {
		return courseLabel;
	}

	public void setCourseLabel(String courseLabel) {
		this.courseLabel = courseLabel;
	}

	public Integer getIsTinyCourse() {
		return isTinyCourse;
	}

	public void setIsTinyCourse(Integer isTinyCourse) {
		this.isTinyCourse = isTinyCourse;
	}

	public Integer getIsSyncApp() {
		return isSyncApp;
	}

	public void setIsSyncApp(Integer isSyncApp) {
		this.isSyncApp = isSyncApp;
	}

	public String getCourseYear() {
		return courseYear;
	}

	public void setCourseYear(String courseYear) {
		this.courseYear = courseYear;
	}

	public String getCourseID() {
		return courseID;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCoverImage() {
		return coverImage;
	}
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	public String getKeyWords() {
		return keyWords;
	}
	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	public String getCourseIntroduction() {
		return courseIntroduction;
	}
	public void setCourseIntroduction(String courseIntroduction) {
		this.courseIntroduction = courseIntroduction;
	}
	public Integer getApplyRange() {
		return applyRange;
	}
	public void setApplyRange(Integer applyRange) {
		this.applyRange = applyRange;
	}
	public String getCourseDetail() {
		return courseDetail;
	}
	public void setCourseDetail(String courseDetail) {
		this.courseDetail = courseDetail;
	}
	public Date getOnlineDate() {
		return onlineDate;
	}
	public void setOnlineDate(Date onlineDate) {
		this.onlineDate = onlineDate;
	}
	public Date getOfflineDate() {
		return offlineDate;
	}
	public void setOfflineDate(Date offlineDate) {
		this.offlineDate = offlineDate;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
	public Integer getCourseType() {
		return courseType;
	}
	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}
	public Integer getCourseForms() {
		return courseForms;
	}
	public void setCourseForms(Integer courseForms) {
		this.courseForms = courseForms;
	}
	public Double getCourseLearningHour() {
		return courseLearningHour;
	}
	public void setCourseLearningHour(Double courseLearningHour) {
		this.courseLearningHour = courseLearningHour;
	}
	public Long getCourseDuration() {
		return courseDuration;
	}
	public void setCourseDuration(Long courseDuration) {
		this.courseDuration = courseDuration;
	}
	public Integer getIsContainExam() {
		return isContainExam;
	}
	public void setIsContainExam(Integer isContainExam) {
		this.isContainExam = isContainExam;
	}
	public String getCourseProvider() {
		return courseProvider;
	}
	public void setCourseProvider(String courseProvider) {
		this.courseProvider = courseProvider;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getScopeCode() {
		return scopeCode;
	}
	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}
	/**
	 * Stored as given, without any range check.
	 */
	public Double getEvalLearnProgress() {
		return evalLearnProgress;
	}
	public void setEvalLearnProgress(Double evalLearnProgress) {
		this.evalLearnProgress = evalLearnProgress;
	}

}
