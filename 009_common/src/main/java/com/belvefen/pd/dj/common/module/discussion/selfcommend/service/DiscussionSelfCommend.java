/*
 * Wraps one personal commendation record in a ValueMap, so its fields live as map entries under
 * the string keys declared below rather than as Java fields. Each setter stores a value under its
 * key and each getter reads it back through the inherited typed accessors. The date is read with
 * getValueAsDate and every other field with getValueAsString. Three constructors cover an empty
 * record, a copy of another ValueMap, and a wrap of a raw Map, so rows returned by the service
 * layer can be turned into this typed view.
 */
package com.belvefen.pd.dj.common.module.discussion.selfcommend.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 民主评议-个人表彰
 */
public class DiscussionSelfCommend extends ValueMap {
	
	/**个人表彰ID:selfCommendId**/
	public static final String SELF_COMMEND_ID = "selfCommendId";
	
	/**表彰原因:commendReason**/
	public static final String COMMEND_REASON = "commendReason";
	
	/**表彰级别:commendLevel**/
	public static final String COMMEND_LEVEL = "commendLevel";
	
	/**表彰情况:commendCondition**/
	public static final String COMMEND_CONDITION = "commendCondition";
	
	/**表彰日期:commendDate**/
	public static final String COMMEND_DATE = "commendDate";
	
	/**备注:commendRemark**/
	public static final String COMMEND_REMARK = "commendRemark";
	
	/**附件分组ID:attachmentGroupId**/
	public static final String ATTACHMENT_GROUP_ID = "attachmentGroupId";
	
	/**参与评议人员ID:discussionUserId**/
	public static final String DISCUSSION_USER_ID = "discussionUserId";
	
	
	/**
	 * Starts with no entries, so every getter returns whatever the inherited accessor yields for
	 * an absent key until a setter is called.
	 */
	public DiscussionSelfCommend(){}
	
	public DiscussionSelfCommend(ValueMap valueMap){
		// A null argument is tolerated and leaves the record empty instead of failing inside
		// putAll.
		if(valueMap != null){
			// Entries are copied into this map, so later puts on this record do not add keys to
			// the source map.
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Unlike the ValueMap constructor, this hands the raw map to the superclass constructor with
	 * no null check of its own.
	 */
	public DiscussionSelfCommend(Map rawValues) {
        super(rawValues);
    }
	
	/**设置 个人表彰ID**/
	public void setSelfCommendId(String selfCommendId) {
		super.setValue(SELF_COMMEND_ID, selfCommendId);
	}
	
	/**获取 个人表彰ID**/
	public String getSelfCommendId() {
		return super.getValueAsString(SELF_COMMEND_ID);
	}
	
	/**设置 表彰原因**/
	public void setCommendReason(String commendReason) {
		super.setValue(COMMEND_REASON, commendReason);
	}
	
	/**获取 表彰原因**/
	public String getCommendReason() {
		return super.getValueAsString(COMMEND_REASON);
	}
	
	/**设置 表彰级别**/
	public void setCommendLevel(String commendLevel) {
		super.setValue(COMMEND_LEVEL, commendLevel);
	}
	
	/**获取 表彰级别**/
	public String getCommendLevel() {
		return super.getValueAsString(COMMEND_LEVEL);
	}
	
	/**设置 表彰情况**/
	public void setCommendCondition(String commendCondition) {
		super.setValue(COMMEND_CONDITION, commendCondition);
	}
	
	/**获取 表彰情况**/
	public String getCommendCondition() {
		return super.getValueAsString(COMMEND_CONDITION);
	}
	
	/**设置 表彰日期**/
	public void setCommendDate(Date commendDate) {
		// Stored as given; getCommendDate reads it back through getValueAsDate.
		super.setValue(COMMEND_DATE, commendDate);
	}
	
	/**获取 表彰日期**/
	public Date getCommendDate() {
		return super.getValueAsDate(COMMEND_DATE);
	}
	
	/**设置 备注**/
	public void setCommendRemark(String commendRemark) {
		super.setValue(COMMEND_REMARK, commendRemark);
	}
	
	/**获取 备注**/
	public String getCommendRemark() {
		return super.getValueAsString(COMMEND_REMARK);
	}
	
	/**设置 附件分组ID**/
	public void setAttachmentGroupId(String attachmentGroupId) {
		super.setValue(ATTACHMENT_GROUP_ID, attachmentGroupId);
	}
	
	/**获取 附件分组ID**/
	public String getAttachmentGroupId() {
		return super.getValueAsString(ATTACHMENT_GROUP_ID);
	}
	
	/**设置 参与评议人员ID**/
	public void setDiscussionUserId(String discussionUserId) {
		super.setValue(DISCUSSION_USER_ID, discussionUserId);
	}
	
	/**获取 参与评议人员ID**/
	public String getDiscussionUserId() {
		return super.getValueAsString(DISCUSSION_USER_ID);
	}
	
	
}
