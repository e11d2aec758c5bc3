/*
 * Filter object for listing leave applications: a caller fills only the criteria it needs and
 * passes it to the mapper's list method, which binds it under the name "query". It extends the
 * shared Query base typed to LeaveApply, the row type the list returns. Every field starts null,
 * and its accessors store and return values unchanged. The two array fields hold the caller's own
 * array, not a copy.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class LeaveApplyQuery extends Query<LeaveApply>{
    //搜索时用到的查询字段
    private String searchApplyUserID			;//申请人
    /**
     * Coded like LeaveApply.applyType: 1 is leave, 2 is cancellation.
     */
    private Integer searchApplyType			    ;//申请类型(请假\销假)
    /**
     * Separate from the inequality filter below, and both may be set together.
     */
    private Integer searchApprovalState		    ;//审批状态(只查询此状态)
    private Integer searchNotLikeApprovalState  ;//审批状态(不等于此状态)
    private String searchLeaveID			    ;//请假ID
    private String searchApplyUserName			;//申请人
    private String searchOrgName			    ;//申请人组织
    private Integer searchLeaveType			    ;//请假类型
    /**
     * The setter keeps the array reference, so later changes to the caller's array show up in this
     * query.
     */
    private String[] searchUserIDs            ; //动态sql,通过用户ID
    private Integer searchLeaderType            ; //动态sql,领导类型

    /**
     * The start and end bounds are separate fields, so either may be set alone.
     */
    private Date              searchLeaveStartTime;                 //查询请假开始时间
    private Date              searchLeaveEndTime;                 //查询请假结束时间

    private String searchSourceID			    ;//来源实体ID
    private String searchSourceName			;//来源实体名称

    private String[] searchSourceIDs;//来源实体ID数组
    /**
     * Coded like LeaveApply.isRead: 1 is read, 2 is unread.
     */
    private Integer searchIsRead;//是否已读

    private String searchLeaveAuditCode;                 //查询审核编码
    private Integer searchLeaveAuditState;                 //查询审核结果
    /**
     * A Double, unlike LeaveApply.leaveDay, so it can hold half days: 1.5 days is 4.5 hours at
     * DEFAULT_HOUR_DAY.
     */
    private Double  searchLeaveTimeOfDays;                  //查询假期天数



    public String getSearchLeaveAuditCode() {
        return searchLeaveAuditCode;
    }

    public void setSearchLeaveAuditCode(String searchLeaveAuditCode) {
        this.searchLeaveAuditCode = searchLeaveAuditCode;
    }

    public Integer getSearchLeaveAuditState() {
        return searchLeaveAuditState;
    }

    public void setSearchLeaveAuditState(Integer searchLeaveAuditState) {
        this.searchLeaveAuditState = searchLeaveAuditState;
    }

    public Date getSearchLeaveStartTime() {        return searchLeaveStartTime;    }
    public void setSearchLeaveStartTime(Date searchLeaveStartTime) { this.searchLeaveStartTime = searchLeaveStartTime;    }

    public Date getSearchLeaveEndTime() {        return searchLeaveEndTime;    }
    public void setSearchLeaveEndTime(Date searchLeaveEndTime) {        this.searchLeaveEndTime = searchLeaveEndTime;    }

    public Integer getSearchLeaderType() {
        return searchLeaderType;
    }
    public void setSearchLeaderType(Integer searchLeaderType) {
        this.searchLeaderType = searchLeaderType;
    }

    public Integer getSearchNotLikeApprovalState() {
        return searchNotLikeApprovalState;
    }
    public void setSearchNotLikeApprovalState(Integer searchNotLikeApprovalState) {
        this.searchNotLikeApprovalState = searchNotLikeApprovalState;
    }

    public Double getSearchLeaveTimeOfDays() {
        return searchLeaveTimeOfDays;
    }
    public void setSearchLeaveTimeOfDays(Double searchLeaveTimeOfDays) {
        this.searchLeaveTimeOfDays = searchLeaveTimeOfDays;
    }

    public Integer getSearchIsRead() {
        return searchIsRead;
    }

    public void setSearchIsRead(Integer searchIsRead) {
        this.searchIsRead = searchIsRead;
    }

    /**
     * Returns the stored array itself, so writing into it changes this query's filter.
     */
    public String[] getSearchSourceIDs() {
        return searchSourceIDs;
    }

    public void setSearchSourceIDs(String[] searchSourceIDs) {
        this.searchSourceIDs = searchSourceIDs;
    }

    public String getSearchSourceName() {
        return searchSourceName;
    }

    public void setSearchSourceName(String searchSourceName) { this.searchSourceName = searchSourceName; }

    public String getSearchSourceID() {
        return searchSourceID;
    }

    public void setSearchSourceID(String searchSourceID) { this.searchSourceID = searchSourceID; }

    /**
     * The same array sharing as searchSourceIDs applies here.
     */
    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) { this.searchUserIDs = searchUserIDs; }


    public String getSearchApplyUserName() {
        return searchApplyUserName;
    }

    public void setSearchApplyUserName(String searchApplyUserName) {
        this.searchApplyUserName = searchApplyUserName;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    public Integer getSearchLeaveType() { return searchLeaveType; }

    public void setSearchLeaveType(Integer searchLeaveType) { this.searchLeaveType = searchLeaveType; }

    public void setSearchApplyUserID(String searchApplyUserID){
        this.searchApplyUserID = searchApplyUserID;
    }

    public String  getSearchApplyUserID(){
        return this.searchApplyUserID;
    }

    public void setSearchApplyType(Integer searchApplyType){
        this.searchApplyType = searchApplyType;
    }

    public Integer  getSearchApplyType(){
        return this.searchApplyType;
    }

    /**
     * Any Integer is accepted; nothing checks it against the LeaveApply state constants.
     */
    public void setSearchApprovalState(Integer searchApprovalState){
        this.searchApprovalState = searchApprovalState;
    }

    public Integer  getSearchApprovalState(){
        return this.searchApprovalState;
    }

    public void setSearchLeaveID(String searchLeaveID){
        this.searchLeaveID = searchLeaveID;
    }

    public String  getSearchLeaveID(){
        return this.searchLeaveID;
    }

}
