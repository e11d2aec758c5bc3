/*
 * Holds one SCORM CMI core record for a student on a SCO within a course. It covers identity
 * fields, lesson location, status, mode and entry, the raw, maximum and minimum scores, time
 * values, and a high status and score. Every field is a String with a plain getter and setter, so
 * no parsing, range check or default happens here, and each unset field stays null.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

public class ScormCmiCoreEntity {

    /**
     * Record id, held as text; the class neither generates nor checks it, so it stays null until
     * it is set.
     */
    private String id;

    /**课程编号**/
    private String courseNumber;

    /**课件产生的sco编号**/
    private String scoId;

    /**学生ID**/
    private String studentId;

    /**学生姓名**/
    private String studentName;

    /**学习位置**/
    private String lessonLocation;

    /**
     * Stored exactly as given; no list of allowed values is enforced here, and the same holds for
     * entry, lessonMode and exitInfo.
     */
    private String credit;

    /**学习状态**/
    private String lessonStatus;

    private String entry;

    /**
     * Scores are text, so nothing here checks that scoreMin <= scoreRaw <= scoreMax; a caller
     * reading a value such as "85.5" must parse it itself.
     */
    private String scoreRaw;

    private String scoreMax;

    private String scoreMin;

    /**
     * totalTime and sessionTime are separate strings; this class does not add a session's time
     * into the total, so any such summing is done outside it.
     */
    private String totalTime;

    private String lessonMode;

    private String exitInfo;

    private String sessionTime;

    /**
     * highStatus and highScore sit beside lessonStatus and scoreRaw with no link between them in
     * code, so setting one pair leaves the other unchanged.
     */
    private String highStatus;

    private String highScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getLessonLocation() {
        return lessonLocation;
    }

    public void setLessonLocation(String lessonLocation) {
        this.lessonLocation = lessonLocation;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getScoreRaw() {
        return scoreRaw;
    }

    public void setScoreRaw(String scoreRaw) {
        this.scoreRaw = scoreRaw;
    }

    public String getScoreMax() {
        return scoreMax;
    }

    public void setScoreMax(String scoreMax) {
        this.scoreMax = scoreMax;
    }

    public String getScoreMin() {
        return scoreMin;
    }

    public void setScoreMin(String scoreMin) {
        this.scoreMin = scoreMin;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getLessonMode() {
        return lessonMode;
    }

    public void setLessonMode(String lessonMode) {
        this.lessonMode = lessonMode;
    }

    public String getExitInfo() {
        return exitInfo;
    }

    public void setExitInfo(String exitInfo) {
        this.exitInfo = exitInfo;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getHighStatus() {
        return highStatus;
    }

    public void setHighStatus(String highStatus) {
        this.highStatus = highStatus;
    }

    public String getHighScore() {
        return highScore;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }
}
