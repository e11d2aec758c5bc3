/*
 * Holds one course arrangement: a training date with start and end time strings, the class, class
 * course and face course it points to, teacher, host and translate fields, the optionNoVideo
 * flags, location, and extra objects callers attach, such as an assessment, sign-in records and a
 * learning progress. The same object is the MyBatis parameter and result type in
 * CourseArrangementDao. It is also carried in lists inside InteractionSignMessage, where Jackson
 * writes it as JSON through the getters. Renaming a getter or setter therefore changes both the
 * SQL property names and the JSON keys. No field is validated or derived from another.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.UserSigninFlow;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import java.util.Date;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class CourseArrangement {

    /**
     * A java.util.Date, while startTime and endTime below are plain strings; trainingDateStr and
     * trainingDateZone are further string forms kept separately, and nothing here keeps the four
     * consistent.
     */
    private Date trainingDate;
    private String startTime;
    private String faceCourseID;
    private String classCourseID;
    private String endTime;
    private String classID;
    private String type;
    private String state;
    private String timeSlot;
    private String faceCourseName;
    private Integer courseSectionSer;
    /**
     * The single teacherID and teacherName sit beside teacherIDs, teacherNames and
     * faceCourseTeacher below; each is set on its own, so a caller filling one form does not fill
     * the others.
     */
    private String teacherID;
    private String teacherName;
    private Integer submitState;
    /**
     * Integer wrappers here and for submitState, noTimeFlag, isTranslate, msgTag and
     * beforeNoticeTime, so each can be null when a row or message leaves it unset; this class
     * defines no codes for them.
     */
    private Integer optionNoVideoHost;
    private Integer optionNoVideoParticipants;
    private String password;
    /**
     * Held as one string each, not as lists; this class neither splits them nor pairs them with
     * the matching names field.
     */
    private String teacherIDs;
    private String teacherNames;
    private String translateIDs;
    private String translateNames;
    private String businessId;
    /**
     * Because the getter is getIsCanEdit, Jackson and MyBatis see the property as isCanEdit, not
     * canEdit, and the same holds for getIsTranslate and isTranslate; a null Boolean also stays
     * distinct from false.
     */
    private Boolean isCanEdit;
    private String homeworkRequirement;
    private String hostIDs;
    private String hostNames;
    private Integer noTimeFlag;
    private Integer isTranslate;
    private String location;
    private String roomScale;
    private String specialTopic;
    private String trainingDateZone;
    private String userID;
    /**
     * Declared as Object, so Jackson writes whatever runtime type a caller stores, and reading
     * such JSON back into this field would give a generic map or list rather than that type. It is
     * set independently of businessId, so storing an object does not fill the id.
     */
    private Object businessObj;
    /**
     * Null until a caller sets it; the getter returns the stored list itself, not a copy.
     */
    private List<FaceCourseTeacher> faceCourseTeacher;
    private Integer msgTag;
    private String trainingDateStr;
    private Integer beforeNoticeTime;
    /**
     * Nested objects from other modules; only the references are stored, so changes a caller makes
     * to the assessment or the sign-in list after setting them show through the getters.
     */
    private ClassAssessment classAssessment;
    /**
     * Also present on TrainingArrangement, together with many of the fields above; neither class
     * copies values into the other, so code moving data between them must set each field itself.
     */
    private Double learningProgress;
    private List<UserSigninFlow> userSignList;

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this
     * arrangement's date too.
     */
    public Date getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(Date trainingDate) {
        this.trainingDate = trainingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFaceCourseID() {
        return faceCourseID;
    }

    public void setFaceCourseID(String faceCourseID) {
        this.faceCourseID = faceCourseID;
    }

    public String getClassCourseID() {
        return classCourseID;
    }

    public void setClassCourseID(String classCourseID) {
        this.classCourseID = classCourseID;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getFaceCourseName() {
        return faceCourseName;
    }

    public void setFaceCourseName(String faceCourseName) {
        this.faceCourseName = faceCourseName;
    }

    public Integer getCourseSectionSer() {
        return courseSectionSer;
    }

    public void setCourseSectionSer(Integer courseSectionSer) {
        this.courseSectionSer = courseSectionSer;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Integer getSubmitState() {
        return submitState;
    }

    public void setSubmitState(Integer submitState) {
        this.submitState = submitState;
    }

    public Integer getOptionNoVideoHost() {
        return optionNoVideoHost;
    }

    public void setOptionNoVideoHost(Integer optionNoVideoHost) {
        this.optionNoVideoHost = optionNoVideoHost;
    }

    public Integer getOptionNoVideoParticipants() {
        return optionNoVideoParticipants;
    }

    public void setOptionNoVideoParticipants(Integer optionNoVideoParticipants) {
        this.optionNoVideoParticipants = optionNoVideoParticipants;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTeacherIDs() {
        return teacherIDs;
    }

    public void setTeacherIDs(String teacherIDs) {
        this.teacherIDs = teacherIDs;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }

    public String getTranslateIDs() {
        return translateIDs;
    }

    public void setTranslateIDs(String translateIDs) {
        this.translateIDs = translateIDs;
    }

    public String getTranslateNames() {
        return translateNames;
    }

    public void setTranslateNames(String translateNames) {
        this.translateNames = translateNames;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Boolean getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(Boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public String getHomeworkRequirement() {
        return homeworkRequirement;
    }

    public void setHomeworkRequirement(String homeworkRequirement) {
        this.homeworkRequirement = homeworkRequirement;
    }

    public String getHostIDs() {
        return hostIDs;
    }

    public void setHostIDs(String hostIDs) {
        this.hostIDs = hostIDs;
    }

    public String getHostNames() {
        return hostNames;
    }

    public void setHostNames(String hostNames) {
        this.hostNames = hostNames;
    }

    public Integer getNoTimeFlag() {
        return noTimeFlag;
    }

    public void setNoTimeFlag(Integer noTimeFlag) {
        this.noTimeFlag = noTimeFlag;
    }

    public Integer getIsTranslate() {
        return isTranslate;
    }

    public void setIsTranslate(Integer isTranslate) {
        this.isTranslate = isTranslate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRoomScale() {
        return roomScale;
    }

    public void setRoomScale(String roomScale) {
        this.roomScale = roomScale;
    }

    public String getSpecialTopic() {
        return specialTopic;
    }

    public void setSpecialTopic(String specialTopic) {
        this.specialTopic = specialTopic;
    }

    public String getTrainingDateZone() {
        return trainingDateZone;
    }

    public void setTrainingDateZone(String trainingDateZone) {
        this.trainingDateZone = trainingDateZone;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Object getBusinessObj() {
        return businessObj;
    }

    public void setBusinessObj(Object businessObj) {
        this.businessObj = businessObj;
    }

    public List<FaceCourseTeacher> getFaceCourseTeacher() {
        return faceCourseTeacher;
    }

    public void setFaceCourseTeacher(List<FaceCourseTeacher> faceCourseTeacher) {
        this.faceCourseTeacher = faceCourseTeacher;
    }

    public Integer getMsgTag() {
        return msgTag;
    }

    public void setMsgTag(Integer msgTag) {
        this.msgTag = msgTag;
    }

    public String getTrainingDateStr() {
        return trainingDateStr;
    }

    public void setTrainingDateStr(String trainingDateStr) {
        this.trainingDateStr = trainingDateStr;
    }

    public Integer getBeforeNoticeTime() {
        return beforeNoticeTime;
    }

    public void setBeforeNoticeTime(Integer beforeNoticeTime) {
        this.beforeNoticeTime = beforeNoticeTime;
    }

    public ClassAssessment getClassAssessment() {
        return classAssessment;
    }

    public void setClassAssessment(ClassAssessment classAssessment) {
        this.classAssessment = classAssessment;
    }

    public Double getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(Double learningProgress) {
        this.learningProgress = learningProgress;
    }

    public List<UserSigninFlow> getUserSignList() {
        return userSignList;
    }

    public void setUserSignList(List<UserSigninFlow> userSignList) {
        this.userSignList = userSignList;
    }
}
