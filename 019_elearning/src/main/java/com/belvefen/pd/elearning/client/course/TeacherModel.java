/*
 * Holds a course teacher's ID and name as two plain, mutable properties; the accessors store and
 * return values without any check or conversion.
 */
package com.belvefen.pd.elearning.client.course;

/**
 * A teacher of a course.
 */
public class TeacherModel {
    private String teacherID;
    private String teacherName;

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
}
