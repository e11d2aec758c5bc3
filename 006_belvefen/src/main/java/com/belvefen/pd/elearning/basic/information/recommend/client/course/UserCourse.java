/*
 * Holds one user's enrolment in a course: identity, join and pass dates, pass state, progress,
 * durations and the source of the enrolment, plus links to a Course and a PcUserCourse. Constants
 * supply the header names for the caller's identity and the codes for pass state, pass target and
 * source type. Pass targets are kept in one comma-separated string, which addPassTarget appends to
 * and isPassTarget searches.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import java.util.Date;

public class UserCourse{

	  	/**
	  	 * CourseFeignClient.listUsercourse uses this as the name of the request header that
	  	 * carries the current user ID.
	  	 */
	  	public static final String CURRENT_USER_ID = "authService.USERID";

	    public static final String CURRENT_USER_NAME = "authService.USERNAME";

	    public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";

	    public static final String CURRENT_DEPARTID = "authService.DEPARTID";
	    
	    public static final String CURRENT_LOGINID = "authService.LOGINID";

	    /**
	     * These are the pass state codes held in the Integer passState. The field itself accepts
	     * any value and can be null.
	     */
	    public static final int PASS_STATE_Y = 1;
	    public static final int PASS_STATE_N = 0;

	    /**
	     * These single-character codes are stored in passTarget by addPassTarget and tested with
	     * isPassTarget.
	     */
	    public static final char PASS_TARGET_COURSE = 'C';
	    public static final char PASS_TARGET_EXAM = 'E';
	    
	    /**
	     * These are the codes for sourceType. sourceID is a separate string field with its own
	     * accessors.
	     */
	    public static final int USER_COURSE_SOURCE_TYPE_LIBRARY = 1;
	    public static final int USER_COURSE_SOURCE_TYPE_CLASS = 2;
	    
	    private String userCourseID;

	    private String courseID;

	    private String userID;

	    private String userName;

	    //加入日期
	    private Date joinDate;

	    //是否通过
	    private Integer passState;

	    //通过条件
	    private String passTarget;

	    //通过日期
	    private Date passDate;

	    //学习进度
	    private Double learningProgress;

	    //学习时长
	    private Long learningDuration;

	    private Double learningHour;

	    //用户学习课程状态
	    private Integer state;

	    //用户参加课程来源
	    private Integer sourceType;

	    private String sourceID;

	    //课程总时长
	    private Double totalLearningDuration;
	    
	    private Course course;

		/**
		 * PcUserCourse embeds its own UserCourse. This link and that embedded object are separate
		 * references, and setPcUserCourse does not connect them.
		 */
		private PcUserCourse pcUserCourse;
	    //课程总时长
	    private Long courseDuration;
	    
		private Integer passNum;


	    public Integer getPassNum() {
			return passNum;
		}

		public void setPassNum(Integer passNum) {
			this.passNum = passNum;
		}

		/**
		 * Searches the whole string for the character, so with passTarget "C,E" a call with 'E'
		 * returns true. A null or empty passTarget returns false.
		 */
		public boolean isPassTarget(char target){
	        return (passTarget != null && passTarget.indexOf(target) != -1);
	    }

	    /**
	     * Builds the comma-separated list. Adding 'C' to a null or "" value gives "C", and then
	     * adding 'E' gives "C,E". There is no duplicate check, so adding 'C' again gives "C,E,C".
	     */
	    public void addPassTarget(char target) {

	        if(this.passTarget != null && !"".equals(this.passTarget)){
	            this.passTarget = this.passTarget + ',' + String.valueOf(target);
	        }else{
	            this.passTarget = String.valueOf(target);
	        }
	    }

	    public PcUserCourse getPcUserCourse() {
	        return pcUserCourse;
	    }

	    public void setPcUserCourse(PcUserCourse pcUserCourse) {
	        this.pcUserCourse = pcUserCourse;
	    }

	    public Course getCourse() {
	        return course;
	    }

	    public void setCourse(Course course) {
	        this.course = course;
	    }

	    public String getUserCourseID() {
	        return userCourseID;
	    }

	    public void setUserCourseID(String userCourseID) {
	        this.userCourseID = userCourseID;
	    }

	    public String getCourseID() {
	        return courseID;
	    }

	    public void setCourseID(String courseID) {
	        this.courseID = courseID;
	    }

	    public String getUserID() {
	        return userID;
	    }

	    public void setUserID(String userID) {
	        this.userID = userID;
	    }

	    public String getUserName() {
	        return userName;
	    }

	    public void setUserName(String userName) {
	        this.userName = userName;
	    }

	    public Date getJoinDate() {
	        return joinDate;
	    }

	    public void setJoinDate(Date joinDate) {
	        this.joinDate = joinDate;
	    }

	    public Integer getPassState() {
	        return passState;
	    }

	    public void setPassState(Integer passState) {
	        this.passState = passState;
	    }

	    public Date getPassDate() {
	        return passDate;
	    }

	    public void setPassDate(Date passDate) {
	        this.passDate = passDate;
	    }

	    public Double getLearningProgress() {
	        return learningProgress;
	    }

	    public void setLearningProgress(Double learningProgress) {
	        this.learningProgress = learningProgress;
	    }

	    public Long getLearningDuration() {
	        return learningDuration;
	    }

	    public void setLearningDuration(Long learningDuration) {
	        this.learningDuration = learningDuration;
	    }

	    public Double getLearningHour() {
	        return learningHour;
	    }

	    public void setLearningHour(Double learningHour) {
	        this.learningHour = learningHour;
	    }

	    public Integer getState() {
	        return state;
	    }

	    public void setState(Integer state) {
	        this.state = state;
	    }

	    public String getPassTarget() {
	        return passTarget;
	    }

	    /**
	     * Replaces the whole list and skips the comma format that addPassTarget keeps, so the
	     * string is stored exactly as given.
	     */
	    public void setPassTarget(String passTarget) {
	        this.passTarget = passTarget;
	    }

	    public Double getTotalLearningDuration() {
	        return totalLearningDuration;
	    }

	    public void setTotalLearningDuration(Double totalLearningDuration) {
	        this.totalLearningDuration = totalLearningDuration;
	    }

	    public Integer getSourceType() {
	        return sourceType;
	    }

	    public void setSourceType(Integer sourceType) {
	        this.sourceType = sourceType;
	    }

	    public String getSourceID() {
	        return sourceID;
	    }

	    public void setSourceID(String sourceID) {
	        this.sourceID = sourceID;
	    }

	    public Long getCourseDuration() {
			return courseDuration;
		}

		public void setCourseDuration(Long courseDuration) {
			this.courseDuration = courseDuration;
		}

}
