/*
 * Holds one course record as a Spring-managed bean: nullable fields with plain getters and
 * setters, plus integer and string constants for states, enable flags, course forms and keys. When
 * Spring builds the bean, it injects a TransitionHourRuleService, and init copies it into a static
 * field. From then on the reference is shared by every Course instance, including ones made with
 * new. Accessors store and return exactly what they are given, with no validation, defaulting or
 * copying.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CoursewareChapter;

import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@I18n
@Component
public class Course{

	/**
	 * Spring fills this only on the instance it manages; a Course created with new keeps this
	 * field null.
	 */
	@Autowired 
	private TransitionHourRuleService transitionHourRuleService;
	/**
	 * Static copy of the injected service, shared across all instances; it stays null until Spring
	 * has run init on the managed bean.
	 */
	private static  TransitionHourRuleService  transitionHourRuleServices;
	@PostConstruct
	public void init() {
		transitionHourRuleServices = transitionHourRuleService;
	}

	/**
	 * Course state codes: 0, 1, 2, 3 and 5 are defined, with no constant for 4. Because state is
	 * an Integer, a null state must be checked before comparing it with these ints, or unboxing
	 * throws.
	 */
	public static final int STATE_PUBLISH = 5;
	public static final int STATE_NO_PUBLISH = 3;
	public static final int STATE_DRAFT = 0;
	public static final int STATE_UNDER_REVIEW = 1;
	public static final int STATE_UNDER_REVISION = 2;
	/**
	 * Values for isEnable: 1 for enabled, 0 for disabled. The field itself is a nullable Integer,
	 * and nothing here limits it to these two.
	 */
	public static final int IS_ENABLE_TRUE = 1;
	public static final int IS_ENABLE_FALSE = 0;
	/**
	 * String labels for two actions, kept apart from the integer STATE_ codes.
	 */
	public static final String REVOCATION = "revocation";
	public static final String PUBLISH = "publish";
	/**
	 * Key strings, not the current user's ID or scope code themselves.
	 */
	public static final String CURRENT_USER_ID = "authService.USERID";
	public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";
	/**
	 * Codes for courseForms, running from 1 to 5 in sequence.
	 */
	public static final int COURSE_FORMS_THREE = 1;
	public static final int COURSE_FORMS_AUDIO = 2;
	public static final int COURSE_FORMS_FLASH = 3;
	public static final int COURSE_FORMS_DOC = 4;
	public static final int COURSE_FORMS_MIX = 5;
    public static final String DICT_SUPPLY_DEPT = "SUPPLY_DEPT";
    
	private String courseID;
	
	
	@Text(configs = 
	    { 
	     @Config(key="courseID",table="Course",column="courseName") 
	 })
	private String courseName;
	private String coverImage;
	private String keyWords;
	private String courseIntroduction;
	/**
	 * Integer wrappers are used throughout (applyRange, courseType, state, isEnable and the rest),
	 * so null can mean not set. Auto-unboxing a null into an int throws NullPointerException.
	 */
	private Integer applyRange;
	private String courseDetail;
	/**
	 * Date is mutable, and the setters keep the caller's instance. Changing a Date after passing
	 * it in therefore also changes this course.
	 */
	private Date onlineDate;
	private Date offlineDate;
	private Date expireDate;
	private Integer courseType;
	private Integer courseForms;
	/**
	 * courseLearningHour and credit are Doubles, so arithmetic on them carries binary rounding:
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double courseLearningHour;
	private Long courseDuration;
	private Integer isContainExam;
	private String courseProvider;
	private Integer state;
	private Integer isEnable;
	private String createUser;
	private Date createDate;
	private String scopeCode;
	private Double evalLearnProgress;
	private String courseYear;
	private Integer isTinyCourse;
	private Integer isSyncApp;
	private String courseLabel;
	private String courseCode;
	private String visibleRange;
	private Integer orderNum;
	private Integer isTop;
	private String courseTeacher;
	private Double credit ;
	
	/**
	 * Held by reference: setCoursewareChapters stores the given list and getCoursewareChapters
	 * returns that same list, so edits through either side affect this course. The field starts
	 * null, not empty.
	 */
	private List<CoursewareChapter> coursewareChapters;
	
	
	public String getCourseTeacher() {
		return courseTeacher;
	}
	public void setCourseTeacher(String courseTeacher) {
		this.courseTeacher = courseTeacher;
	}
	public Integer getIsTop() {
		return isTop;
	}
	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}
	public Integer getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	public String getVisibleRange() {
		return visibleRange;
	}
	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}
	public String getCourseCode() {
		return courseCode;
	}
	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}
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
	public Double getEvalLearnProgress() {
		return evalLearnProgress;
	}
	public void setEvalLearnProgress(Double evalLearnProgress) {
		this.evalLearnProgress = evalLearnProgress;
	}
	public List<CoursewareChapter> getCoursewareChapters() {
		return coursewareChapters;
	}
	public void setCoursewareChapters(List<CoursewareChapter> coursewareChapters) {
		this.coursewareChapters = coursewareChapters;
	}
	public Double getCredit() {
		return credit;
	}
	public void setCredit(Double credit) {
		this.credit = credit;
	}
}
