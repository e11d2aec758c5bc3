/*
 * A data holder for one courseware. It carries identity, type, the source and converted file
 * details, maker, validity state, creator, IE7 compatibility flags with their linked zip
 * courseware IDs, the user's learn state and an attached list of CoursewareExam entries. The
 * public constants give the codes meant for learnState (1 learning, 2 learned) and for
 * coursewareType (1 doc, 2 AICC, 3 SCORM, 4 Flash). Both fields are Integer objects, so they
 * accept null or any other number without complaint. Apart from the constants, the class has only
 * fields with plain getters and setters.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;

import java.util.Date;
import java.util.List;

public class CoursewareModel {

    /**学习状态（正在学习）*/
    public final static int LEARN_STATE_ING = 1;
    /**学习状态（已经学习）*/
    public final static int LEARN_STATE_ED = 2;

    /**课件类型（doc）*/
    public final static int COURSEWARE_TYPE_DOC = 1;
    /**课件类型（AICC）*/
    public final static int COURSEWARE_TYPE_AICC = 2;
    /**课件类型（SCORM）*/
    public final static int COURSEWARE_TYPE_SCORM = 3;
    /**课件类型（FLASH）*/
    public final static int COURSEWARE_TYPE_FLASH = 4;

    /**课件id*/
    private String vodCoursewareID;
    /**课件名称*/
    private String coursewareName;
    /**课件类型*/
    private Integer coursewareType;
    /**源文件SIZE*/
    private Double sourceSize;
    /**课件时长(单位为秒)*/
    private Long coursewareDuration;
    /**建议学习时长（单位为分钟）*/
    private Long suggestDuration;
    /**源文件格式*/
    private String sourceFmt;
    /**源文件地址*/
    private String sourceLocation;
    /**源文件的MD5值*/
    private String sourceFileMd5;
    /**课件是否需要转码*/
    private Integer isTransform;
    /**转换后的文件size*/
    private Double targetSize;
    /**转换后的文件格式*/
    private String targetFmt;
    /**转换后的文件地址（一个文件夹路径）*/
    private String targetLocation;
    /**制作单位*/
    private String coursewareFirm;
    /**制作日期*/
    private Date makeDate;
    /**状态（有效性）*/
    private Integer state;
    /**创建人*/
    private String createUser;
    /**创建时间*/
    private Date createDate;
    /**
     * This IE7 flag has no type prefix. Its aicc-prefixed twin, aiccCompatibleIe7, has separate
     * accessors, so setting one never changes the other.
     */
    private Integer compatibleIe7;
    /** flash课件关联的zip课件ID */
    private String linkCoursewareID;
    /**ie7兼容标识*/
    private Integer aiccCompatibleIe7;
    /** aicc课件关联的zip课件ID */
    private String aiccLinkCoursewareID;
    /**学习状态 1正在学习 2已完成*/
    private Integer learnState;


    /**
     * Returns the list object itself, not a copy. It stays null until setExamList is called,
     * because examList has no initializer.
     */
    public List<CoursewareExam> getExamList() {
        return examList;
    }

    public void setExamList(List<CoursewareExam> examList) {
        this.examList = examList;
    }

    /**
     * This field is declared after its accessors. Java resolves fields anywhere in the class body,
     * so this order has no effect.
     */
    private List<CoursewareExam> examList;

    public String getLinkCoursewareID() {
        return linkCoursewareID;
    }

    public void setLinkCoursewareID(String linkCoursewareID) {
        this.linkCoursewareID = linkCoursewareID;
    }

    /**
     * Expected to be LEARN_STATE_ING or LEARN_STATE_ED, but nothing here enforces that. Null means
     * no state has been set.
     */
    public Integer getLearnState() {
        return learnState;
    }

    public void setLearnState(Integer learnState) {
        this.learnState = learnState;
    }

    public String getVodCoursewareID() {
        return vodCoursewareID;
    }

    public void setVodCoursewareID(String vodCoursewareID) {
        this.vodCoursewareID = vodCoursewareID;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    /**
     * The type is a boxed Integer. Comparing it with == against a COURSEWARE_TYPE_* constant
     * unboxes it and throws NullPointerException when the type is unset, so use equals on the
     * constant's value instead.
     */
    public Integer getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareType(Integer coursewareType) {
        this.coursewareType = coursewareType;
    }

    public Double getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(Double sourceSize) {
        this.sourceSize = sourceSize;
    }

    /**
     * The duration is in seconds.
     */
    public Long getCoursewareDuration() {
        return coursewareDuration;
    }

    public void setCoursewareDuration(Long coursewareDuration) {
        this.coursewareDuration = coursewareDuration;
    }

    /**
     * This value is in minutes, while coursewareDuration is in seconds, so multiply by 60 before
     * comparing them. For example, a suggestion of 5 matches a duration of 300.
     */
    public Long getSuggestDuration() {
        return suggestDuration;
    }

    public void setSuggestDuration(Long suggestDuration) {
        this.suggestDuration = suggestDuration;
    }

    public String getSourceFmt() {
        return sourceFmt;
    }

    public void setSourceFmt(String sourceFmt) {
        this.sourceFmt = sourceFmt;
    }

    public String getSourceLocation() {
        return sourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public String getSourceFileMd5() {
        return sourceFileMd5;
    }

    public void setSourceFileMd5(String sourceFileMd5) {
        this.sourceFileMd5 = sourceFileMd5;
    }

    /**
     * This is an Integer flag rather than a boolean, so a null value is possible and must be
     * handled before any unboxing.
     */
    public Integer getIsTransform() {
        return isTransform;
    }

    public void setIsTransform(Integer isTransform) {
        this.isTransform = isTransform;
    }

    public Double getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(Double targetSize) {
        this.targetSize = targetSize;
    }

    public String getTargetFmt() {
        return targetFmt;
    }

    public void setTargetFmt(String targetFmt) {
        this.targetFmt = targetFmt;
    }

    public String getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(String targetLocation) {
        this.targetLocation = targetLocation;
    }

    public String getCoursewareFirm() {
        return coursewareFirm;
    }

    public void setCoursewareFirm(String coursewareFirm) {
        this.coursewareFirm = coursewareFirm;
    }

    /**
     * Like createDate, this returns the stored Date object itself, so changing it also changes the
     * model.
     */
    public Date getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(Date makeDate) {
        this.makeDate = makeDate;
    }

    /**
     * The codes for this validity state are not defined in this class, and the setter stores any
     * Integer, including null.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getCompatibleIe7() {
        return compatibleIe7;
    }

    public void setCompatibleIe7(Integer compatibleIe7) {
        this.compatibleIe7 = compatibleIe7;
    }

    public Integer getAiccCompatibleIe7() {
        return aiccCompatibleIe7;
    }

    public void setAiccCompatibleIe7(Integer aiccCompatibleIe7) {
        this.aiccCompatibleIe7 = aiccCompatibleIe7;
    }

    /**
     * The AICC flag and link ID are kept apart from compatibleIe7 and linkCoursewareID, so each
     * pair must be set through its own accessors.
     */
    public String getAiccLinkCoursewareID() {
        return aiccLinkCoursewareID;
    }

    public void setAiccLinkCoursewareID(String aiccLinkCoursewareID) {
        this.aiccLinkCoursewareID = aiccLinkCoursewareID;
    }
}
