/*
 * Serves as a flat model for one course. Most getters and setters forward straight to an embedded
 * Course object. The four assessment values forward to an embedded CourseAssessment. The
 * organisation ID and name accessors forward to a single CourseOrg. Fields such as category,
 * teacher text, exam ID, provider name, learning progress and display flags live only on this
 * model and are never copied into the embedded objects. The embedded objects are created eagerly
 * and can be swapped through setCourse or setCourseAssessment. A value written through a
 * forwarding setter therefore stays visible only while the same embedded object is in place.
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

/**
 * 功能描述：课程管理
 */
public class CourseModel {
    /**
     * Per-instance formatter with a year-month-day pattern (four-digit year, two-digit month and
     * day), used only by getExpireDateStr to turn the course's expire date into text. Nothing here
     * parses with it, so setExpireDateStr never feeds back into the Date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * Backing object for most accessors. It starts as an empty Course so forwarding calls work on
     * a model built with the no-arg constructor. If null is passed through the constructor or
     * setCourse, each forwarding accessor throws NullPointerException.
     */
    private Course course = new Course();//课程基本信息
    private List<CourseOrg> courseOrgs = new ArrayList<>();//课程机构
    private List<CourseTeacher> courseTeachers = new ArrayList<>();//课程老师
    /**
     * Backing object for the duration, exam-pass, exercise-right and pass-condition values;
     * swapping it via setCourseAssessment changes what those four accessor pairs read and write.
     */
    private CourseAssessment courseAssessment = new CourseAssessment(); //课程考核
    private String categoryID;
    private String categoryName;
    private String courseTime;
    /** 授课形式字符串*/
    private String courseFormsStr;
    /**
     * Held only on this model; no accessor passes it on to courseAssessment or course.
     */
    private String assessementType;
    /**
     * Fallback text, returned by getExpireDateStr only when the course has no expire date.
     */
    private String expireDateStr;
    /**
     * Single organisation entry behind the courseOrgID, trainingOrgID and trainingOrgName
     * accessors, separate from the courseOrgs list. Writing an ID here adds nothing to that list.
     * Its getters guard against null before reading, while its setters write to whatever object is
     * present.
     */
    private CourseOrg courseOrg = new CourseOrg();//课程机构
    private String teachers;
    private String examID;//考试id
    /**
     * Stored as the exact array reference passed in, and the getter returns that same reference,
     * so caller and model share one array.
     */
    private String[] courseIDs;
    private String courseProviderName;//课程提供者名称
    /**
     * Kept on the model rather than on course, and typed BigDecimal.
     */
    private BigDecimal learningProgress;//学习进度，学员学习的课程记录有学习进度
    private String onlineDateStr;

    /** 是否显示到维护单位用户首页 0-否 1-是*/
    private Integer isOrgShow;

    private String courseShowOrgName;//课程开放的机构名称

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
     * Leaves the eagerly created empty Course, CourseAssessment and CourseOrg in place, so every
     * forwarding setter can be called straight away.
     */
    public CourseModel() {}

    /**
     * Wraps an existing Course, so the forwarding getters read its values and the forwarding
     * setters modify it in place; the assessment and organisation objects still start empty.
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
     * Creates an empty CourseOrg when the field is null, so the read goes to that empty object
     * instead of failing. The same guard appears in the trainingOrgID and trainingOrgName getters.
     */
    public String getCourseOrgID(){
        if(courseOrg==null){
            courseOrg = new CourseOrg();
        }
        return courseOrg.getCourseOrgID();
    }

    /**
     * Writes into the current courseOrg without the null guard that the getter uses.
     */
    public void setCourseOrgID(String courseOrgID) {
        this.courseOrg.setCourseOrgID(courseOrgID);
    }

    public String getTrainingOrgID(){
        if(courseOrg==null){
            courseOrg = new CourseOrg();
        }
        return courseOrg.getTrainingOrgID();
    }

    public void setTrainingOrgID(String trainingOrgID) {
        this.courseOrg.setTrainingOrgID(trainingOrgID);
    }

    public String getTrainingOrgName(){
        if(courseOrg==null){
            courseOrg = new CourseOrg();
        }
        return courseOrg.getTrainingOrgName();
    }

    public void setTrainingOrgName(String trainingOrgName) {
        this.courseOrg.setTrainingOrgName(trainingOrgName);
    }

    public Course getCourse() {
        return course;
    }

    /**
     * Replaces the backing course. Values set earlier through this model's forwarding setters stay
     * on the old object and are no longer visible. If both are used, call this before the
     * forwarding setters.
     */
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
     * Prefers the course's own expire date: when getExpireDate returns a Date, it is formatted
     * with sdf and any stored expireDateStr is ignored. Only when the course has no date does the
     * stored text come back, and that text may be null. For example, if the course has an expire
     * date and expireDateStr was set to different text, the getter still reports the formatted
     * course date.
     */
    public String getExpireDateStr() {
        Date expireDate = getExpireDate();
        if(expireDate != null){
            return sdf.format(expireDate);
        }
        return expireDateStr;
    }

    /**
     * Only records the fallback text; it neither parses the string nor changes the course's expire
     * date.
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

    /**
     * Replaces the default empty list with the given reference, including null, in which case
     * getCourseOrgs returns null.
     */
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

    /**
     * Redirects the four forwarding assessment accessors to the new object.
     */
    public void setCourseAssessment(CourseAssessment courseAssessment) {
        this.courseAssessment = courseAssessment;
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
     * Read from courseAssessment, not course; the same holds for examPass, exerciseRightPercent
     * and passConditionNum.
     */
    public Integer getDurationPercent() {
        return this.courseAssessment.getDurationPercent();
    }

    public void setDurationPercent(Integer durationPercent) {
        this.courseAssessment.setDurationPercent(durationPercent);
    }

    public Integer getExamPass() {
        return this.courseAssessment.getExamPass();
    }

    public void setExamPass(Integer examPass) {
        this.courseAssessment.setExamPass(examPass);
    }

    public Integer getExerciseRightPercent() {
        return this.courseAssessment.getExerciseRightPercent();
    }

    public void setExerciseRightPercent(Integer exerciseRightPercent) {
        this.courseAssessment.setExerciseRightPercent(exerciseRightPercent);
    }

    public Integer getPassConditionNum() {
        return this.courseAssessment.getPassConditionNum();
    }

    public void setPassConditionNum(Integer passConditionNum) {
        this.courseAssessment.setPassConditionNum(passConditionNum);
    }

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
        this.course.setVisibleRange(visibleRange);
    }

    public String getCourseCode() {
        return course.getCourseCode();
    }

    public void setCourseCode(String courseCode) {
        this.course.setCourseCode(courseCode);
    }

    public Integer getOrderNum() {
        return course.getOrderNum();
    }

    public void setOrderNum(Integer orderNum) {
        course.setOrderNum(orderNum);
    }

    public Integer getIsOrgShow() {
        return isOrgShow;
    }

    public void setIsOrgShow(Integer isOrgShow) {
        this.isOrgShow = isOrgShow;
    }

    public String getSpecialTopic() {
        return course.getSpecialTopic();
    }

    public void setSpecialTopic(String specialTopic) {
        course.setSpecialTopic(specialTopic);
    }

    public String getCourseShowOrgName() {
        return courseShowOrgName;
    }

    public void setCourseShowOrgName(String courseShowOrgName) {
        this.courseShowOrgName = courseShowOrgName;
    }
}
