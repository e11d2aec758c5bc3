/*
 * Mutable record of one user's learning on one courseware item: when it was first and last
 * studied, for how long, where playback stopped and how far along it is. It links to its user
 * course through userCourseID, the value deleteUserLearningDetailByUserCourse matches. The DAO
 * adds, updates, reads and lists these objects, and this class itself only holds values.
 */
package com.belvefen.pd.elearning.course.learningdetail.service;

import java.util.Date;

public class UserLearningDetail{
  
    /**
     * Identifier used by getUserLearningDetail and deleteUserLearningDetail.
     */
    private String userLearningDetailID;
      
    private String coursewareID;
      
    /**
     * Boxed, like every numeric field here, so each one is null until set and must be checked
     * before arithmetic or unboxing.
     */
    private Integer coursewareType;
      
    private String coursewareName; 
      
    private Date firstLearningDate;
      
    private Date lastLearningDate;
      
    private Long learningDuration;
      
    /**
     * The DAO's getLastPlayLength reads this value back on its own for a given user, course,
     * courseware and source.
     */
    private Long lastPlayLength;
      
    private Double learningProgress;
    
    /**
     * Parent user course; it is the key deleteUserLearningDetailByUserCourse uses to remove
     * details in bulk.
     */
    private String userCourseID;
    
    /**
     * Held beside learningDuration and lastPlayLength; nothing in the class relates them or
     * derives learningProgress from them.
     */
    private Long coursewareDuration;
 
    public String getUserLearningDetailID(){
        return userLearningDetailID;
    }
    
    public void setUserLearningDetailID(String userLearningDetailID){
        this.userLearningDetailID = userLearningDetailID;
    }
 
 
    public String getCoursewareID(){
        return coursewareID;
    }
    
    public void setCoursewareID(String coursewareID){
        this.coursewareID = coursewareID;
    }
 
    public Integer getCoursewareType(){
        return coursewareType;
    }
    
    public void setCoursewareType(Integer coursewareType){
        this.coursewareType = coursewareType;
    }
    public String getCoursewareName() {
        return coursewareName;
    }
    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }
    public Date getFirstLearningDate() {
        return firstLearningDate;
    }
    public void setFirstLearningDate(Date firstLearningDate) {
        this.firstLearningDate = firstLearningDate;
    }
    public Date getLastLearningDate() {
        return lastLearningDate;
    }
    public void setLastLearningDate(Date lastLearningDate) {
        this.lastLearningDate = lastLearningDate;
    }
    public Long getLearningDuration() {
        return learningDuration;
    }
    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }
    public Long getLastPlayLength() {
        return lastPlayLength;
    }
    public void setLastPlayLength(Long lastPlayLength) {
        this.lastPlayLength = lastPlayLength;
    }
    public Double getLearningProgress() {
        return learningProgress;
    }
    public void setLearningProgress(Double learningProgress) {
        this.learningProgress = learningProgress;
    }
    public String getUserCourseID() {
        return userCourseID;
    }
    public void setUserCourseID(String userCourseID) {
        this.userCourseID = userCourseID;
    }
    public Long getCoursewareDuration() {
        return coursewareDuration;
    }
    public void setCoursewareDuration(Long coursewareDuration) {
        this.coursewareDuration = coursewareDuration;
    }
    
    
    
  
}
