/*
 * Typed view of one self-punishment record, held as a ValueMap keyed by field name. Each setter
 * writes its value under a fixed key, and each getter reads it back through the ValueMap
 * conversion helpers. Entries loaded through either map constructor can therefore be read by the
 * getters under the same keys.
 */
package com.belvefen.pd.dj.common.module.discussion.selfpunishment.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The key constants are also the parameter names that DiscussionSelfPunishmentQuery reads. The
 * setters and getters repeat them as string literals, so renaming a key means changing the
 * constant, the setter and the getter together.
 */
public class DiscussionSelfPunishment extends ValueMap {
	
	/** 违规惩罚id  */ 
	public static final String SELF_PUNISHMENT_ID = "selfPunishmentId";
	/** 惩罚原因  */ 
	public static final String PUNISHMENT_REASON = "punishmentReason";
	/** 惩罚结果  */ 
	public static final String PUNISHMENT_RESULT = "punishmentResult";
	/** 惩罚说明  */ 
	public static final String PUNISHMENT_DESC = "punishmentDesc";
	/** 惩罚时间  */ 
	public static final String PUNISHMENT_DATE = "punishmentDate";
	/** 惩罚备注  */ 
	public static final String PUNISHMENT_REMARK = "punishmentRemark";
	/** 附件组id  */ 
	public static final String ATTACHMENT_GROUP_ID = "attachmentGroupId";
	/** 所属参会人员id  */ 
	public static final String DISCUSSION_USER_ID = "discussionUserId";
	
	public DiscussionSelfPunishment(){}
	
	/**
	 * Copies every entry of another ValueMap; a null argument leaves the record empty instead of
	 * throwing.
	 */
	public DiscussionSelfPunishment(ValueMap valueMap){
		if(valueMap != null){
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Passes the raw Map to the superclass, without the null check that the ValueMap constructor
	 * above makes.
	 */
	public DiscussionSelfPunishment(Map map){
		super(map);
	}
	
	public void setSelfPunishmentId(String selfPunishmentId){
		super.setValue("selfPunishmentId", selfPunishmentId);
	}
	
	public String getSelfPunishmentId(){
		return super.getValueAsString("selfPunishmentId");
	}
	
	public void setPunishmentReason(String punishmentReason){
		super.setValue("punishmentReason", punishmentReason);
	}
	
	public String getPunishmentReason(){
		return super.getValueAsString("punishmentReason");
	}
	
	public void setPunishmentResult(String punishmentResult){
		super.setValue("punishmentResult", punishmentResult);
	}
	
	public String getPunishmentResult(){
		return super.getValueAsString("punishmentResult");
	}
	
	public void setPunishmentDesc(String punishmentDesc){
		super.setValue("punishmentDesc", punishmentDesc);
	}
	
	public String getPunishmentDesc(){
		return super.getValueAsString("punishmentDesc");
	}
	
	public void setPunishmentDate(Date punishmentDate){
		super.setValue("punishmentDate", punishmentDate);
	}
	
	/**
	 * punishmentDate is the only field read through getValueAsDate; the other fields are read as
	 * strings, and setPunishmentDate stores a Date.
	 */
	public Date getPunishmentDate(){
		return super.getValueAsDate("punishmentDate");
	}
	
	public void setPunishmentRemark(String punishmentRemark){
		super.setValue("punishmentRemark", punishmentRemark);
	}
	
	public String getPunishmentRemark(){
		return super.getValueAsString("punishmentRemark");
	}
	
	public void setAttachmentGroupId(String attachmentGroupId){
		super.setValue("attachmentGroupId", attachmentGroupId);
	}
	
	public String getAttachmentGroupId(){
		return super.getValueAsString("attachmentGroupId");
	}
	
	public void setDiscussionUserId(String discussionUserId){
		super.setValue("discussionUserId", discussionUserId);
	}
	
	public String getDiscussionUserId(){
		return super.getValueAsString("discussionUserId");
	}
	
	
}
