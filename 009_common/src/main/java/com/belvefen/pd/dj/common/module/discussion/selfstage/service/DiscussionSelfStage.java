/*
 * Typed view of one self-stage record, held as a ValueMap keyed by field name. Setters write under
 * fixed keys, and getters read back through the ValueMap conversion helpers. Entries loaded
 * through either map constructor can therefore be read by the getters under the same keys.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The key constants are also the parameter names that DiscussionSelfStageQuery reads. The
 * accessors repeat them as string literals, so renaming a key means changing the constant, the
 * setter and the getter together.
 */
public class DiscussionSelfStage extends ValueMap {
	
	/** 对照检查id  */ 
	public static final String SELF_STAGE_ID = "selfStageId";
	/** 评定结果  */ 
	public static final String DISCUSSION_RESULT_CODE = "discussionResultCode";
	/** 评定结果说明  */ 
	public static final String DISCUSSION_RESULT_DESC = "discussionResultDesc";
	/** 对照检查内容  */ 
	public static final String DISCUSSION_CONTENT = "discussionContent";
	/** 对照检查时间  */ 
	public static final String DISCUSSION_TIME = "discussionTime";
	/** 附件组id  */ 
	public static final String ATTACHMENT_GROUP_ID = "attachmentGroupId";
	/** 所属参会人员id  */ 
	public static final String DISCUSSION_USER_ID = "discussionUserId";
	
	public DiscussionSelfStage(){}
	
	/**
	 * Copies every entry of another ValueMap; a null argument leaves the record empty instead of
	 * throwing.
	 */
	public DiscussionSelfStage(ValueMap valueMap){
		if(valueMap != null){
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Passes the raw Map to the superclass, without the null check that the ValueMap constructor
	 * makes.
	 */
	public DiscussionSelfStage(Map map){
		super(map);
	}
	
	public void setSelfStageId(String selfStageId){
		super.setValue("selfStageId", selfStageId);
	}
	
	public String getSelfStageId(){
		return super.getValueAsString("selfStageId");
	}
	
	public void setDiscussionResultCode(String discussionResultCode){
		super.setValue("discussionResultCode", discussionResultCode);
	}
	
	public String getDiscussionResultCode(){
		return super.getValueAsString("discussionResultCode");
	}
	
	public void setDiscussionResultDesc(String discussionResultDesc){
		super.setValue("discussionResultDesc", discussionResultDesc);
	}
	
	public String getDiscussionResultDesc(){
		return super.getValueAsString("discussionResultDesc");
	}
	
	public void setDiscussionContent(String discussionContent){
		super.setValue("discussionContent", discussionContent);
	}
	
	public String getDiscussionContent(){
		return super.getValueAsString("discussionContent");
	}
	
	public void setDiscussionTime(Date discussionTime){
		super.setValue("discussionTime", discussionTime);
	}
	
	/**
	 * discussionTime is the only field read through getValueAsDate; the other fields are read as
	 * strings.
	 */
	public Date getDiscussionTime(){
		return super.getValueAsDate("discussionTime");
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
