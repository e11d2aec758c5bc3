/*
 * Course record passed between the mapper and the service layer, plus shared constants for course
 * state, enable flag, content form and lookup keys. Every property is a plain field with a getter
 * and setter that store values unchecked, so the int constants are the only guide to what state,
 * isEnable and courseForms hold. The class is also a Spring component. When the container
 * initializes its own instance, it copies the injected TransitionHourRuleService into a static
 * field, which makes the service reachable from any Course, including instances built by MyBatis
 * or with new that Spring never wires.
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
public class Course {

	/**
	 * Injected only into the container-managed instance; a Course created by MyBatis or with new
	 * keeps this field null.
	 */
	@Autowired
	private TransitionHourRuleService transitionHourRuleService;
	/**
	 * Static copy shared by all instances; it stays null until the container has run init on its
	 * Course bean.
	 */
	private static TransitionHourRuleService transitionHourRuleServices;

	/**
	 * Runs once after injection on the Spring-managed instance and is the only place the static
	 * field is assigned.
	 */
	@PostConstruct
	public void init() {
		transitionHourRuleServices = transitionHourRuleService;
	}

	//课程发布
	public static final int STATE_PUBLISH = 5;

	//课程未发布
	public static final int STATE_NO_PUBLISH = 3;

	//草稿
	public static final int STATE_DRAFT = 0;
	//审核中
	public static final int STATE_UNDER_REVIEW = 1;
	//审核驳回
	public static final int STATE_UNDER_REVISION = 2;

	/**
	 * The two values the isEnable field is meant to hold.
	 */
	public static final int IS_ENABLE_TRUE = 1;
	public static final int IS_ENABLE_FALSE = 0;

	public static final String REVOCATION = "revocation";
	public static final String PUBLISH= "publish";

	//获取操作人id
	public static final String CURRENT_USER_ID= "authService.USERID";

	//获取当前登录用户orgCode
	public static final String CURRENT_SCOPECODE= "authService.SCOPECODE";

	//视音频
	public static final int COURSE_FORMS_THREE = 1;
	//课程音频
	public static final int COURSE_FORMS_AUDIO = 2;
	//课程flash
	public static final int COURSE_FORMS_FLASH = 3;
	//课程doc
	public static final int COURSE_FORMS_DOC = 4;
	//课程混合
	public static final int COURSE_FORMS_MIX = 5;

	public static final String DICT_SUPPLY_DEPT = "SUPPLY_DEPT";

	private String courseID;

	@Text(configs = { @Config(key = "courseID", table = "Course", column = "courseName") })
	private String courseName;
	
	private String coverImage;
	
	private String keyWords;
	
	private String courseIntroduction;

	private Integer applyRange;

	private String courseDetail;

	/**
	 * No order among onlineDate, offlineDate and expireDate is enforced here; the setters accept
	 * any dates, including null.
	 */
	private Date onlineDate;

	private Date offlineDate;

	private Date expireDate;
	
	private Integer courseType;

	/**
	 * Meant to hold one of the COURSE_FORMS_ constants, 1 through 5; the setter does not check the
	 * range.
	 */
	private Integer courseForms;

	private Double courseLearningHour;

	private Long courseDuration;

	private Integer isContainExam;

	private String courseProvider;

	/**
	 * Meant to hold a STATE_ constant: 0 draft, 1 under review, 2 rejected, 3 unpublished, 5
	 * published. No constant uses 4.
	 */
	private Integer state;
	
	/**
	 * Holds IS_ENABLE_TRUE or IS_ENABLE_FALSE, and can also be null because it is an Integer.
	 */
	private Integer isEnable;
	
	private String createUser;
	
	private Date createDate;
	
	private String scopeCode;

	private Double evalLearnProgress;

	private String courseYear;//开课年度

	private Integer isTinyCourse;//是否移动端显示

	private Integer isSyncApp;//是否同步App

	private String courseLabel;//课程标签

	private String courseCode;//课程编码

	private String visibleRange;//可见范围

	/**
	 * Sort position that CourseDao reads and writes through getMaxOrder, getOrderNum,
	 * updateOrderNum and increaseOrderNum.
	 */
	private Integer orderNum;//排序

	private Integer isTop;//是否置顶 0 不置顶 1置顶

	private String specialTopic;//专题Id

    /**
     * Returns the boxed value, so unboxing a null isTop into an int throws NullPointerException.
     */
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

	/**
	 * Accepts any Integer, including null or a value outside the STATE_ constants.
	 */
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

	/**
	 * An ordinary property like the rest, though declared after the getters; it is null until
	 * something sets it, not an empty list.
	 */
	private List<CoursewareChapter> coursewareChapters;

	public List<CoursewareChapter> getCoursewareChapters() {
		return coursewareChapters;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through this
	 * Course.
	 */
	public void setCoursewareChapters(List<CoursewareChapter> coursewareChapters) {
		this.coursewareChapters = coursewareChapters;
	}

	public String getSpecialTopic() {
		return specialTopic;
	}

	public void setSpecialTopic(String specialTopic) {
		this.specialTopic = specialTopic;
	}

}
