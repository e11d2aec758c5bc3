/*
 * Holds one approval record for a budget request as entries in the inherited ValueMap. Each getter
 * and setter reads or writes the single key named by its matching public String constant, and
 * ApprovalQuery uses those same constants as parameter names. The numeric constants give the codes
 * stored under the opinion and type keys, and APPROVAL_STR_MAP turns state codes into action
 * labels.
 */
package com.belvefen.approvalDetail.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 党费预算申请审批实体类
 */
public class Approval extends ValueMap {

    /**
     * These pass and reject codes are a separate set from APPROVAL_STR_MAP. The number 2 means
     * reject here but keys the submit label there, so the two sets must not be mixed.
     */
    public static final int APPROVAL_OPINION_PASS = 1;
    public static final int APPROVAL_OPINION_REJECT = 2;
    /**
     * Keys 2 to 5 are the same numbers as BudgetApply's APPROVAL_STATE_SUBMIT, PASS, REJECT and
     * RECALL. State 1 (not submitted) has no entry, so get(1) returns null. The map is raw-typed,
     * so get returns Object and callers must cast to String.
     */
    public static final Map APPROVAL_STR_MAP = new HashMap<Integer,String>(){{
        put(2,"提交申请");
        put(3,"通过申请");
        put(4,"驳回申请");
        put(5,"撤回申请");
    }};

    /**
     * Codes for the approvalType key: 1 for a budget application and 2 for a reimbursement, as the
     * APPROVAL_TYPE note says.
     */
    public static final int APPROVAL_TYPE_APPLY = 1;
    public static final int APPROVAL_TYPE_REIBURSEMENT = 2;

    /**
     * These strings are the keys inside the map. Changing one changes which entry both the
     * accessors and any query parameter lookup use.
     */
    public static final String BUDGET_APPROVAL_ID = "budgetApprovalId";
    public static final String APPROVAL_USER_ID = "approvalUserId";
    public static final String APPROVAL_USER_NAME = "approvalUserName";
    public static final String APPROVAL_TIME = "approvalTime";

    /**
     * 是否通过
     */
    public static final String APPROVAL_RESULT = "approvalResult";
    /**
     * 审批意见
     */
    public static final String APPROVAL_OPINION = "approvalOpinion";

    /**
     * ApprovalQuery compares the OBJECT_ID column with the value stored under this key.
     */
    public static final String OBJECT_ID = "objectId";

    /**
     * 审批类型 1预算申请 2预算报销
     */
    public static final String APPROVAL_TYPE = "approvalType";
    /**
     * 审批人组织id
     */
    public static final String APPROVAL_ORG_ID = "approvalOrgId";
    public static final String PROCESS = "process";
    public static final String APPROVAL_STATE = "approvalState";

    public Approval() {
    }

    /**
     * Wraps a map that already holds these keys. ApprovalController builds one per query row
     * through convert(Approval::new) so it can read fields by getter.
     */
    public Approval(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setProcess(String process){
        super.setValue(PROCESS,process);
    }

    public String getProcess(){
       return super.getValueAsString(PROCESS);
    }

    public void setApprovalState(Integer approvalState) {
        super.setValue(APPROVAL_STATE, approvalState);
    }

    public Integer getApprovalState() {
        return super.getValueAsInteger(APPROVAL_STATE);
    }

    public void setApprovalUserName(String approvalUserName) {
        super.setValue(APPROVAL_USER_NAME, approvalUserName);
    }

    public String getApprovalUserName() {
        return super.getValueAsString(APPROVAL_USER_NAME);
    }

    public void setBudgetApprovalId(String budgetApprovalId) {
        super.setValue(BUDGET_APPROVAL_ID, budgetApprovalId);
    }

    public String getBudgetApprovalId() {
        return super.getValueAsString(BUDGET_APPROVAL_ID);
    }

    public void setApprovalUserId(String approvalUserId) {
        super.setValue(APPROVAL_USER_ID, approvalUserId);
    }

    public String getApprovalUserId() {
        return super.getValueAsString(APPROVAL_USER_ID);
    }

    /**
     * The approval time is stored as a Date and read back through getValueAsDate.
     */
    public void setApprovalTime(Date approvalTime) {
        super.setValue(APPROVAL_TIME, approvalTime);
    }

    public Date getApprovalTime() {
        return super.getValueAsDate(APPROVAL_TIME);
    }

    public void setApprovalResult(Integer approvalResult) {
        super.setValue(APPROVAL_RESULT, approvalResult);
    }

    public Integer getApprovalResult() {
        return super.getValueAsInteger(APPROVAL_RESULT);
    }

    public void setApprovalOpinion(String approvalOpinion) {
        super.setValue(APPROVAL_OPINION, approvalOpinion);
    }

    public String getApprovalOpinion() {
        return super.getValueAsString(APPROVAL_OPINION);
    }

    public void setApprovalType(Integer approvalType) {
        super.setValue(APPROVAL_TYPE, approvalType);
    }

    public Integer getApprovalType() {
        return super.getValueAsInteger(APPROVAL_TYPE);
    }

    public void setApprovalOrgId(String approvalOrgId) {
        super.setValue(APPROVAL_ORG_ID, approvalOrgId);
    }

    public String getApprovalOrgId() {
        return super.getValueAsString(APPROVAL_ORG_ID);
    }

    public void setObjectId(String objectId) {
        super.setValue(OBJECT_ID, objectId);
    }

    public String getObjectId() {
        return super.getValueAsString(OBJECT_ID);
    }
}
