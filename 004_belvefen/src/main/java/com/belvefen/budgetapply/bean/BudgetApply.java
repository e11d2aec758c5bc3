/*
 * Holds one budget application as entries in the inherited ValueMap, with each getter and setter
 * mapped to one private key constant. The public int constants define the codes stored in the
 * isEnable, budgetCategory and approvalState fields. The approval state codes are the same numbers
 * that Approval.APPROVAL_STR_MAP labels.
 */
package com.belvefen.budgetapply.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 预算申请实体类
 *
 */
public class BudgetApply extends ValueMap {

    /**
     * Fixed label texts; this class itself does not read them.
     */
    public static final String BUDGET_SUFFIX = "党费预算申请";

    public static final String YSYB_SUFFIX = "一事一报";

    /**
     * 是否生效：是
     */
    public static final int IS_ENABLE_TRUE = 1;
    /**
     * 是否生效：否
     */
    public static final int IS_ENABLE_FALSE = 2;
    /**
     * 预算分类：按预算范围申请
     */
    public static final int BUDGET_CATEGORY_BUDGET = 1;
    /**
     * 预算分类：按预算范围直发
     */
    public static final int BUDGET_CATEGORY_STRAIGNT = 2;
    /**
     * 审核状态：未提交
     */
    public static final int APPROVAL_STATE_NOSUBMIT = 1;
    /**
     * 审核状态：已提交
     */
    public static final int APPROVAL_STATE_SUBMIT = 2;
    /**
     * 审核状态：通过
     */
    public static final int APPROVAL_STATE_PASS = 3;
    /**
     * 审核状态：驳回
     */
    public static final int APPROVAL_STATE_REJECT = 4;
    /**
     * 审核状态：撤回
     */
    public static final int APPROVAL_STATE_RECALL = 5;

    /**
     * These keys are private, unlike Approval's, so other code reaches these entries only through
     * the accessors or by repeating the literal strings.
     */
    private static final String BUDGET_APPLY_ID = "budgetApplyId";
    private static final String BUDGET_NAME = "budgetName";
    private static final String PARTY_ORG_ID = "partyOrgId";
    private static final String SCOPE_CODE = "scopeCode";
    /**
     * Same string as Approval.APPROVAL_STATE, so both classes store the state code under one key
     * name.
     */
    private static final String APPROVAL_STATE = "approvalState";
    private static final String PARENT_ORG_ID = "parentOrgId";
    private static final String APPLY_BATCH = "applyBatch";
    private static final String CREATE_USER_ID = "createUserId";
    private static final String CREATE_USER_NAME = "createUserName";
    private static final String CREATE_TIME = "createTime";
    private static final String IS_ENABLE = "isEnable";
    private static final String BUDGET_CATEGORY = "budgetCategory";

    /**
     * Starts as an empty record to be filled through the setters.
     */
    public BudgetApply() {
    }

    /**
     * Wraps an existing map, whose keys must match the constants above for the getters to find
     * values.
     */
    public BudgetApply(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setBudgetApplyId(String budgetApplyId) {
        super.setValue(BUDGET_APPLY_ID, budgetApplyId);
    }

    public String getBudgetApplyId() {
        return super.getValueAsString(BUDGET_APPLY_ID);
    }

    public void setBudgetName(String budgetName) {
        super.setValue(BUDGET_NAME, budgetName);
    }

    public String getBudgetName() {
        return super.getValueAsString(BUDGET_NAME);
    }

    public void setPartyOrgId(String partyOrgId) {
        super.setValue(PARTY_ORG_ID, partyOrgId);
    }

    public String getPartyOrgId() {
        return super.getValueAsString(PARTY_ORG_ID);
    }

    public void setScopeCode(String scopeCode) {
        super.setValue(SCOPE_CODE, scopeCode);
    }

    public String getScopeCode() {
        return super.getValueAsString(SCOPE_CODE);
    }

    /**
     * Expects a code from APPROVAL_STATE_NOSUBMIT (1) to APPROVAL_STATE_RECALL (5). For example, 4
     * means rejected and shows as the reject label in Approval.APPROVAL_STR_MAP, while 1 has no
     * label there.
     */
    public void setApprovalState(Integer approvalState) {
        super.setValue(APPROVAL_STATE, approvalState);
    }

    public Integer getApprovalState() {
        return super.getValueAsInteger(APPROVAL_STATE);
    }

    public void setParentOrgId(String parentOrgId) {
        super.setValue(PARENT_ORG_ID, parentOrgId);
    }

    public String getParentOrgId() {
        return super.getValueAsString(PARENT_ORG_ID);
    }

    public void setApplyBatch(String applyBatch) {
        super.setValue(APPLY_BATCH, applyBatch);
    }

    public String getApplyBatch() {
        return super.getValueAsString(APPLY_BATCH);
    }

    public void setCreateUserId(String createUserId) {
        super.setValue(CREATE_USER_ID, createUserId);
    }

    public String getCreateUserId() {
        return super.getValueAsString(CREATE_USER_ID);
    }

    public void setCreateUserName(String createUserName) {
        super.setValue(CREATE_USER_NAME, createUserName);
    }

    public String getCreateUserName() {
        return super.getValueAsString(CREATE_USER_NAME);
    }

    /**
     * The creation time is held as a Date and read back through getValueAsDate.
     */
    public void setCreateTime(Date createTime) {
        super.setValue(CREATE_TIME, createTime);
    }

    public Date getCreateTime() {
        return super.getValueAsDate(CREATE_TIME);
    }

    /**
     * The enable flag uses IS_ENABLE_TRUE (1) and IS_ENABLE_FALSE (2), so 0 is not the "no" value;
     * the off state must be tested against 2.
     */
    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE, isEnable);
    }

    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }

    /**
     * Takes BUDGET_CATEGORY_BUDGET (1) to apply within the budget scope, or
     * BUDGET_CATEGORY_STRAIGNT (2) to issue directly within it, per the constants' notes.
     */
    public void setBudgetCategory(Integer budgetCategory) {
        super.setValue(BUDGET_CATEGORY, budgetCategory);
    }

    public Integer getBudgetCategory() {
        return super.getValueAsInteger(BUDGET_CATEGORY);
    }
}
