/*
 * Carries one class member's homework submission between the web layer, the service and MyBatis.
 * Its fields hold the submission record, the state code, review and sharing details, and
 * request-only extras such as the ID arrays, deletion markers and file counts. Its accessors only
 * read and write fields and check nothing.
 */
package com.belvefen.pd.elearning.classes.classhomework.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;

import java.util.Date;

/**
 * Plain mutable bean: no equals or hashCode, and no validation.
 */
public class KClassUserHomework {

    /**
     * userHomeworkState holds one of these four string codes. Because they are strings,
     * comparisons must use equals rather than ==.
     */
    public static final String HOMEWORK_STATE_SUBMIT_NO = "0";//老师撤回 未提交
    public static final String HOMEWORK_STATE_SUBMIT_YES = "1";//老师撤回 已提交
    public static final String HOMEWORK_STATE_PASS_NO = "2";//老师评阅 未通过
    public static final String HOMEWORK_STATE_PASS_YES = "3";//老师评阅 已通过

    /**
     * ID
     * <p>
     * 数据库字段： ID
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String classUserHomeworkID;

    /**
     * ID
     */
    private String[] classUserHomeworkIDs;

    /**
     * 提交时间
     * <p>
     * 数据库字段： SUMIT_DATE
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private Date sumitDate;

    /**
     * 作业状态 2：未通过 3:已通过
     * <p>
     * 数据库字段： HOMEWORK_STATE
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String userHomeworkState;

    /**
     * 评阅日期
     * <p>
     * 数据库字段： EVALUATE_DATE
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private Date evaluateDate;

    /**
     * 评阅意见
     * <p>
     * 数据库字段： EVALUATE_COMMENT
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String evaluateComment;

    /**
     * 分数
     * <p>
     * 数据库字段： SCORE
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private Double score;

    /**
     * Unlike its neighbours, no column is documented for this field. It sits beside homeworkAttrID
     * and is read and written independently of it.
     */
    private String homeworkAttrName;

    /**
     * 作业附件ID
     * <p>
     * 数据库字段： HOMEWORK_ATTR_ID
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String homeworkAttrID;

    /**
     * 班级作业ID
     * <p>
     * 数据库字段： CLASS_HOMEWORK_ID
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String classHomeworkID;

    /**
     * 班级用户ID
     * <p>
     * 数据库字段： CLASS_USER_ID
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String classUserID;

    /**
     * 作业内容
     */
    private String homeworkContent;

    /**
     * 作业图片ID
     * <p>
     * 数据库字段： HOMEWORK_IMAGE_ID
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String homeworkImageID;

    /**
     * Held alongside classUserID with nothing keeping the two in agreement. Setting one does not
     * update the other.
     */
    private ClassUser classUser;

    /**
     * 是否共享
     * <p>
     * 数据库字段： SHARED
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private Boolean shared;

    /**
     * 共享时间
     * <p>
     * 数据库字段： SHARE_DATE
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private Date shareDate;

    /**
     * 共享用户ID
     * <p>
     * 数据库字段： SHARE_USER
     * 数据库表： K_CLASS_USER_HOMEWORK
     */
    private String shareUser;

    /**
     * An array of IDs. The setter stores the caller's array itself, so later changes to that array
     * show through this object.
     */
    private String[] delAttrID;

    /**
     * Boxed, so it is null until set. Callers must null-check it before unboxing.
     */
    private Integer delImage;

    /**
     * Primitive int, so it reads 0 when never set, never null, unlike the boxed Integer fields.
     */
    private int homeworkAttrFileNum;

    /**
     * Also a primitive, defaulting to 0 for the same reason as homeworkAttrFileNum.
     */
    private int homeworkImageFileNum;

    /**
     * Boxed Integer, so it may be null. The getter is named getIsDownload, so the bean property is
     * isDownload.
     */
    private Integer isDownload;

    public int getHomeworkAttrFileNum() {
        return homeworkAttrFileNum;
    }

    public void setHomeworkAttrFileNum(int homeworkAttrFileNum) {
        this.homeworkAttrFileNum = homeworkAttrFileNum;
    }

    public int getHomeworkImageFileNum() {
        return homeworkImageFileNum;
    }

    public void setHomeworkImageFileNum(int homeworkImageFileNum) {
        this.homeworkImageFileNum = homeworkImageFileNum;
    }

    public Integer getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * Returns the internal array directly, not a copy.
     */
    public String[] getClassUserHomeworkIDs() {
        return classUserHomeworkIDs;
    }

    public void setClassUserHomeworkIDs(String[] classUserHomeworkIDs) {
        this.classUserHomeworkIDs = classUserHomeworkIDs;
    }

    public ClassUser getClassUser() {
        return classUser;
    }

    public void setClassUser(ClassUser classUser) {
        this.classUser = classUser;
    }


    public void setClassUserHomeworkID(String classUserHomeworkID) {
        this.classUserHomeworkID = classUserHomeworkID;
    }

    public String getClassUserHomeworkID() {
        return classUserHomeworkID;
    }

    /**
     * The field and accessor keep the sumit spelling of the SUMIT_DATE column.
     */
    public void setSumitDate(Date sumitDate) {
        this.sumitDate = sumitDate;
    }

    public Date getSumitDate() {
        return sumitDate;
    }

    /**
     * Accepts any string. Nothing restricts it to the four HOMEWORK_STATE constants.
     */
    public void setUserHomeworkState(String userHomeworkState) {
        this.userHomeworkState = userHomeworkState;
    }

    public String getUserHomeworkState() {
        return userHomeworkState;
    }

    public void setEvaluateDate(Date evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public Date getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateComment(String evaluateComment) {
        this.evaluateComment = evaluateComment;
    }

    public String getEvaluateComment() {
        return evaluateComment;
    }

    /**
     * A Double, so null can mean not yet scored, distinct from 0.0.
     */
    public void setScore(Double score) {
        this.score = score;
    }

    public Double getScore() {
        return score;
    }

    public void setHomeworkAttrName(String homeworkAttrName) {
        this.homeworkAttrName = homeworkAttrName;
    }

    public String getHomeworkAttrName() {
        return homeworkAttrName;
    }

    public void setHomeworkAttrID(String homeworkAttrID) {
        this.homeworkAttrID = homeworkAttrID;
    }

    public String getHomeworkAttrID() {
        return homeworkAttrID;
    }

    public void setClassHomeworkID(String classHomeworkID) {
        this.classHomeworkID = classHomeworkID;
    }

    public String getClassHomeworkID() {
        return classHomeworkID;
    }

    public void setClassUserID(String classUserID) {
        this.classUserID = classUserID;
    }

    public String getClassUserID() {
        return classUserID;
    }

    /**
     * Returns a Boolean, which may be null rather than false when sharing was never set.
     */
    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public Date getShareDate() {
        return shareDate;
    }

    public void setShareDate(Date shareDate) {
        this.shareDate = shareDate;
    }

    public String getShareUser() {
        return shareUser;
    }

    public void setShareUser(String shareUser) {
        this.shareUser = shareUser;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getHomeworkImageID() {
        return homeworkImageID;
    }

    public void setHomeworkImageID(String homeworkImageID) {
        this.homeworkImageID = homeworkImageID;
    }

    public String[] getDelAttrID() {
        return delAttrID;
    }

    public void setDelAttrID(String[] delAttrID) {
        this.delAttrID = delAttrID;
    }

    public Integer getDelImage() {
        return delImage;
    }

    public void setDelImage(Integer delImage) {
        this.delImage = delImage;
    }
}
