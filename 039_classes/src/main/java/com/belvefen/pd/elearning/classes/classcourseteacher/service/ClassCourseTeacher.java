/*
 * Holds one class course teacher row as returned by ClassCourseTeacherDao, plus fields that
 * ClassCourseTeacherServiceImpl fills in afterwards from the face course teacher record and the
 * user service. The remaining fields describe the session: course, date, time slot, section,
 * hours, times, location and class. The derived fields teacherState, sameTeacherName, teacherNum
 * and userID are set only for rows with a non-empty teacherID, and stay null otherwise.
 */
package com.belvefen.pd.elearning.classes.classcourseteacher.service;

import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;

import java.util.Date;
import java.util.List;

/**
 * 
 * @Title: ClassCourseTeacher.java 
 * @Description: 班级课程教师
 */
public class ClassCourseTeacher {

	private String classCourseID;	
	private String location;	
	private String teacherID;	
	private String teacherName;	
	private String faceCourseID;	
	private String faceCourseName;	
	private Date trainingDate;	
	private String timeSlot;	
	private Integer courseSectionSer;	
	private Double learningHour;	
	private String startTime;	
	private String endTime;	
	private String classID;
	/**
	 * One of TEACHER_STATE_UNBOUND or TEACHER_STATE_ISBOUND, chosen by whether the face course
	 * teacher record carries a teacher user id; null when the row has no teacherID.
	 */
	private Integer teacherState;
	/**
	 * Names of the accounts the user service returns for this teacher's name, joined with ", ",
	 * for example "A, B"; empty string when none match.
	 */
	private String sameTeacherName;
	/**
	 * How many accounts matched the teacher's name, so callers can tell a unique match (1) from no
	 * match or several.
	 */
	private Integer teacherNum;
	/**
	 * Set only when exactly one account matched, to that account's user id, so it stays null for
	 * zero or several matches.
	 */
	private String userID;
	/**
	 * Kept separately from trainingDate; no code here derives one from the other.
	 */
	private String trainingDateStr;
    private List<FaceCourseTeacher> faceCourseTeacher;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Integer getTeacherNum() {
		return teacherNum;
	}

	public void setTeacherNum(Integer teacherNum) {
		this.teacherNum = teacherNum;
	}

	//教师未绑定 状态
	public static final int TEACHER_STATE_UNBOUND= 1;
	//教师已绑定 状态
	public static final int TEACHER_STATE_ISBOUND = 2;

	public String getSameTeacherName() {
		return sameTeacherName;
	}

	public void setSameTeacherName(String sameTeacherName) {
		this.sameTeacherName = sameTeacherName;
	}

	public Integer getTeacherState() {
		return teacherState;
	}

	public void setTeacherState(Integer teacherState) {
		this.teacherState = teacherState;
	}


	public void setClassCourseID(String classCourseID){
		this.classCourseID = classCourseID;
	}
	
	public String getClassCourseID(){
		return classCourseID;
	}
	public void setLocation(String location){
		this.location = location;
	}
	
	public String getLocation(){
		return location;
	}
	public void setTeacherID(String teacherID){
		this.teacherID = teacherID;
	}
	
	public String getTeacherID(){
		return teacherID;
	}
	public void setTeacherName(String teacherName){
		this.teacherName = teacherName;
	}
	
	public String getTeacherName(){
		return teacherName;
	}
	public void setFaceCourseID(String faceCourseID){
		this.faceCourseID = faceCourseID;
	}
	
	public String getFaceCourseID(){
		return faceCourseID;
	}
	public void setFaceCourseName(String faceCourseName){
		this.faceCourseName = faceCourseName;
	}
	
	public String getFaceCourseName(){
		return faceCourseName;
	}
	public void setTrainingDate(Date trainingDate){
		this.trainingDate = trainingDate;
	}
	
	public Date getTrainingDate(){
		return trainingDate;
	}
	public void setTimeSlot(String timeSlot){
		this.timeSlot = timeSlot;
	}
	
	public String getTimeSlot(){
		return timeSlot;
	}
	public void setCourseSectionSer(Integer courseSectionSer){
		this.courseSectionSer = courseSectionSer;
	}
	
	public Integer getCourseSectionSer(){
		return courseSectionSer;
	}
	public void setLearningHour(Double learningHour){
		this.learningHour = learningHour;
	}
	
	public Double getLearningHour(){
		return learningHour;
	}
	public void setStartTime(String startTime){
		this.startTime = startTime;
	}
	
	public String getStartTime(){
		return startTime;
	}
	public void setEndTime(String endTime){
		this.endTime = endTime;
	}
	
	public String getEndTime(){
		return endTime;
	}
	public void setClassID(String classID){
		this.classID = classID;
	}
	
	public String getClassID(){
		return classID;
	}

	public String getTrainingDateStr() {
		return trainingDateStr;
	}

	public void setTrainingDateStr(String trainingDateStr) {
		this.trainingDateStr = trainingDateStr;
	}


    public List<FaceCourseTeacher> getFaceCourseTeacher() {
        return faceCourseTeacher;
    }

    public void setFaceCourseTeacher(List<FaceCourseTeacher> faceCourseTeacher) {
        this.faceCourseTeacher = faceCourseTeacher;
    }
}
