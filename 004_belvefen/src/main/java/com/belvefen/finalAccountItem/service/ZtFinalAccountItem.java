/*
 * Typed wrapper over ValueMap for one final account item row. Each setter stores its argument
 * under a fixed string key, and each getter reads that key back through getValueAsString or
 * getValueAsDouble. The object stays a plain map, which is what the generic DefaultService add and
 * update calls in the controller are handed.
 */
package com.belvefen.finalAccountItem.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class ZtFinalAccountItem extends ValueMap {
	
	/**
	 * These keys are the request parameter names the controller documents and the paramMap keys
	 * ZtFinalAccountItemQuery filters on, so renaming one breaks that match.
	 */
	public static final String FINAL_ACCOUNT_ITEM_ID = "finalAccountItemId";
	public static final String FINAL_ACCOUNT_ID = "finalAccountId";
	public static final String NUMBER_CODE = "numberCode";
	public static final String SUBJECT_TYPE = "subjectType";
	public static final String SUBJECT_NAME = "subjectName";
	public static final String APPROVED_BUDGET = "approvedBudget";
	public static final String FINAL_ACCOUNT = "finalAccount";
	public static final String COMPLETE_BUDGET_RATIO = "completeBudgetRatio";
	public static final String EXPLAIN1 = "explain1";

	public ZtFinalAccountItem() {}
	
	/**
	 * A null argument leaves the new item empty instead of failing; otherwise every entry of the
	 * given map is copied in with putAll.
	 */
	public ZtFinalAccountItem(ValueMap valueMap) {
		if(valueMap != null)
			super.putAll(valueMap);
	}
	/**
	 * Unlike the ValueMap constructor above, this one has no null check and passes the map
	 * straight to the ValueMap constructor.
	 */
	public ZtFinalAccountItem(Map map) {
		super(map);
	}
	
	public void setFinalAccountItemId(String finalAccountItemId) {
		super.setValue(FINAL_ACCOUNT_ITEM_ID,finalAccountItemId);
	}
	public String getFinalAccountItemId() {
		return super.getValueAsString(FINAL_ACCOUNT_ITEM_ID);
    }
	
	public void setFinalAccountId(String finalAccountId) {
		super.setValue(FINAL_ACCOUNT_ID,finalAccountId);
	}
	public String getFinalAccountId() {
		return super.getValueAsString(FINAL_ACCOUNT_ID);
    }
	
	public void setNumberCode(String numberCode) {
		super.setValue(NUMBER_CODE,numberCode);
	}
	public String getNumberCode() {
		return super.getValueAsString(NUMBER_CODE);
    }
	
	public void setSubjectType(String subjectType) {
		super.setValue(SUBJECT_TYPE,subjectType);
	}
	public String getSubjectType() {
		return super.getValueAsString(SUBJECT_TYPE);
    }
	
	public void setSubjectName(String subjectName) {
		super.setValue(SUBJECT_NAME,subjectName);
	}
	public String getSubjectName() {
		return super.getValueAsString(SUBJECT_NAME);
    }
	
	/**
	 * The three amount fields are set and read as Double, while the other six fields are Strings.
	 */
	public void setApprovedBudget(Double approvedBudget) {
		super.setValue(APPROVED_BUDGET,approvedBudget);
	}
	public Double getApprovedBudget() {
		return super.getValueAsDouble(APPROVED_BUDGET);
    }
	
	public void setFinalAccount(Double finalAccount) {
		super.setValue(FINAL_ACCOUNT,finalAccount);
	}
	public Double getFinalAccount() {
		return super.getValueAsDouble(FINAL_ACCOUNT);
    }
	
	public void setCompleteBudgetRatio(Double completeBudgetRatio) {
		super.setValue(COMPLETE_BUDGET_RATIO,completeBudgetRatio);
	}
	public Double getCompleteBudgetRatio() {
		return super.getValueAsDouble(COMPLETE_BUDGET_RATIO);
    }
	
	public void setExplain1(String explain1) {
		super.setValue(EXPLAIN1,explain1);
	}
	public String getExplain1() {
		return super.getValueAsString(EXPLAIN1);
    }
	
}
