/*
 * Data holder for one course-to-organisation link, carrying the link's own id, the course id, and
 * both the id and the name of the training organisation.
 */
package com.belvefen.pd.elearning.course.vod.courseorg.service;

public class CourseOrg {
    /**
     * Identifies the link itself, separate from courseID; the mapper's getCourseOrg looks a link
     * up by this value.
     */
    private String courseOrgID;
    private String trainingOrgID;
    private String trainingOrgName;
    private String courseID;

    public String getCourseOrgID() {
        return courseOrgID;
    }

    public void setCourseOrgID(String courseOrgID) {
        this.courseOrgID = courseOrgID;
    }

    public String getTrainingOrgID() {
        return trainingOrgID;
    }

    public void setTrainingOrgID(String trainingOrgID) {
        this.trainingOrgID = trainingOrgID;
    }

    public String getTrainingOrgName() {
        return trainingOrgName;
    }

    public void setTrainingOrgName(String trainingOrgName) {
        this.trainingOrgName = trainingOrgName;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
