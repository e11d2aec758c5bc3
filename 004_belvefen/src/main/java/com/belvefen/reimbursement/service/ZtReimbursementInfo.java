/*
 * Gives a typed view of one reimbursement record stored in a ValueMap. Each String constant is a
 * map key. Each setter stores its argument under that key with setValue, and each getter reads it
 * back through a typed accessor: String, Double or Date. Because the keys match the parameter
 * names used by ZtReimbursementInfoQuery, a record can serve as the query's parameter map.
 * ZtReimbursementInfoServiceImpl.createIncome reads these getters and also an "itemList" entry
 * that has no constant here.
 */
package com.belvefen.reimbursement.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * TABLE_CODE:ZT_REIMBURSEMENT_INFO
 */
public class ZtReimbursementInfo extends ValueMap{

	/**
	 * Integer codes 1 to 5 for the approval states named in the trailing comments. They are ints,
	 * while the audit state accessors below use Double, so a comparison needs a conversion; for
	 * example, 3.0 gives intValue() 3.
	 */
	public static final int APPROVAL_STATE_NOSUBMIT = 1;//未提交
	public static final int APPROVAL_STATE_SUBMIT = 2;//审核中
	public static final int APPROVAL_STATE_PASS = 3;//已通过
	public static final int APPROVAL_STATE_REJECT = 4;//已拒绝
	public static final int APPROVAL_STATE_RECALL = 5;//已撤回
	/**
	 * ID
	 */
	public static final String REIMBURSEMENT_INFO_ID = "reimbursementInfoId";
	/**
	 * 费用使用说明
	 */
	public static final String COST_USE_EXPLAIN = "costUseExplain";
	/**
	 * 党组织ID
	 */
	public static final String PARTY_ORG_ID = "partyOrgId";
	/**
	 * 党组织名称
	 */
	public static final String PARTY_ORG_NAME = "partyOrgName";
	/**
	 * 总金额
	 */
	public static final String TOTAL_AMOUNT = "totalAmount";
	/**
	 * 总金额大写
	 */
	public static final String UP_TOTAL_AMOUNT = "upTotalAmount";
	/**
	 * 凭证号
	 */
	public static final String VOUCHER_NOMBER = "voucherNomber";
	/**
	 * 填单日期
	 */
	public static final String BILL_DATE = "billDate";
	/**
	 * 主管
	 */
	public static final String SUPERVISOR = "supervisor";
	/**
	 * 专管领导
	 */
	public static final String SPECIFIC_LEADER = "specificLeader";
	/**
	 * 分管领导
	 */
	public static final String ORG_LEADER = "orgLeader";
	/**
	 * 出纳
	 */
	public static final String TREASURER = "treasurer";
	/**
	 * 审核人ID
	 */
	public static final String AUDIT_USER_ID = "auditUserId";
	/**
	 * 审核人所在组织ID
	 */
	public static final String AUDIT_ORG_ID = "auditOrgId";
	/**
	 * 审核状态
	 */
	public static final String AUDIT_STATE = "auditState";
	/**
	 * 报销人
	 */
	public static final String REIMBURSEMENT_USER = "reimbursementUser";
	/**
	 * 录入人ID
	 */
	public static final String INPUT_USER_ID = "inputUserId";
	/**
	 * 录入人姓名
	 */
	public static final String INPUT_USER_NAME = "inputUserName";
	/**
	 * 录入时间
	 */
	public static final String INPUT_TIME = "inputTime";
	
	/**
	 * Starts as an empty map; fields are added later through the setters or put.
	 */
	public ZtReimbursementInfo() {
		
	}
	/**
	 * 将一个Map类型的valueMap转化为ZtReimbursementInfo
	 * @param valueMap
	 */
	public ZtReimbursementInfo(ValueMap valueMap) {
		// A null argument leaves an empty record instead of failing inside putAll. Otherwise every
		// entry of the given map is added to this one.
		if(valueMap != null)
			super.putAll(valueMap);
	}
	
	/**
	 * 将一个Map类型的valueMap转化为ZtReimbursementInfo
	 * @param valueMap
	 */
	public ZtReimbursementInfo(Map valueMap) {
		// Unlike the ValueMap overload above, this one has no null check of its own; the map is
		// handed straight to the ValueMap constructor.
		super(valueMap);
	}


	/**
	 * 设置ID
	 * @param reimbursementInfoId
	 */
	public void setReimbursementInfoId(String reimbursementInfoId) {
		// createIncome copies this value into the income record's ID, so a reimbursement and the
		// income row made from it share the same ID.
		super.setValue(REIMBURSEMENT_INFO_ID,reimbursementInfoId);
	}
	
	/**
	 * 获取ID
	 */
	public String getReimbursementInfoId() {
		// Reads whatever is stored under the key, including values placed there by a request map
		// rather than by the setter.
		return super.getValueAsString(REIMBURSEMENT_INFO_ID);
	}
	

	/**
	 * 设置费用使用说明
	 * @param costUseExplain
	 */
	public void setCostUseExplain(String costUseExplain) {
		super.setValue(COST_USE_EXPLAIN,costUseExplain);
	}
	
	/**
	 * 获取费用使用说明
	 */
	public String getCostUseExplain() {
		return super.getValueAsString(COST_USE_EXPLAIN);
	}
	

	/**
	 * 设置党组织ID
	 * @param partyOrgId
	 */
	public void setPartyOrgId(String partyOrgId) {
		// Besides being stored, the party organisation ID is what createIncome passes to
		// incomePayService to obtain a new voucher code.
		super.setValue(PARTY_ORG_ID,partyOrgId);
	}
	
	/**
	 * 获取党组织ID
	 */
	public String getPartyOrgId() {
		return super.getValueAsString(PARTY_ORG_ID);
	}
	

	/**
	 * 设置党组织名称
	 * @param partyOrgName
	 */
	public void setPartyOrgName(String partyOrgName) {
		super.setValue(PARTY_ORG_NAME,partyOrgName);
	}
	
	/**
	 * 获取党组织名称
	 */
	public String getPartyOrgName() {
		return super.getValueAsString(PARTY_ORG_NAME);
	}
	

	/**
	 * 设置总金额
	 * @param totalAmount
	 */
	public void setTotalAmount(Double totalAmount) {
		// Stored as a Double. createIncome copies it unchanged into the income header, and the
		// header total is not recomputed from the items.
		super.setValue(TOTAL_AMOUNT,totalAmount);
	}
	
	/**
	 * 获取总金额
	 */
	public Double getTotalAmount() {
		// getValueAsDouble converts whatever is stored under the key, so a value that came in from
		// a request map is still returned as a Double.
		return super.getValueAsDouble(TOTAL_AMOUNT);
	}
	

	/**
	 * 设置总金额大写
	 * @param upTotalAmount
	 */
	public void setUpTotalAmount(String upTotalAmount) {
		// Kept as a separate string. Nothing in this class derives it from totalAmount, so callers
		// must set both and keep them in agreement.
		super.setValue(UP_TOTAL_AMOUNT,upTotalAmount);
	}
	
	/**
	 * 获取总金额大写
	 */
	public String getUpTotalAmount() {
		return super.getValueAsString(UP_TOTAL_AMOUNT);
	}
	

	/**
	 * 设置凭证号
	 * @param voucherNomber
	 */
	public void setVoucherNomber(String voucherNomber) {
		// This voucher number stays on the reimbursement. createIncome does not copy it and asks
		// incomePayService for a new code instead.
		super.setValue(VOUCHER_NOMBER,voucherNomber);
	}
	
	/**
	 * 获取凭证号
	 */
	public String getVoucherNomber() {
		return super.getValueAsString(VOUCHER_NOMBER);
	}
	

	/**
	 * 设置填单日期
	 * @param billDate
	 */
	public void setBillDate(Date billDate) {
		// Stored as a Date object, not as formatted text.
		super.setValue(BILL_DATE,billDate);
	}
	
	/**
	 * 获取填单日期
	 */
	public Date getBillDate() {
		// getValueAsDate converts the stored value, so a record loaded from a map can still return
		// a Date.
		return super.getValueAsDate(BILL_DATE);
	}
	

	/**
	 * 设置主管
	 * @param supervisor
	 */
	public void setSupervisor(String supervisor) {
		super.setValue(SUPERVISOR,supervisor);
	}
	
	/**
	 * 获取主管
	 */
	public String getSupervisor() {
		return super.getValueAsString(SUPERVISOR);
	}
	

	/**
	 * 设置专管领导
	 * @param specificLeader
	 */
	public void setSpecificLeader(String specificLeader) {
		super.setValue(SPECIFIC_LEADER,specificLeader);
	}
	
	/**
	 * 获取专管领导
	 */
	public String getSpecificLeader() {
		return super.getValueAsString(SPECIFIC_LEADER);
	}
	

	/**
	 * 设置分管领导
	 * @param orgLeader
	 */
	public void setOrgLeader(String orgLeader) {
		super.setValue(ORG_LEADER,orgLeader);
	}
	
	/**
	 * 获取分管领导
	 */
	public String getOrgLeader() {
		return super.getValueAsString(ORG_LEADER);
	}
	

	/**
	 * 设置出纳
	 * @param treasurer
	 */
	public void setTreasurer(String treasurer) {
		super.setValue(TREASURER,treasurer);
	}
	
	/**
	 * 获取出纳
	 */
	public String getTreasurer() {
		return super.getValueAsString(TREASURER);
	}
	

	/**
	 * 设置审核人ID
	 * @param auditUserId
	 */
	public void setAuditUserId(String auditUserId) {
		super.setValue(AUDIT_USER_ID,auditUserId);
	}
	
	/**
	 * 获取审核人ID
	 */
	public String getAuditUserId() {
		return super.getValueAsString(AUDIT_USER_ID);
	}
	

	/**
	 * 设置审核人所在组织ID
	 * @param auditOrgId
	 */
	public void setAuditOrgId(String auditOrgId) {
		super.setValue(AUDIT_ORG_ID,auditOrgId);
	}
	
	/**
	 * 获取审核人所在组织ID
	 */
	public String getAuditOrgId() {
		return super.getValueAsString(AUDIT_ORG_ID);
	}
	

	/**
	 * 设置审核状态
	 * @param auditState
	 */
	public void setAuditState(Double auditState) {
		// Audit state is held as a Double, unlike the int APPROVAL_STATE_* codes declared above.
		super.setValue(AUDIT_STATE,auditState);
	}
	
	/**
	 * 获取审核状态
	 */
	public Double getAuditState() {
		// Returns a Double. Compare it with the int state codes through intValue() rather than
		// with ==.
		return super.getValueAsDouble(AUDIT_STATE);
	}
	

	/**
	 * 设置报销人
	 * @param reimbursementUser
	 */
	public void setReimbursementUser(String reimbursementUser) {
		super.setValue(REIMBURSEMENT_USER,reimbursementUser);
	}
	
	/**
	 * 获取报销人
	 */
	public String getReimbursementUser() {
		return super.getValueAsString(REIMBURSEMENT_USER);
	}
	

	/**
	 * 设置录入人ID
	 * @param inputUserId
	 */
	public void setInputUserId(String inputUserId) {
		super.setValue(INPUT_USER_ID,inputUserId);
	}
	
	/**
	 * 获取录入人ID
	 */
	public String getInputUserId() {
		return super.getValueAsString(INPUT_USER_ID);
	}
	

	/**
	 * 设置录入人姓名
	 * @param inputUserName
	 */
	public void setInputUserName(String inputUserName) {
		super.setValue(INPUT_USER_NAME,inputUserName);
	}
	
	/**
	 * 获取录入人姓名
	 */
	public String getInputUserName() {
		return super.getValueAsString(INPUT_USER_NAME);
	}
	

	/**
	 * 设置录入时间
	 * @param inputTime
	 */
	public void setInputTime(Date inputTime) {
		// Stored as a Date, the same as billDate.
		super.setValue(INPUT_TIME,inputTime);
	}
	
	/**
	 * 获取录入时间
	 */
	public Date getInputTime() {
		return super.getValueAsDate(INPUT_TIME);
	}
	
}
