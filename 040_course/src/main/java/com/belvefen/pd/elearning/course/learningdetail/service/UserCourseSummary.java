/*
 * Per-user, per-course-type summary holding a course count, a learning duration and the last
 * learning date; the DAO's getUserCourseSummary returns lists of it.
 */
package com.belvefen.pd.elearning.course.learningdetail.service;

import java.util.Date;

public class UserCourseSummary {
    /**
     * Course type codes stored in courseType: 1 for non-required and 2 for required courses.
     */
    public static final int COURSETYPE_UNREQ=1;//“非必修”
    public static final int COURSETYPE_REQ=2;//“必修”
    
   private String userID;
   private Integer courseType;  //1：非必修      2：必修课
   private Integer courseNum;
   private Long learningDurationSec;
   private Date lastLearningDate;
   
   
   /**
    * Leaves every field null, so values come only from the setters.
    */
   public UserCourseSummary() {
       
   }
   
   /**
    * Starts the count at 0, the duration at 0L and the date at null, so a caller can add to the
    * totals straight away without null checks.
    */
   public UserCourseSummary(String userID, Integer courseType) {
    this.userID = userID;
    this.courseType = courseType;
    this.courseNum = 0;
    this.learningDurationSec = 0L;
    this.lastLearningDate = null;
}

public String getUserID() {
      return userID;
   }
   
   
   public void setUserID(String userID) {
      this.userID = userID;
   }
   
   
   public Integer getCourseType() {
      return courseType;
   }
   
   
   public void setCourseType(Integer courseType) {
      this.courseType = courseType;
   }
   
   
   public Integer getCourseNum() {
      return courseNum;
   }
   
   
   public void setCourseNum(Integer courseNum) {
      this.courseNum = courseNum;
   }
   
   
   public Long getLearningDurationSec() {
      return learningDurationSec;
   }
   
   
   public void setLearningDurationSec(Long learningDurationSec) {
      this.learningDurationSec = learningDurationSec;
   }
   
   
   public Date getLastLearningDate() {
      return lastLearningDate;
   }
   
   
   public void setLastLearningDate(Date lastLearningDate) {
      this.lastLearningDate = lastLearningDate;
   }
   
   
   
}
