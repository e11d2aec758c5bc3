package com.belvefen.pd.elearning.course.vod.course.web.model;

/**
 * A courseware as the course pages show it: the courseware model of the courseware package with
 * its ID.
 */
public class CoursewareModel extends com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel {
    private String coursewareID;

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }
}
