/*
 * Holds a title, a start and end Date, and a current flag for one entry of a week view.
 */
package com.belvefen.pd.elearning.classes.classesface.web.model;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class CourseArrangementWeekModel {

    private Date endTime;
    private Date startTime;
    /**
     * A Boolean wrapper, so an unset flag is null rather than false, and unboxing it directly, as
     * in if (getCurrent()), would throw NullPointerException.
     */
    private Boolean current;
    private String title;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
