/*
 * Holds one target record as it passes between controller, service and mapper, together with its
 * list of options. The controller fills the create fields on insert and the disable fields on
 * disable. After the insert it reads targetID to attach each option to the new target. State 1
 * marks a target enabled and 2 disabled, and only enabled targets count in the controller's
 * duplicate check.
 */
package com.belvefen.pd.elearning.zlb.zlbtarget.service;

import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;

import java.util.Date;
import java.util.List;

/**
 * 指标
 *
 */
public class ZlbTarget {

    // 指标状态 启用
    public final static Integer TARGET_STATE_ENABLE = 1;

    // 指标状态 停用
    public final static Integer TARGET_STATE_DISABLE = 2;

    // 指标类型 班级
    public final static String TARGET_TYPE_CLASS = "CLASS";

    // 指标类型 课程
    public final static String TARGET_TYPE_COURSE = "COURSE";

    /**
     *  指标ID
     */
    private String targetID;

    /**
     *  指标名称
     */
    private String targetName;

    /**
     *  指标类型
     */
    private String targetType;

    /**
     *  指标分组
     */
    private String targetGroup;

    /**
     *  指标编号
     */
    private String targetNumber;

    /**
     *  指标状态
     */
    private Integer targetState;

    /**
     *  创建人
     */
    private String createUserID;

    /**
     *  创建时间
     */
    private Date createTime;

    /**
     *  失效人
     */
    private String disableUserID;

    /**
     *  失效时间
     */
    private Date disableTime;


    /**
     * 填空题是否在前
     */
    private Integer questionType;

    /**
     * 创建人name
     */
    private String createUserName;

    /**
     * 失效人name
     */
    private String disableUserName;

    /**
     * 指标题目关联表
     */
    private List<ZlbTargetOption> optionList;


    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    /**
     * The controller copies this value onto each option after insert and update, so it has to be
     * present on this object once the insert call returns; otherwise the options get a null target
     * ID.
     */
    public String getTargetID() {
        return this.targetID;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public void setTargetGroup(String targetGroup) {
        this.targetGroup = targetGroup;
    }

    public String getTargetGroup() {
        return this.targetGroup;
    }

    /**
     * The controller rejects a number already used by another enabled target of the same type and
     * group, checked separately from the name.
     */
    public void setTargetNumber(String targetNumber) {
        this.targetNumber = targetNumber;
    }

    public String getTargetNumber() {
        return this.targetNumber;
    }

    /**
     * Expected values are TARGET_STATE_ENABLE (1), forced on insert, and TARGET_STATE_DISABLE (2),
     * set by the disable endpoint; a state the client sends on insert is overwritten.
     */
    public void setTargetState(Integer targetState) {
        this.targetState = targetState;
    }

    public Integer getTargetState() {
        return this.targetState;
    }

    public void setCreateUserID(String createUserID) {
        this.createUserID = createUserID;
    }

    public String getCreateUserID() {
        return this.createUserID;
    }

    /**
     * On insert the controller replaces any client value with the server's current time and takes
     * the creator from the request header.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setDisableUserID(String disableUserID) {
        this.disableUserID = disableUserID;
    }

    public String getDisableUserID() {
        return this.disableUserID;
    }

    public void setDisableTime(Date disableTime) {
        this.disableTime = disableTime;
    }

    public Date getDisableTime() {
        return this.disableTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getDisableUserName() {
        return disableUserName;
    }

    public void setDisableUserName(String disableUserName) {
        this.disableUserName = disableUserName;
    }

    public List<ZlbTargetOption> getOptionList() {
        return optionList;
    }

    /**
     * On insert each option gets this target's ID and is stored after the target. On update the
     * stored options are deleted first and this list is stored again, so a null list removes them
     * all.
     */
    public void setOptionList(List<ZlbTargetOption> optionList) {
        this.optionList = optionList;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }
}
