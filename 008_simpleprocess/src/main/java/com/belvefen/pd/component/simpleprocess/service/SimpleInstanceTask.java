/*
 * Holds one task of a process instance as key-value entries in a ValueMap, with typed getters and
 * setters over the string keys declared below. The six-argument constructor builds a fresh
 * in-progress task: it fills in a random code when none is given, stamps an order number from the
 * clock, defaults the approver type to USER and copies the submitter details. The Map constructor
 * wraps existing values as they are, so none of those defaults apply. The approver type is stored
 * as the enum constant's name and read back through valueOf.
 */
package com.belvefen.pd.component.simpleprocess.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.component.simpleprocess.UserType;
import com.belvefen.pd.component.simpleprocess.constant.ProcessConstants;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.springframework.util.StringUtils;

/**
 * 该类用于描述一个任务的审批信息
 */
public class SimpleInstanceTask extends ValueMap {

    /**
     * Map keys for each task attribute; every getter and setter below reads or writes exactly one
     * of them.
     */
    public static final String INSTANCE_TASK_ID = "instanceTaskId";//实例任务ID
    public static final String TASK_NAME = "taskName";//任务名称
    public static final String TASK_CODE = "taskCode";//任务编码

    /**
     * The five submitter keys are filled only by the six-argument constructor, from a Submitter.
     */
    public static final String SUBMITTER_ID = "submitterId";//提交人ID
    public static final String SUBMITTER_NAME = "submitterName";//提交人名称
    public static final String SUBMIT_ORG_ID = "submitOrgId";//提交人所在组织ID
    public static final String SUBMIT_ORG_NAME = "submitOrgName";//提交人所在组织名称
    public static final String SUBMIT_TIME = "submitTime";//提交时间

    /**
     * The plan user type is kept as text, the enum constant name, not as the enum object.
     */
    public static final String PLAN_USER_TYPE = "planUserType";//计划审批人类型
    public static final String PLAN_USER_ID = "planUserId";//计划审批人

    public static final String TASK_STATE = "taskState";//任务状态
    public static final String TASK_ORDER_NUM = "taskOrderNum";//任务顺序
    public static final String HANDLER_ID = "handlerId";//任务处理人（实际处理人）
    public static final String HANDLER_NAME = "handlerName";//任务处理人名称
    public static final String HANDLE_TIME = "handleTime";//任务处理时间
    public static final String HANDLE_RESULT = "handleResult";//任务处理结果
    public static final String HANDLE_OPINION = "handleOpinion";//任务处理意见

    public static final String INSTANCE_ID = "instanceId";//实例ID

    /**
     * Leaves every key unset, including state, order number and plan user type.
     */
    public SimpleInstanceTask() {

    }

    /**
     * The instance task ID, handler fields and handle result stay unset here and are filled by the
     * setters.
     */
    public SimpleInstanceTask(String instanceId, String taskCode, String taskName,
                              Submitter submitter, UserType UserType, String planUserId) {

        // A null or empty code is replaced with a random UUID string, so each new task always
        // carries a task code.
        if (StringUtils.isEmpty(taskCode))
            taskCode = UUID.randomUUID().toString();

        this.setInstanceId(instanceId);
        this.setTaskCode(taskCode);
        this.setTaskName(taskName);
        this.setPlanUserId(planUserId);
        // The cast keeps only the low 32 bits of the millisecond clock, so the number rises with
        // creation time but wraps about every 49.7 days (2^32 ms) and may be negative.
        this.setTaskOrderNum((int) System.currentTimeMillis());
        // New tasks begin as doing (20) rather than undo (10).
        this.setTaskState(ProcessConstants.INSTANCE_TASK_STATE_DOING);

        // Here UserType names the parameter, which obscures the enum type; UserType.USER is a
        // static field read through that variable, which Java resolves without dereferencing it,
        // so a null argument yields USER.
        if (UserType == null) {
            setPlanUserType(UserType.USER);
        } else {
            setPlanUserType(UserType);
        }

        // With a null submitter the submitter keys are simply never written.
        if (submitter != null) {
            setSubmitterId(submitter.getSubmitterId());
            setSubmitterName(submitter.getSubmitterName());
            setSubmitOrgId(submitter.getSubmitOrgId());
            setSubmitOrgName(submitter.getSubmitOrgName());
            setSubmitTime(submitter.getSubmitTime());
        }

    }

    /**
     * Wraps an already populated map, for example a stored row, with no defaults added.
     */
    public SimpleInstanceTask(Map value) {
        super(value);
    }

    /**
     * Not set by either constructor, so this key stays empty until a caller assigns it.
     */
    public void setInstanceTaskId(String instanceTaskId) {
        super.setValue(INSTANCE_TASK_ID, instanceTaskId);
    }

    public String getInstanceTaskId() {
        return super.getValueAsString(INSTANCE_TASK_ID);
    }

    public void setTaskName(String taskName) {
        super.setValue(TASK_NAME, taskName);
    }

    public String getTaskName() {
        return super.getValueAsString(TASK_NAME);
    }

    public void setTaskCode(String taskCode) {
        super.setValue(TASK_CODE, taskCode);
    }

    public String getTaskCode() {
        return super.getValueAsString(TASK_CODE);
    }

    public void setPlanUserId(String planUserId) {
        super.setValue(PLAN_USER_ID, planUserId);
    }

    public String getPlanUserId() {
        return super.getValueAsString(PLAN_USER_ID);
    }

    /**
     * The constructor writes ProcessConstants.INSTANCE_TASK_STATE_DOING here; the task state codes
     * are 10, 20 and 30.
     */
    public void setTaskState(Integer taskState) {
        super.setValue(TASK_STATE, taskState);
    }

    public Integer getTaskState() {
        return super.getValueAsInteger(TASK_STATE);
    }

    /**
     * The six-argument constructor fills this from the truncated millisecond clock.
     */
    public void setTaskOrderNum(Integer taskOrderNum) {
        super.setValue(TASK_ORDER_NUM, taskOrderNum);
    }

    public Integer getTaskOrderNum() {
        return super.getValueAsInteger(TASK_ORDER_NUM);
    }


    public void setHandlerId(String handlerId) {
        super.setValue(HANDLER_ID, handlerId);
    }
    public String getHandlerId(){
        return super.getValueAsString(HANDLER_ID);
    }

    public void setHandlerName(String handlerName) {
        super.setValue(HANDLER_NAME, handlerName);
    }
    public String getHandlerName(){
        return super.getValueAsString(HANDLER_NAME);
    }

    public void setHandleTime(Date handleTime) {
        super.setValue(HANDLE_TIME, handleTime);
    }
    public Date getHandleTime(){
        return super.getValueAsDate(HANDLE_TIME);
    }

    /**
     * Result codes in ProcessConstants are none 0, agree 10 and reject 20.
     */
    public void setHandleResult(Integer handleResult) {
        super.setValue(HANDLE_RESULT, handleResult);
    }
    public Integer getHandleResult(){
        return super.getValueAsInteger(HANDLE_RESULT);
    }

    public void setHandleOpinion(String handleOpinion) {
        super.setValue(HANDLE_OPINION, handleOpinion);
    }
    public String getHandleOpinion(){
        return super.getValueAsString(HANDLE_OPINION);
    }

    public void setInstanceId(String instanceId) {
        super.setValue(INSTANCE_ID, instanceId);
    }
    public String getInstanceId(){
        return super.getValueAsString(INSTANCE_ID);
    }

    /**
     * Stores the constant's name, so USER becomes "USER"; a null argument fails on toString.
     */
    public void setPlanUserType(UserType UserType) {
        super.setValue(PLAN_USER_TYPE, UserType.toString());
    }
    /**
     * Parses the stored name back with Enum.valueOf, which throws when the text matches no
     * UserType constant name.
     */
    public UserType getPlanUserType(){
        return UserType.valueOf(super.getValueAsString(PLAN_USER_TYPE));
    }

    public void setSubmitterId(String submitterId) {
        super.setValue(SUBMITTER_ID, submitterId);
    }
    public String getSubmitterId(){
        return super.getValueAsString(SUBMITTER_ID);
    }

    public void setSubmitterName(String submitterName) {
        super.setValue(SUBMITTER_NAME, submitterName);
    }
    public String getSubmitterName(){
        return super.getValueAsString(SUBMITTER_NAME);
    }

    public void setSubmitOrgId(String submitOrgId) {
        super.setValue(SUBMIT_ORG_ID, submitOrgId);
    }
    public String getSubmitOrgId(){
        return super.getValueAsString(SUBMIT_ORG_ID);
    }

    public void setSubmitOrgName(String submitOrgName) {
        super.setValue(SUBMIT_ORG_NAME, submitOrgName);
    }
    public String getSubmitOrgName(){
        return super.getValueAsString(SUBMIT_ORG_NAME);
    }

    public void setSubmitTime(Date submitTime) {
        super.setValue(SUBMIT_TIME, submitTime);
    }
    public Date getSubmitTime(){
        return super.getValueAsDate(SUBMIT_TIME);
    }

}
