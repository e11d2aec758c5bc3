/*
 * Log record of a course's top placement: its own ID, the course ID, the topDate, and a top index
 * kept as a String.
 */
package com.belvefen.pd.elearning.course.vod.coursetop.service;

import java.util.Date;

public class CourseTopLog {

    private String courseTopLogID;
    /**
     * java.util.Date is mutable, and the accessors pass the same instance in and out, so code that
     * shares it sees each other's changes.
     */
    private Date topDate;
    private String topIdx;
    private String courseID;

    public String getCourseTopLogID() {
        return courseTopLogID;
    }

    public void setCourseTopLogID(String courseTopLogID) {
        this.courseTopLogID = courseTopLogID;
    }

    public Date getTopDate() {
        return topDate;
    }

    public void setTopDate(Date topDate) {
        this.topDate = topDate;
    }

    public String getTopIdx() {
        return topIdx;
    }

    public void setTopIdx(String topIdx) {
        this.topIdx = topIdx;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
