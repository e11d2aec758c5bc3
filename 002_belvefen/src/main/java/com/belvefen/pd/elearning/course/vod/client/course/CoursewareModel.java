/*
 * A mutable data holder describing one courseware item for a VOD course client. It carries the
 * item's identity and type code, details of the source file and the transcoded file,
 * IE7-compatibility links, the learner's state, and its attached exams. Every field is read and
 * written through plain accessors that store and return exactly what they are given, with no
 * validation or copying. The class is marked @I18n, and the name field carries a @Text
 * configuration for localized text.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;

import java.util.Date;
import java.util.List;

@I18n
public class CoursewareModel {
    /**
     * Integer codes defined for learning state, 1 and 2. The class itself never compares
     * learnState against them.
     */
    public static final int LEARN_STATE_ING = 1;
    public static final int LEARN_STATE_ED = 2;

    /**
     * 1 文档,2 AICC,3 SCROM,4 FLASH
     */
    public static final int COURSEWARE_TYPE_DOC = 1;
    /**
     * The codes listed in the comment above; coursewareType is not checked against them by this
     * class.
     */
    public static final int COURSEWARE_TYPE_AICC = 2;
    public static final int COURSEWARE_TYPE_SCORM = 3;
    public static final int COURSEWARE_TYPE_FLASH = 4;

    /**
     * Identifier of this courseware item.
     */
    private String vodCoursewareID;

    @Text(configs = {@Config(key = "chapterID", table = "Course", column = "chapterName")})
    private String coursewareName;

    /**
     * Holds a type code as an Integer, so a null value means the type has not been set.
     */
    private Integer coursewareType;

    private Double sourceSize;

    /**
     * Both durations are boxed Longs and may be null. The unit is not fixed by this class.
     */
    private Long coursewareDuration;
    /**
     * 建议播放时长
     */
    private Long suggestDuration;

    private String sourceFmt;

    /**
     * Location of the uploaded source file. The target* fields below describe the file produced by
     * transcoding.
     */
    private String sourceLocation;

    /**
     * Digest string stored as given; nothing here computes or verifies it.
     */
    private String sourceFileMd5;

    /**
     * 是否转码
     */
    private Integer isTransform;

    /**
     * Size of the transcoded output, kept apart from sourceSize so the two files can be compared.
     */
    private Double targetSize;

    private String targetFmt;

    private String targetLocation;

    private String coursewareFirm;

    private Date makeDate;

    private Integer state;

    private String createUser;

    private Date createDate;

    /**
     * This flag is paired with linkCoursewareID, just as aiccCompatibleIe7 is paired with
     * aiccLinkCoursewareID.
     */
    private Integer compatibleIe7;

    private String linkCoursewareID;

    private Integer aiccCompatibleIe7;

    private String aiccLinkCoursewareID;

    /**
     * Meant to hold one of the LEARN_STATE_* codes, although the setter accepts any Integer.
     */
    private Integer learnState;

    /**
     * Exams attached to this courseware item.
     */
    private List<CoursewareExam> examList;

    private String chapterID;

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers are visible through
     * this model.
     */
    public List<CoursewareExam> getExamList() {
        return examList;
    }

    public void setExamList(List<CoursewareExam> examList) {
        this.examList = examList;
    }

    public String getLinkCoursewareID() {
        return linkCoursewareID;
    }

    public void setLinkCoursewareID(String linkCoursewareID) {
        this.linkCoursewareID = linkCoursewareID;
    }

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

    public Long getCoursewareDuration() {
        return coursewareDuration;
    }

    public void setCoursewareDuration(Long coursewareDuration) {
        this.coursewareDuration = coursewareDuration;
    }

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
     * Date is mutable and is returned without copying, so callers share the same instance with
     * this model, as they also do with createDate.
     */
    public Date getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(Date makeDate) {
        this.makeDate = makeDate;
    }

    /**
     * A plain status code with no constants defined for it in this class.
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
     * Link target used for AICC courseware, the counterpart of linkCoursewareID.
     */
    public String getAiccLinkCoursewareID() {
        return aiccLinkCoursewareID;
    }

    public void setAiccLinkCoursewareID(String aiccLinkCoursewareID) {
        this.aiccLinkCoursewareID = aiccLinkCoursewareID;
    }
}
