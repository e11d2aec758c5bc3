/*
 * Carries the data of one courseware item in mutable fields with paired getters and setters and no
 * validation; Course nests one of these as its courseware field.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

public class CoursewareModel {

    private String coursewareID;

    /**
     * Kept apart from coursewareID and linkCoursewareID; this class ties none of the three IDs to
     * another.
     */
    private String vodCoursewareID;

    private String coursewareName;

    private Integer coursewareType;

    /**
     * A Long wrapper, so a missing duration stays null, and unboxing it without a check would
     * throw a NullPointerException.
     */
    private Long coursewareDuration;

    //在线地址（视频地址、提纲、附件如有多个以逗号分隔）
    private String sourceLocation;

    /**
     * Stored as an Integer flag with no value set defined here, and left null until it is set.
     */
    private Integer compatibleIe7;

    private String linkCoursewareID;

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

    /**
     * Stores the address string whole; this class never splits it, so a reader that needs the
     * separate addresses must split on commas itself.
     */
    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }
}
