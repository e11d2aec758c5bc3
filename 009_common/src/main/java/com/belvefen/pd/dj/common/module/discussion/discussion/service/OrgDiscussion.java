/*
 * Typed wrapper over a key/value map for one organisation discussion record, matching the
 * ORG_DISCUSSION columns that OrgDiscussionQuery reads. Every setter writes its argument under a
 * public key constant. The matching getter reads it back through the parent's typed accessor for
 * String, Integer or Date. The key constants are the same names the query uses as parameter keys,
 * so they also name the filter values it reads.
 */
package com.belvefen.pd.dj.common.module.discussion.discussion.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

@SuppressWarnings("serial")
public class OrgDiscussion extends ValueMap {

	public OrgDiscussion(){
		super();
	}
	
	/**
	 * Copies every entry of the given map; with null the record starts empty.
	 */
	public OrgDiscussion(ValueMap valueMap){
		if(valueMap != null){
			super.putAll(valueMap);
		}
	}
	
	public OrgDiscussion(Map valueMap){
		super(valueMap);
	}

	public final static String DISCUSSION_ID="discussionId";
	public void setDiscussionId(String discussionId){
		super.setValue(DISCUSSION_ID, discussionId);
	}

	public String getDiscussionId(){
		return super.getValueAsString(DISCUSSION_ID);
	}
	
	public final static String ORG_ID="orgId";
	public void setOrgId(String orgId){
		super.setValue(ORG_ID, orgId);
	}

	public String getOrgId(){
		return super.getValueAsString(ORG_ID);
	}
	
	/**
	 * Held under discussionYear although the table column is YEAR; the query maps one to the
	 * other.
	 */
	public final static String DISCUSSION_YEAR="discussionYear";
	public void setDiscussionYear(Integer discussionYear){
		super.setValue(DISCUSSION_YEAR, discussionYear);
	}

	public Integer getDiscussionYear(){
		return super.getValueAsInteger(DISCUSSION_YEAR);
	}
	
	/**
	 * OrgDiscussionQuery filters the name by equality, so a partial name does not match.
	 */
	public final static String DISCUSSION_NAME="discussionName";
	public void setDiscussionName(String discussionName){
		super.setValue(DISCUSSION_NAME, discussionName);
	}

	public String getDiscussionName(){
		return super.getValueAsString(DISCUSSION_NAME);
	}
	
	public final static String START_TIME="startTime";
	public void setStartTime(Date startTime){
		super.setValue(START_TIME, startTime);
	}

	public Date getStartTime(){
		return super.getValueAsDate(START_TIME);
	}
	
	public final static String END_TIME="endTime";
	public void setEndTime(Date endTime){
		super.setValue(END_TIME, endTime);
	}

	public Date getEndTime(){
		return super.getValueAsDate(END_TIME);
	}
	
	public final static String DISCUSSION_RANGE="discussionRange";
	public void setDiscussionRange(String discussionRange){
		super.setValue(DISCUSSION_RANGE, discussionRange);
	}

	public String getDiscussionRange(){
		return super.getValueAsString(DISCUSSION_RANGE);
	}
	
	public final static String DISCUSSION_DESC="discussionDesc";
	public void setDiscussionDesc(String discussionDesc){
		super.setValue(DISCUSSION_DESC, discussionDesc);
	}

	public String getDiscussionDesc(){
		return super.getValueAsString(DISCUSSION_DESC);
	}
	
	/**
	 * Attachment and learning group ids are kept as plain String references, and the query matches
	 * them by exact equality.
	 */
	public final static String ATTACHMENT_GROUP_ID="attachmentGroupId";
	public void setAttachmentGroupId(String attachmentGroupId){
		super.setValue(ATTACHMENT_GROUP_ID, attachmentGroupId);
	}

	public String getAttachmentGroupId(){
		return super.getValueAsString(ATTACHMENT_GROUP_ID);
	}
	
	public final static String LEARNING_GROUP_ID="learningGroupId";
	public void setLearningGroupId(String learningGroupId){
		super.setValue(LEARNING_GROUP_ID, learningGroupId);
	}

	public String getLearningGroupId(){
		return super.getValueAsString(LEARNING_GROUP_ID);
	}
	
	public final static String DISCUSSION_STAGE="discussionStage";
	public void setDiscussionStage(String discussionStage){
		super.setValue(DISCUSSION_STAGE, discussionStage);
	}

	public String getDiscussionStage(){
		return super.getValueAsString(DISCUSSION_STAGE);
	}
	
	/**
	 * The setter takes an Integer, so the stored value is a code from
	 * DiscussionStateEnum.getValue(), 1 for published and 0 for unpublished, not the enum constant
	 * itself.
	 */
	public final static String DISCUSSION_STATE="discussionState";
	/**
	 * 讨论发布状态
	 * 见<code>DiscussionStateEnum</code>
	 */
	public void setDiscussionState(Integer discussionState){
		super.setValue(DISCUSSION_STATE, discussionState);
	}

	/**
	 * Returns the stored code as an Integer; compare it with an enum value such as
	 * UNPUBLIC.getValue(), which is 0.
	 */
	public Integer getDiscussionState(){
		return super.getValueAsInteger(DISCUSSION_STATE);
	}
	
	public final static String CREATE_USER_ID="createUserId";
	public void setCreateUserId(String createUserId){
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId(){
		return super.getValueAsString(CREATE_USER_ID);
	}
	
	public final static String CREATE_DATE="createDate";
	public void setCreateDate(Date createDate){
		super.setValue(CREATE_DATE, createDate);
	}

	public Date getCreateDate(){
		return super.getValueAsDate(CREATE_DATE);
	}



}
