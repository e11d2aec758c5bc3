/*
 * Holds one courseware row for the duration migration. It carries the ID used as the update key,
 * the stored duration compared against the file's whole-second duration, and the source location
 * used as the file service's file ID.
 */
package com.belvefen.pd.elearning.classes.classesbasic.temp.file;

public class TempCourseware {

    private String vodCoursewareID;

    private Long coursewareDuration;

    private String sourceLocation;

    public String getVodCoursewareID() {
        return vodCoursewareID;
    }

    public void setVodCoursewareID(String vodCoursewareID) {
        this.vodCoursewareID = vodCoursewareID;
    }

    public Long getCoursewareDuration() {
        return coursewareDuration;
    }

    public void setCoursewareDuration(Long coursewareDuration) {
        this.coursewareDuration = coursewareDuration;
    }

    public String getSourceLocation() {
        return sourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }
}
