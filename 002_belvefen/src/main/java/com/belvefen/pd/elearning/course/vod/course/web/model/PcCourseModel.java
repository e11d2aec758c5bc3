/*
 * Holds the data for displaying one course. Course attributes are forwarded to an embedded Course
 * object. Per-user and per-view values, such as the user course ID, evaluation scores, learner
 * count, playback info, progress, collection, exam and learning-duration data, are plain fields of
 * this model. The class carries the @I18n marker, and the setters for course name and introduction
 * carry @Text configurations keyed on courseID. That key and both annotated values sit on the same
 * embedded Course.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.PlayInfoModel;

import java.util.Date;

/**
 * PC课程查询显示对象
 */
@I18n
public class PcCourseModel{
	//用户课库课程来源类型：课库
	public static final int USER_COURSE_SOURCE_TYPE_LIBRARY = 0x01;
	//用户课库课程来源类型：班级
	public static final int USER_COURSE_SOURCE_TYPE_CLASS = 0x02;

	/**
	 * Package-private backing object, created empty, for every course accessor below. Other
	 * classes in the same package can read or replace it directly, and with no setter here that is
	 * the only way to swap it. If it is null, each forwarding accessor throws
	 * NullPointerException.
	 */
	Course course = new Course();
	/**
	 * Starts null, and nothing in this class creates it, so callers must check before use.
	 */
	private CoursewareModel courseware;
	private String userCourseID; //用户课程ID，用于个人课库课程列表查询
	private String categoryID;
	private Double evalScore;//评价分数
	private Double avgScore;//平均评分
	private Integer evalState;
	private Integer userNum;//学习人数
	/**
	 * Like courseware, starts null and is set only through its setter.
	 */
	private PlayInfoModel playInfoModel;
	/**
	 * Typed Double here, unlike the BigDecimal progress on CourseModel.
	 */
	private Double learningProgress;
	private String collectionID;
	private String examID;
	private String paperID;
	private Integer isJoinExam; //是否参与了考试，0-没有 1-已参加
	private String examName;//考试名称
	/**
	 * Stored as a String, not an Integer, so the result codes are compared as text.
	 */
	private String examineeExamStete;//学员考试结果 (合格-1，不合格-0,未参加-2)
	private Long   learningDuration;//课程播放时长
	/**
	 * Kept as text and separate from the course's numeric courseLearningHour; neither is derived
	 * from the other here.
	 */
	private String learningHourTotal;//课程学时合计


	public String getExamineeExamStete() {
		return examineeExamStete;
	}

	public void setExamineeExamStete(String examineeExamStete) {
		this.examineeExamStete = examineeExamStete;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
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
	
	public String getCollectionID() {
		return collectionID;
	}

	public void setCollectionID(String collectionID) {
		this.collectionID = collectionID;
	}

	public Double getLearningProgress() {
		return learningProgress;
	}

	public void setLearningProgress(Double learningProgress) {
		this.learningProgress = learningProgress;
	}

	public PlayInfoModel getPlayInfoModel() {
		return playInfoModel;
	}

	public void setPlayInfoModel(PlayInfoModel playInfoModel) {
		this.playInfoModel = playInfoModel;
	}

	public Integer getUserNum() {
		return userNum;
	}

	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}

	public Double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}

	
	public Double getEvalScore() {
		return evalScore;
	}

	public void setEvalScore(Double evalScore) {
		this.evalScore = evalScore;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public String getUserCourseID() {
		return userCourseID;
	}

	public void setUserCourseID(String userCourseID) {
		this.userCourseID = userCourseID;
	}

	public String getCourseID() {
		return course.getCourseID();
	}

	public void setCourseID(String courseID) {
		this.course.setCourseID(courseID);
	}

	public String getCourseName() {
		return course.getCourseName();
	}

	@Text(configs = @Config(key="courseID", table = "Course", column="courseName"))
	public void setCourseName(String courseName) {
		this.course.setCourseName(courseName);
	}

	public String getCoverImage() {
		return course.getCoverImage();
	}

	public void setCoverImage(String coverImage) {
		this.course.setCoverImage(coverImage);
	}

	public String getKeyWords() {
		return course.getKeyWords();
	}

	public void setKeyWords(String keyWords) {
		this.course.setKeyWords(keyWords);
	}

	public String getCourseIntroduction() {
		return course.getCourseIntroduction();
	}

	/**
	 * Same pairing as setCourseName, but for the courseIntroduction column.
	 */
	@Text(configs = @Config(key = "courseID", table = "Course", column = "courseIntroduction"))
	public void setCourseIntroduction(String courseIntroduction) {
		this.course.setCourseIntroduction(courseIntroduction);
	}

	public Integer getApplyRange() {
		return course.getApplyRange();
	}

	public void setApplyRange(Integer applyRange) {
		this.course.setApplyRange(applyRange);
	}

	public String getCourseDetail() {
		return course.getCourseDetail();
	}

	public void setCourseDetail(String courseDetail) {
		this.course.setCourseDetail(courseDetail);
	}

	public Date getOnlineDate() {
		return course.getOnlineDate();
	}

	public void setOnlineDate(Date onlineDate) {
		this.course.setOnlineDate(onlineDate);
	}

	public Date getOfflineDate() {
		return course.getOfflineDate();
	}

	public void setOfflineDate(Date offlineDate) {
		this.course.setOfflineDate(offlineDate);
	}

	public Date getExpireDate() {
		return course.getExpireDate();
	}

	public void setExpireDate(Date expireDate) {
		this.course.setExpireDate(expireDate);
	}

	public Integer getCourseType() {
		return course.getCourseType();
	}

	public void setCourseType(Integer courseType) {
		this.course.setCourseType(courseType);
	}

	public Integer getCourseForms() {
		return course.getCourseForms();
	}

	public void setCourseForms(Integer courseForms) {
		this.course.setCourseForms(courseForms);
	}

	public Double getCourseLearningHour() {
		return course.getCourseLearningHour();
	}

	public void setCourseLearningHour(Double courseLearningHour) {
		this.course.setCourseLearningHour(courseLearningHour);
	}

	public Long getCourseDuration() {
		return course.getCourseDuration();
	}

	public void setCourseDuration(Long courseDuration) {
		this.course.setCourseDuration(courseDuration);
	}

	public Integer getIsContainExam() {
		return course.getIsContainExam();
	}

	public void setIsContainExam(Integer isContainExam) {
		this.course.setIsContainExam(isContainExam);
	}

	public String getCourseProvider() {
		return course.getCourseProvider();
	}

	public void setCourseProvider(String courseProvider) {
		this.course.setCourseProvider(courseProvider);
	}

	public Integer getState() {
		return course.getState();
	}

	public void setState(Integer state) {
		this.course.setState(state);
	}

	public Integer getIsEnable() {
		return course.getIsEnable();
	}

	public void setIsEnable(Integer isEnable) {
		this.course.setIsEnable(isEnable);
	}

	public String getCreateUser() {
		return course.getCreateUser();
	}

	public void setCreateUser(String createUser) {
		this.course.setCreateUser(createUser);
	}

	public Date getCreateDate() {
		return course.getCreateDate();
	}

	public void setCreateDate(Date createDate) {
		this.course.setCreateDate(createDate);
	}

	public String getScopeCode() {
		return course.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		this.course.setScopeCode(scopeCode);
	}

	/**
	 * Returns null when no courseware was set.
	 */
	public CoursewareModel getCourseware() {
		return courseware;
	}

	public void setCourseware(CoursewareModel courseware) {
		this.courseware = courseware;
	}


    /**
     * Evaluation state is held on this model, independent of evalScore and avgScore; none of the
     * three is computed from another.
     */
    public Integer getEvalState() {
        return evalState;
    }

    public void setEvalState(Integer evalState) {
        this.evalState = evalState;
    }

	/**
	 * Typed Long and kept apart from the course's own courseDuration; the two are not
	 * synchronised.
	 */
	public Long getLearningDuration() {
		return learningDuration;
	}

	public void setLearningDuration(Long learningDuration) {
		this.learningDuration = learningDuration;
	}

	public String getLearningHourTotal() {
		return learningHourTotal;
	}

	public void setLearningHourTotal(String learningHourTotal) {
		this.learningHourTotal = learningHourTotal;
	}
}
