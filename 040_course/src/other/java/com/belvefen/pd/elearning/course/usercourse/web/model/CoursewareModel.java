/*
 * Plain bean describing one courseware item: its ID, a separate VOD ID and linked courseware ID,
 * name, type code, duration, two location strings and an IE7 compatibility flag. It holds no
 * logic; each field is a String or boxed value that stays null until set, and nothing here relates
 * the three IDs or the two locations to each other.
 */
package com.belvefen.pd.elearning.course.usercourse.web.model;

public class CoursewareModel {

    private String coursewareID;
    private String vodCoursewareID;
    private String coursewareName;
    /**
     * Integer code; no type values are defined in this class.
     */
    private Integer coursewareType;
    /**
     * No unit is stated here for the duration.
     */
    private Long coursewareDuration;
    private String sourceLocation;
    /**
     * An Integer, not a boolean, so null, 0 and other values can all arrive; readers decide how to
     * treat each.
     */
    private Integer compatibleIe7;
    private String linkCoursewareID;
    private String coursewareLocation;

    public String getVodCoursewareID() {
        return vodCoursewareID;
    }

    public void setVodCoursewareID(String vodCoursewareID) {
        this.vodCoursewareID = vodCoursewareID;
    }

    public Integer getCompatibleIe7() {
        return compatibleIe7;
    }

    public void setCompatibleIe7(Integer compatibleIe7) {
        this.compatibleIe7 = compatibleIe7;
    }

    public String getLinkCoursewareID() {
        return linkCoursewareID;
    }

    public void setLinkCoursewareID(String linkCoursewareID) {
        this.linkCoursewareID = linkCoursewareID;
    }

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public Integer getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareType(Integer coursewareType) {
        this.coursewareType = coursewareType;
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

    public String getCoursewareLocation() {
        return coursewareLocation;
    }

    public void setCoursewareLocation(String coursewareLocation) {
        this.coursewareLocation = coursewareLocation;
    }
}
