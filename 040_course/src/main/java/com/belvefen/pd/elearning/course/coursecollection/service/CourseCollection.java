/*
 * Plain data holder for one course collection, pairing a user with a course; it is read and
 * written through CourseCollectionDao and bound from request parameters by the controllers.
 */
package com.belvefen.pd.elearning.course.coursecollection.service;

import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;

import java.util.Date;

/**
 * <p> Description:CourseCollection
 */
public class CourseCollection {

    private String collectionID;
    private String userID;
    private String courseID;
    /**
     * CourseCollectionServiceImpl stamps this with the current time on add, replacing any value
     * the caller sent.
     */
    private Date createDate;
    /**
     * Filled only by PcCourseCollectionController's list, with the user's course record for the
     * same courseID, and null otherwise.
     */
    private PcUserCourse userCourse;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public String getCollectionID() {

        return collectionID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseID() {
        return courseID;
    }

    public PcUserCourse getUserCourse() {
        return userCourse;
    }

    public void setUserCourse(PcUserCourse userCourse) {
        this.userCourse = userCourse;
    }
}
