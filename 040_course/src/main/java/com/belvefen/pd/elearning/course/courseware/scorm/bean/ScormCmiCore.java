/*
 * Wraps a ScormCmiCoreEntity and has no state of its own: every getter and setter reads or writes
 * the same property on that entity. toEntity returns the wrapped instance itself. Changes made
 * through this wrapper after the call therefore still show in the returned entity, and the reverse
 * also holds. The no-argument constructor makes a fresh entity. The other constructor shares the
 * one it is given.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCoreEntity;

/**
 * 学生数据
 */
public class ScormCmiCore {

    /**
     * The only field; every accessor reaches through it, so it must be non-null before any of them
     * runs.
     */
    private ScormCmiCoreEntity cmicoreEntity;

    /**
     * Returns the live instance, not a copy, so the wrapper and the caller share one entity.
     */
    public ScormCmiCoreEntity toEntity() {
        return cmicoreEntity;
    }

    /**
     * A new empty entity lets a wrapper be filled with setters from scratch.
     */
    public ScormCmiCore() {
        cmicoreEntity = new ScormCmiCoreEntity();
    }

    /**
     * Shares the given entity without checking it; with null, the first accessor call throws
     * NullPointerException.
     */
    public ScormCmiCore(ScormCmiCoreEntity cmicoreEntity) {
        this.cmicoreEntity = cmicoreEntity;
    }
    
    public String getId() {
        return cmicoreEntity.getId();
    }

    public void setId(String id) {
        cmicoreEntity.setId(id);
    }

    public String getCourseNumber() {
        return cmicoreEntity.getCourseNumber();
    }

    public void setCourseNumber(String courseNumber) {
        cmicoreEntity.setCourseNumber(courseNumber);
    }

    public String getScoId() {
        return cmicoreEntity.getScoId();
    }

    public void setScoId(String scoId) {
        cmicoreEntity.setScoId(scoId);
    }

    public String getStudentId() {
        return cmicoreEntity.getStudentId();
    }

    public void setStudentId(String studentId) {
        cmicoreEntity.setStudentId(studentId);
    }

    public String getStudentName() {
        return cmicoreEntity.getStudentName();
    }

    public void setStudentName(String studentName) {
        cmicoreEntity.setStudentName(studentName);
    }

    public String getLessonLocation() {
        return cmicoreEntity.getLessonLocation();
    }

    public void setLessonLocation(String lessonLocation) {
        cmicoreEntity.setLessonLocation(lessonLocation);
    }

    public String getCredit() {
    	return cmicoreEntity.getCredit();
    }

    public void setCredit(String credit) {
    	cmicoreEntity.setCredit(credit);
    }
    
    public String getLessonStatus() {
		return cmicoreEntity.getLessonStatus();
	}

	public void setLessonStatus(String lessonStatus) {
		cmicoreEntity.setLessonStatus(lessonStatus);
	}
	
    public String getEntry() {
    	return cmicoreEntity.getEntry();
    }

    public void setEntry(String entry) {
    	cmicoreEntity.setEntry(entry);
    }

    public String getScoreRaw() {
    	return cmicoreEntity.getScoreRaw();
    }

    public void setScoreRaw(String scoreRaw) {
    	cmicoreEntity.setScoreRaw(scoreRaw);
    }

    public String getScoreMax() {
    	return cmicoreEntity.getScoreMax();
    }

    public void setScoreMax(String scoreMax) {
    	cmicoreEntity.setScoreMax(scoreMax);
    }

    public String getScoreMin() {
    	return cmicoreEntity.getScoreMin();
    }

    public void setScoreMin(String scoreMin) {
    	cmicoreEntity.setScoreMin(scoreMin);
    }

    public String getTotalTime() {
    	return cmicoreEntity.getTotalTime();
    }

    public void setTotalTime(String totalTime) {
    	cmicoreEntity.setTotalTime(totalTime);
    }

    public String getLessonMode() {
    	return cmicoreEntity.getLessonMode();
    }

    public void setLessonMode(String lessonMode) {
    	cmicoreEntity.setLessonMode(lessonMode);
    }

    /**
     * Exit is stored under the entity's exitInfo property, so the names differ between wrapper and
     * entity.
     */
    public String getExitInfo() {
    	return cmicoreEntity.getExitInfo();
    }

    public void setExitInfo(String exitInfo) {
    	cmicoreEntity.setExitInfo(exitInfo);
    }

    public String getSessionTime() {
    	return cmicoreEntity.getSessionTime();
    }

    public void setSessionTime(String sessionTime) {
    	cmicoreEntity.setSessionTime(sessionTime);
    }

    /**
     * highStatus and highScore are passed through like the other properties; nothing here derives
     * them from lessonStatus or scoreRaw.
     */
    public String getHighStatus() {
    	return cmicoreEntity.getHighStatus();
    }

    public void setHighStatus(String highStatus) {
    	cmicoreEntity.setHighStatus(highStatus);
    }

    public String getHighScore() {
    	return cmicoreEntity.getHighScore();
    }

    public void setHighScore(String highScore) {
    	cmicoreEntity.setHighScore(highScore);
    }
     
}
