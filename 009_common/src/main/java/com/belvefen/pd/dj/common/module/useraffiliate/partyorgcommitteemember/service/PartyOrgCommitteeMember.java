/*
 * Holds one committee-member appointment record as a key-value map, giving typed getters and
 * setters over the string key constants declared here. The service implementation fills new
 * records and changes existing ones through these accessors, and turns query results into this
 * type with convertList. IDs, names and duties are read as strings, the three dates as Date and
 * the order number as Integer.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * DJ对象：任职情况
 */
public class PartyOrgCommitteeMember extends ValueMap{

    /**
    * 任职情况ID
    */
	public static final String COMMITTEE_MEMBER_ID = "committeeMemberId";
	/**
    * 系统用户id
    */
	public static final String USER_ID = "userId";
	/**
    * 担任的党组织职务
    */
	public static final String PARTY_DUTY = "partyDuty";
	/**
    * 任职开始时间
    */
	public static final String JOB_START_DATE = "jobStartDate";
	/**
    * 创建时间
    */
	public static final String CREATE_DATE = "createDate";
	/**
    * 创建人
    */
	public static final String CREATE_USER_ID = "createUserId";
	/**
    * 创建人姓名冗余
    */
	public static final String CREATE_USER_NAME = "createUserName";
	/**
    * 最后修改时间
    */
	public static final String LAST_MODIFY_DATE = "lastModifyDate";
	/**
    * 成员团体ID
    */
	public static final String COMMITTEE_ID = "committeeId";
	/**
	 * 排序
	 */
	public static final String ORDER_NUM = "orderNum";
	
	/**
	 * Creates an empty record whose fields stay unset until a setter or putAll fills them, as
	 * batchUpdate and updateOrder do when building records.
	 */
	public PartyOrgCommitteeMember(){
		
	}

	/**
	 * Copies every entry of another map into this record; a null argument leaves the record empty
	 * instead of throwing.
	 */
	public PartyOrgCommitteeMember(ValueMap valueMap){
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Passes the raw map straight to the ValueMap constructor, with none of the null check the
	 * ValueMap overload above does.
	 */
	public PartyOrgCommitteeMember(Map<String,Object> rawValue){
		super(rawValue);
	}
		
	/**
	* 任职情况ID
	*/
	public void setCommitteeMemberId(String committeeMemberId){
		
		// Every setter writes under its key constant, so renaming a constant changes the key that
		// callers and queries see.
		super.setValue(COMMITTEE_MEMBER_ID, committeeMemberId);
	}
	/**
	* 任职情况ID
	*/
	public String getCommitteeMemberId(){
		
		return super.getValueAsString(COMMITTEE_MEMBER_ID);
	}
	/**
	* 系统用户id
	*/
	public void setUserId(String userId){
		
		super.setValue(USER_ID, userId);
	}
	/**
	* 系统用户id
	*/
	public String getUserId(){
		
		return super.getValueAsString(USER_ID);
	}
	/**
	* 担任的党组织职务
	*/
	public void setPartyDuty(String partyDuty){
		
		super.setValue(PARTY_DUTY, partyDuty);
	}
	/**
	* 担任的党组织职务
	*/
	public String getPartyDuty(){
		
		return super.getValueAsString(PARTY_DUTY);
	}
	/**
	* 任职开始时间
	*/
	public void setJobStartDate(Date jobStartDate){
		
		super.setValue(JOB_START_DATE, jobStartDate);
	}
	/**
	* 任职开始时间
	*/
	public Date getJobStartDate(){
		
		// Dates go through getValueAsDate while IDs and names go through getValueAsString, so each
		// getter returns the type its setter takes.
		return super.getValueAsDate(JOB_START_DATE);
	}
	/**
	* 创建时间
	*/
	public void setCreateDate(Date createDate){
		
		super.setValue(CREATE_DATE, createDate);
	}
	/**
	* 创建时间
	*/
	public Date getCreateDate(){
		
		return super.getValueAsDate(CREATE_DATE);
	}
	/**
	* 创建人
	*/
	public void setCreateUserId(String createUserId){
		
		super.setValue(CREATE_USER_ID, createUserId);
	}
	/**
	* 创建人
	*/
	public String getCreateUserId(){
		
		return super.getValueAsString(CREATE_USER_ID);
	}
	/**
	* 创建人姓名冗余
	*/
	public void setCreateUserName(String createUserName){
		
		super.setValue(CREATE_USER_NAME, createUserName);
	}
	/**
	* 创建人姓名冗余
	*/
	public String getCreateUserName(){
		
		return super.getValueAsString(CREATE_USER_NAME);
	}
	/**
	* 最后修改时间
	*/
	public void setLastModifyDate(Date lastModifyDate){
		
		super.setValue(LAST_MODIFY_DATE, lastModifyDate);
	}
	/**
	* 最后修改时间
	*/
	public Date getLastModifyDate(){
		
		return super.getValueAsDate(LAST_MODIFY_DATE);
	}
	/**
	* 成员团体ID
	*/
	public void setCommitteeId(String committeeId){
		
		super.setValue(COMMITTEE_ID, committeeId);
	}
	/**
	* 成员团体ID
	*/
	public String getCommitteeId(){
		
		return super.getValueAsString(COMMITTEE_ID);
	}

	/**
	 * 排序
	 * @param orderNum
	 */
	public void setOrderNum(Integer orderNum){

		// Set by the service when a new member is added in batchUpdate and rewritten by
		// updateOrder when members are reordered.
		super.setValue(ORDER_NUM, orderNum);
	}
	/**
	 * 排序
	 * @return
	 */
	public Integer getOrderNum(){

		// batchUpdate checks this value for null before comparing it, since a stored member may
		// have no order number.
		return super.getValueAsInteger(ORDER_NUM);
	}
}
