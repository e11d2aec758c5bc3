/*
 * Holds one committee member record as key-value pairs inherited from ValueMap. Each setter writes
 * one fixed string key, and the matching getter reads that key back through the parent's String,
 * Date or Integer view. The public constants spell out the same keys the accessors use, so a
 * caller that builds a map or query by hand can use the constants. A record starts empty, is
 * copied from another ValueMap, or is built around a raw map. The service then reads and writes it
 * by these keys.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
  * 院党委组织成员值
 */
public class PartyOrgCommitteeMember extends ValueMap{

  /*院党委成员 */
  public static final String COMMITTEE_MEMBER_ID = "committeeMemberId";
  /*用户 */
  public static final String USER_ID = "userId";
  /*党内职务 */
  public static final String PARTY_DUTY = "partyDuty";
  /*任职日期 */
  public static final String JOB_START_DATE = "jobStartDate";
  /*创建时间 */
  public static final String CREATE_DATE = "createDate";
  /*创建人ID */
  public static final String CREATE_USER_ID = "createUserId";
  /*创建人姓名 */
  public static final String CREATE_USER_NAME = "createUserName";
  /*最后更新时间 */
  public static final String LAST_MODIFY_DATE = "lastModifyDate";
  /*院党委表id */
  public static final String COMMITTEE_ID = "committeeId";
  /*排序号 */
  public static final String ORDER_NUM = "orderNum";
  /*自定义名称 */
  public static final String ITEM_NAME = "itemName";

/**
 * Starts with no keys present, so every getter sees an absent value until a setter or putAll fills
 * it.
 */
public PartyOrgCommitteeMember(){}

public PartyOrgCommitteeMember(ValueMap vmObj){
  // A null source is skipped, which leaves an empty record instead of calling putAll on null.
  if(vmObj != null)
    super.putAll(vmObj);
}

public PartyOrgCommitteeMember(Map<String, Object> rawMap){
  // Hands the raw map straight to the ValueMap constructor instead of copying its entries here, as
  // the ValueMap overload does with putAll.
  super(rawMap);
}

/**
  * 设置  院党委成员<br/>
*/
public void setCommitteeMemberId(String committeeMemberId){ 
  // The service uses this id to tell records apart: an empty or null id marks a member to insert,
  // and a filled one must match a stored member.
  super.setValue("committeeMemberId",committeeMemberId); 
}

public String getCommitteeMemberId(){
  return super.getValueAsString("committeeMemberId");
}

/**
  * 设置  用户<br/>
*/
public void setUserId(String userId){ 
  super.setValue("userId",userId); 
}

public String getUserId(){
  return super.getValueAsString("userId");
}

/**
  * 设置  党内职务<br/>
*/
public void setPartyDuty(String partyDuty){ 
  super.setValue("partyDuty",partyDuty); 
}

public String getPartyDuty(){
  return super.getValueAsString("partyDuty");
}

/**
  * 设置  任职日期<br/>
*/
public void setJobStartDate(Date jobStartDate){ 
  super.setValue("jobStartDate",jobStartDate); 
}

public Date getJobStartDate(){
  // Reads back through the parent's date view of the key, which pairs with the Date that the
  // setter stores.
  return super.getValueAsDate("jobStartDate");
}

/**
  * 设置  创建时间<br/>
*/
public void setCreateDate(Date createDate){ 
  super.setValue("createDate",createDate); 
}

public Date getCreateDate(){
  return super.getValueAsDate("createDate");
}

/**
  * 设置  创建人ID<br/>
*/
public void setCreateUserId(String createUserId){ 
  super.setValue("createUserId",createUserId); 
}

public String getCreateUserId(){
  return super.getValueAsString("createUserId");
}

/**
  * 设置  创建人姓名<br/>
*/
public void setCreateUserName(String createUserName){ 
  super.setValue("createUserName",createUserName); 
}

public String getCreateUserName(){
  return super.getValueAsString("createUserName");
}

/**
  * 设置  最后更新时间<br/>
*/
public void setLastModifyDate(Date lastModifyDate){ 
  super.setValue("lastModifyDate",lastModifyDate); 
}

public Date getLastModifyDate(){
  return super.getValueAsDate("lastModifyDate");
}

/**
  * 设置  院党委表id<br/>
*/
public void setCommitteeId(String committeeId){ 
  super.setValue("committeeId",committeeId); 
}

public String getCommitteeId(){
  return super.getValueAsString("committeeId");
}

/**
  * 设置  排序号<br/>
*/
public void setOrderNum(Integer orderNum){ 
  // Integer rather than int, so null means no position was set; the service skips null orders when
  // it works out its running maximum.
  super.setValue("orderNum",orderNum); 
}

public Integer getOrderNum(){
  return super.getValueAsInteger("orderNum");
}

/**
  * 设置  自定义名称<br/>
*/
public void setItemName(String itemName){ 
  super.setValue("itemName",itemName); 
}

public String getItemName(){
  return super.getValueAsString("itemName");
}

}
