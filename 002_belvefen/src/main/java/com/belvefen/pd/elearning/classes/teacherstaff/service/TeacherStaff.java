/*
 * Holds one teaching staff record as plain fields with no logic. These cover the teacher's names
 * and work unit, an Integer state that takes the two constants below, a failure reason, and audit
 * triples of ID, name and time. The audit triples record creation, the last activation, the last
 * invalidation and the last change. The teacher's lecture topics travel in a list alongside. The
 * staff mapper adds, updates and pages these objects, and TeachingStaffQuery filters them.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.service;

import java.util.Date;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TeacherStaff {

    /** Teacher state: 1 active, 2 inactive. */
    public static final int ACTIVATION = 1;
    /**
     * teacherState is an Integer. Comparing it with these int constants unboxes it and throws
     * NullPointerException while it is still null.
     */
    public static final int NOT_ACTIVATION = 2;

    private String teachingStaffId;
    private String workUnit;
    /**
     * Boxed, so a record can leave the state unset.
     */
    private Integer teacherState;
    private String teacherForeignName;
    private String teacherName;
    private Date createTime;
    private String createUserId;
    private String createUserName;
    /**
     * A free-text reason kept on the record. Nothing in this class sets it together with the
     * state.
     */
    private String failureReason;
    /**
     * The first audit triple: ID, name and time of whoever last set the record active. The three
     * fields are set separately, so callers must fill all three together.
     */
    private String lastEffectiveId;
    private String lastEffectiveName;
    private Date lastEffectiveTime;
    /**
     * Same ID, name and time pattern for the last invalidation.
     */
    private String lastInvalidId;
    private String lastInvalidName;
    private Date lastInvalidTime;
    /**
     * Same pattern for the last change of any kind.
     */
    private String lastModifyId;
    private String lastModifyName;
    private Date lastModifyTime;
    /**
     * Not filled by any setter here, so it is null unless a caller or mapper sets it. Each entry's
     * teachingStaffId should equal this record's teachingStaffId.
     */
    private List<LectureTopics> lectureTopicsList;

    public String getTeachingStaffId() {
        return teachingStaffId;
    }

    public void setTeachingStaffId(String teachingStaffId) {
        this.teachingStaffId = teachingStaffId;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public Integer getTeacherState() {
        return teacherState;
    }

    public void setTeacherState(Integer teacherState) {
        this.teacherState = teacherState;
    }

    public String getTeacherForeignName() {
        return teacherForeignName;
    }

    public void setTeacherForeignName(String teacherForeignName) {
        this.teacherForeignName = teacherForeignName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getLastEffectiveId() {
        return lastEffectiveId;
    }

    public void setLastEffectiveId(String lastEffectiveId) {
        this.lastEffectiveId = lastEffectiveId;
    }

    public String getLastEffectiveName() {
        return lastEffectiveName;
    }

    public void setLastEffectiveName(String lastEffectiveName) {
        this.lastEffectiveName = lastEffectiveName;
    }

    public Date getLastEffectiveTime() {
        return lastEffectiveTime;
    }

    public void setLastEffectiveTime(Date lastEffectiveTime) {
        this.lastEffectiveTime = lastEffectiveTime;
    }

    public String getLastInvalidId() {
        return lastInvalidId;
    }

    public void setLastInvalidId(String lastInvalidId) {
        this.lastInvalidId = lastInvalidId;
    }

    public String getLastInvalidName() {
        return lastInvalidName;
    }

    public void setLastInvalidName(String lastInvalidName) {
        this.lastInvalidName = lastInvalidName;
    }

    public Date getLastInvalidTime() {
        return lastInvalidTime;
    }

    public void setLastInvalidTime(Date lastInvalidTime) {
        this.lastInvalidTime = lastInvalidTime;
    }

    public String getLastModifyId() {
        return lastModifyId;
    }

    public void setLastModifyId(String lastModifyId) {
        this.lastModifyId = lastModifyId;
    }

    public String getLastModifyName() {
        return lastModifyName;
    }

    public void setLastModifyName(String lastModifyName) {
        this.lastModifyName = lastModifyName;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public List<LectureTopics> getLectureTopicsList() {
        return lectureTopicsList;
    }

    public void setLectureTopicsList(List<LectureTopics> lectureTopicsList) {
        this.lectureTopicsList = lectureTopicsList;
    }
}
