/*
 * Carries one leave or leave-cancellation request between the mapper, the service and callers, as
 * a plain bean of table columns plus helper fields that hold applicant, audit and pass data in
 * memory. Static constants name the coded values stored in its Integer fields: apply type, enabled
 * and read flags, two approval-state sets and class type. The role tables tie each role code to an
 * audit level from 0 to 4 and to a display name, in one fixed order. Setters store values as given
 * with no checks, so the calling code must keep any rule on those codes.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.service;

import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveApply {
    /**
     * Hours that count as one day, the same rate the leaveHours note gives: a 2-day leave comes to
     * 2 * 3 = 6 hours.
     */
    public static final Integer DEFAULT_HOUR_DAY = 3;			//默认为3小时一天
    /**
     * Values for applyType and the query's searchApplyType: 1 is a leave request, 2 is a
     * cancellation of leave.
     */
    public static final Integer APPLY_TYPE_LEAVE = 1;           //请假
    public static final Integer APPLY_TYPE_SELLINGOFF = 2;      //销假
    /**
     * Values for isEnable, where 2 marks a disabled record.
     */
    public static final Integer IS_ENABLE_YES = 1;              //正常
    public static final Integer IS_ENABLE_NO= 2;                //停用
    /**
     * Values for isRead; unread is 2, not 0.
     */
    public static final Integer IS_READ_YES = 1;                //是已读
    public static final Integer IS_READ_NO= 2;                  //否未读
    //审核状态（1等待审核、2审核通过、3审核不通过、4已销假）
    public static final Integer APPROVAL_STATE_WAIT = 1;        //等待审核
    public static final Integer APPROVAL_STATE_PASS = 2;        //审核通过
    public static final Integer APPROVAL_STATE_REJECT = 3;      //审核不通过
    public static final Integer APPROVAL_STATE_CANCEL = 4;      //已销假

    /**
     * A second scale for approvalState, counting how far an application has climbed the audit
     * chain: -1 is not submitted, 0 is waiting, 1 to 4 give the level of the last approver, and 5
     * is finished. Its numbers overlap the 1 to 4 set above with other meanings (1 is waiting
     * there but first-level approval here), so read a stored value only by the set the surrounding
     * code uses.
     */
    public static final Integer APPROVAL_NO_SUBMIT = -1;        //未提交
    public static final Integer APPROVAL_STATE_WAITIT = 0;      //等待审核
    public static final Integer APPROVAL_STATE_PASS1 = 1;       //第一级 组长
    public static final Integer APPROVAL_STATE_PASS2 = 2;       //第二级 纪检委员
    public static final Integer APPROVAL_STATE_PASS3 = 3;       //第三级 班主任
    public static final Integer APPROVAL_STATE_PASS4 = 4;       //第四级 校领导
    public static final Integer APPROVAL_STATE_PASS5 = 5;       //请假结束,通过
    /**
     *  通过编码,得到权限级别名称map
     *  0	class_user	学员
     *  1	group_leader	组长
     *  2	CLASS_INSPECT	纪检委员
     *  3	CLASS_MANAGER	班主任
     *  4	admin_leader	校领导
     */
    @SuppressWarnings("serial")
    public static final Map<String, Integer> ROLE_MAP = new HashMap<String, Integer>(){{
        // Keys are case-sensitive and must match exactly, mixed case included: "CLASS_INSPECT"
        // gives 2 but "class_inspect" gives null. Levels 1 to 4 line up with APPROVAL_STATE_PASS1
        // to APPROVAL_STATE_PASS4.
        put("class_user", 0);
        put("group_leader", 1);
        put("CLASS_INSPECT", 2);
        put("CLASS_MANAGER", 3);
        put("admin_leader", 4);
    }};
    /**
     * The double-brace initialiser makes an anonymous HashMap subclass, which is serializable
     * without its own serialVersionUID, hence the suppressed warning.
     */
    @SuppressWarnings("serial")
    public static final Map<String, String> ROLE_NAME_MAP = new HashMap<String, String>(){{
        // Same five keys as ROLE_MAP, giving the display name for each role code.
        put("class_user", "学员");
        put("group_leader", "组长");
        put("CLASS_INSPECT", "纪检委员");
        put("CLASS_MANAGER", "班主任");
        put("admin_leader", "校领导");
    }};
    @SuppressWarnings("serial")
    public static final List<String> ROLE_LIST = new ArrayList<String>(){
        {
            // Listed in ascending level, so a code's index equals its ROLE_MAP value:
            // ROLE_LIST.get(2) is "CLASS_INSPECT", and ROLE_MAP.get("CLASS_INSPECT") is 2.
            add("class_user");
            add("group_leader");
            add("CLASS_INSPECT");
            add("CLASS_MANAGER");
            add("admin_leader");
        }
    };

    /**
     * Values for classType.
     */
    public static final Integer CLASS_TYPE_1 = 1;       //第一个班级类型
    public static final Integer CLASS_TYPE_DX = 2;      //第二个班级类型

    private String  		leaveApplyID 		; //主键ID
    private String  		sourceID 	        ; //来源实体ID
    private Date  			leaveStartTime 		; //请假开始时间
    private Date  			leaveEndTime 		; //请假结束时间
    private Integer  	    leaveType 	        ; //请假的类型
    private String  		applyUserID 		; //申请人ID
    private String  		applyUserName 		; //申请人姓名
    private Date  			applyTime 	        ; //申请时间
    private String  		reason 		        ; //请假原因
    /**
     * Coded as APPLY_TYPE_LEAVE (1) or APPLY_TYPE_SELLINGOFF (2).
     */
    private Integer  		applyType 		    ; //"申请类型(1请假、2销假)"
    /**
     * This class does not fix which of the two approval-state sets applies; the setter accepts
     * either.
     */
    private Integer      	approvalState 		; //审核状态
    private String  		leaveID 		    ; //请假ID
    private Integer         isEnable            ; //是否停用
    private Integer         isRead              ; //是否已读
    /**
     * Days, hours and hours-as-text are separate fields, and nothing here keeps them in step:
     * setting leaveDay leaves leaveHours and leaveHoursStr unchanged.
     */
    private Integer         leaveDay            ; //请假天数
    private String          leaveTimeStr        ; //请假起始时间段
    private Double          leaveHours          ; //请假小时数（1天=3小时）
    private String          leaveHoursStr       ; //请假小时数（1天=3小时）
    /**
     * Starts as CLASS_TYPE_1 on a new object, so it is null only if a caller sets null.
     */
    private Integer         classType = CLASS_TYPE_1;//班级类型


    private String organizationName; // 申请人组织名称
    private String sourceName; // 来源实体名称

    /**
     * A plain column value, set only through its setter and not derived from the audit helper
     * field.
     */
    private String          lastAuditUserID     ;//最新审核ID
    /**
     * (辅助字段)申请人信息,非表字段,放在对象当中便于使用
     */
    private UserOrgInfo userOrgInfo;

    /**
     * (辅助字段)审核信息,非表字段,放在对象当中便于使用
     */
    private LeaveApplyAudit audit;

    /**
     * 审核或销假 是否通过(辅助字段),无需操作表
     */
    private Integer                 isPass;

    /**
     * "审批名称"
     */
    private String auditDesc;


    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public String getLastAuditUserID() {
        return lastAuditUserID;
    }

    public void setLastAuditUserID(String lastAuditUserID) {
        this.lastAuditUserID = lastAuditUserID;
    }

    public String getLeaveHoursStr() {
        return leaveHoursStr;
    }

    public void setLeaveHoursStr(String leaveHoursStr) {
        this.leaveHoursStr = leaveHoursStr;
    }

    public Double getLeaveHours() {
        return leaveHours;
    }

    public void setLeaveHours(Double leaveHours) {
        this.leaveHours = leaveHours;
    }

    public String getLeaveTimeStr() {
        return leaveTimeStr;
    }

    public void setLeaveTimeStr(String leaveTimeStr) {
        this.leaveTimeStr = leaveTimeStr;
    }

    public Integer getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(Integer leaveDay) {
        this.leaveDay = leaveDay;
    }


    /**
     * Returns the object last set, or null if none was; the field is assigned and returned
     * directly, with no copy.
     */
    public UserOrgInfo getUserOrgInfo() {
        return userOrgInfo;
    }

    public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
        this.userOrgInfo = userOrgInfo;
    }

    public LeaveApplyAudit getAudit() {
        return audit;
    }
    public void setAudit(LeaveApplyAudit audit) { this.audit = audit; }

    /**
     * A helper flag whose values have no constants in this class.
     */
    public Integer getIsPass() { return isPass;    }
    public void setIsPass(Integer isPass) {        this.isPass = isPass;    }

    public Integer getIsRead() {
        return isRead;
    }
    public void setIsRead(Integer isRead) { this.isRead = isRead; }

    public Integer getIsEnable() { return isEnable; }
    public void setIsEnable(Integer isEnable) { this.isEnable = isEnable; }

    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }

    public String getSourceID() { return sourceID;    }
    public void setSourceID(String sourceID) { this.sourceID = sourceID; }

    public Integer getLeaveType() { return leaveType; }
    public void setLeaveType(Integer leaveType) { this.leaveType = leaveType; }

    public String getOrganizationName() { return organizationName; }
    public void setOrganizationName(String organizationName) { this.organizationName = organizationName; }

    /**
     * Stores the key as given, with no null or format check, so the caller must supply any
     * required key.
     */
    public void setLeaveApplyID(String leaveApplyID){
        this.leaveApplyID = leaveApplyID;
    }

    public String  getLeaveApplyID(){
        return this.leaveApplyID;
    }

    public void setLeaveStartTime(Date leaveStartTime){
        this.leaveStartTime = leaveStartTime;
    }

    public Date  getLeaveStartTime(){
        return this.leaveStartTime;
    }

    public void setLeaveEndTime(Date leaveEndTime){
        this.leaveEndTime = leaveEndTime;
    }

    public Date  getLeaveEndTime(){
        return this.leaveEndTime;
    }

    public void setApplyUserID(String applyUserID){
        this.applyUserID = applyUserID;
    }

    public String  getApplyUserID(){
        return this.applyUserID;
    }

    public void setApplyUserName(String applyUserName){
        this.applyUserName = applyUserName;
    }

    public String  getApplyUserName(){
        return this.applyUserName;
    }

    public void setApplyTime(Date applyTime){
        this.applyTime = applyTime;
    }

    public Date  getApplyTime(){
        return this.applyTime;
    }

    public void setReason(String reason){
        this.reason = reason;
    }

    public String  getReason(){
        return this.reason;
    }

    public void setApplyType(Integer applyType){
        this.applyType = applyType;
    }

    public Integer  getApplyType(){
        return this.applyType;
    }

    /**
     * Accepts any Integer, including values outside both approval-state sets.
     */
    public void setApprovalState(Integer approvalState){
        this.approvalState = approvalState;
    }

    public Integer  getApprovalState(){
        return this.approvalState;
    }

    public void setLeaveID(String leaveID){
        this.leaveID = leaveID;
    }

    public String  getLeaveID(){
        return this.leaveID;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    /**
     * Free text, unlike the coded Integer fields.
     */
    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }
}
