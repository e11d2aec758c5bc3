package com.belvefen.pd.elearning.classes.classesbasic.temp.file;

/**
 * Value object of its callers: the fields they read and set.
 */
public class CourseFile {

    private Long duration;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
