/*
 * Request body for saving a class's course arrangements in one batch. It carries the class ID, the
 * training dates and a list of per-period arrangement groups.
 */
package com.belvefen.pd.elearning.classes.classesface.web.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**课程安排 - 批量保存时使用
 *
 **/
public class CourseArrangementBatch {
    private String classID;
    /**
     * Has no default, so it stays null until set.
     */
    private Date[] trainingDates;
    /**
     * Starts as an empty list so callers can add to it at once. The setter can still replace it
     * with null.
     */
    private List<CourseArrangementModel> courseArrangementList = new ArrayList<>();


    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Date[] getTrainingDates() {
        return trainingDates;
    }

    public void setTrainingDates(Date[] trainingDates) {
        this.trainingDates = trainingDates;
    }

    public List<CourseArrangementModel> getCourseArrangementList() {
        return courseArrangementList;
    }

    public void setCourseArrangementList(List<CourseArrangementModel> courseArrangementList) {
        this.courseArrangementList = courseArrangementList;
    }
}
