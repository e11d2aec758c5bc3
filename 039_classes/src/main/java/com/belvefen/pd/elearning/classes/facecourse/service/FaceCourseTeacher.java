/*
 * Models one link between a face course and a teacher, along with the teacher's display details.
 * The DAO takes this type to add, update and list such links, and returns it from the per-teacher
 * count query.
 */
package com.belvefen.pd.elearning.classes.facecourse.service;

public class FaceCourseTeacher {
    private String courseTeacherID;
    private String teacherID;
    /**
     * The setters for teacherIDs and courseArrangeList store the caller's array without copying
     * it, so the caller and this object share the same array.
     */
    private String[] teacherIDs;
    private String teacherName;
    private String teacherPosition;
    private String faceCourseID;
    /**
     * Kept separate from teacherID, and nothing in this class ties the two together.
     */
    private String teacherUserID;
    private String teacherDesc;
    private String[] courseArrangeList;
    /**
     * In the service's teacherFaceCourseNum, this count becomes the map value keyed by teacherID,
     * so a row with a null count gives a null entry.
     */
    private Integer faceCourseNum;

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public String[] getCourseArrangeList() {
        return courseArrangeList;
    }

    public void setCourseArrangeList(String[] courseArrangeList) {
        this.courseArrangeList = courseArrangeList;
    }

    public String getTeacherUserID() {
        return teacherUserID;
    }

    public void setTeacherUserID(String teacherUserID) {
        this.teacherUserID = teacherUserID;
    }

    public void setCourseTeacherID(String courseTeacherID) {
        this.courseTeacherID = courseTeacherID;
    }

    public String getCourseTeacherID() {
        return courseTeacherID;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public void setTeacherIDs(String[] teacherIDs) {
        this.teacherIDs = teacherIDs;
    }

    public String[] getTeacherIDs() {
        return teacherIDs;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherPosition(String teacherPosition) {
        this.teacherPosition = teacherPosition;
    }

    public String getTeacherPosition() {
        return teacherPosition;
    }

    public void setFaceCourseID(String faceCourseID) {
        this.faceCourseID = faceCourseID;
    }

    public String getFaceCourseID() {
        return faceCourseID;
    }

    public Integer getFaceCourseNum() {
        return faceCourseNum;
    }

    public void setFaceCourseNum(Integer faceCourseNum) {
        this.faceCourseNum = faceCourseNum;
    }
}
