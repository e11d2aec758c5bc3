/*
 * Ties one lecture topic type to one teaching staff member. TeacherStaff holds a list of these,
 * and the lecture topics mapper returns them for given types or teachers.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class LectureTopics {

    private String lectureTopicsType;
    /**
     * Matches TeacherStaff.teachingStaffId, which links the topic to its teacher.
     */
    private String teachingStaffId;

    public String getLectureTopicsType() {
        return lectureTopicsType;
    }

    public void setLectureTopicsType(String lectureTopicsType) {
        this.lectureTopicsType = lectureTopicsType;
    }

    public String getTeachingStaffId() {
        return teachingStaffId;
    }

    public void setTeachingStaffId(String teachingStaffId) {
        this.teachingStaffId = teachingStaffId;
    }
}
