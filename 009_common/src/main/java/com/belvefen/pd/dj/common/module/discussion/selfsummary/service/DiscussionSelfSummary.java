/*
 * Wraps a self-summary record as a ValueMap with typed accessors for its four fields. Each getter
 * and setter reads or writes the map under the camel-case key held in the matching constant. These
 * are the same keys the summary query uses as parameter names. An instance can start empty, copy
 * another ValueMap, or be built from a plain Map.
 */
package com.belvefen.pd.dj.common.module.discussion.selfsummary.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 民主评议-自我总结
 */
public class DiscussionSelfSummary extends ValueMap {

    /**
     * 自我总结ID
     */
    public static final String SELF_SUMMARY_ID = "selfSummaryId";
    /**
     * 评议方式
     */
    public static final String METHOD = "method";
    /**
     * 附件分组ID
     */
    public static final String ATTACHMENT_GROUP_ID = "attachmentGroupId";
    /**
     * 参与评议人员ID
     */
    public static final String DISCUSSION_USER_ID = "discussionUserId";

    /**
     * Creates an empty record.
     */
    public DiscussionSelfSummary(){
        super();
    }

    /**
     * Copies all entries of entityMap; a null argument leaves the record empty instead of failing.
     */
    public DiscussionSelfSummary(ValueMap entityMap) {
        if(entityMap != null){
            super.putAll(entityMap);
        }
    }

    /**
     * Hands the map to the ValueMap constructor instead of copying through putAll, so a null here
     * is left to the superclass.
     */
    public DiscussionSelfSummary(Map entityMap) {
        super(entityMap);
    }

    /**
     * 设置自我总结ID
     * @param selfSummaryId
     */
    public void setSelfSummaryId(String selfSummaryId) {
        super.setValue(SELF_SUMMARY_ID,selfSummaryId);
    }

    /**
     * 获取自我总结ID
     * @return selfSummaryId
     */
    public String getSelfSummaryId() {
        // Returns the stored value through the ValueMap string conversion, whatever type was put
        // under the key.
        return super.getValueAsString(SELF_SUMMARY_ID);
    }

    /**
     * 设置评议方式
     * @param method
     */
    public void setMethod(String method) {
        super.setValue(METHOD,method);
    }

    /**
     * 获取评议方式
     * @return method
     */
    public String getMethod() {
        return super.getValueAsString(METHOD);
    }

    /**
     * 设置附件分组ID
     * @param attachmentGroupId
     */
    public void setAttachmentGroupId(String attachmentGroupId) {
        super.setValue(ATTACHMENT_GROUP_ID,attachmentGroupId);
    }

    /**
     * 获取附件分组ID
     * @return attachmentGroupId
     */
    public String getAttachmentGroupId() {
        return super.getValueAsString(ATTACHMENT_GROUP_ID);
    }

    /**
     * 设置参与评议人员ID
     * @param discussionUserId
     */
    public void setDiscussionUserId(String discussionUserId) {
        super.setValue(DISCUSSION_USER_ID,discussionUserId);
    }

    /**
     * 获取参与评议人员ID
     * @return discussionUserId
     */
    public String getDiscussionUserId() {
        return super.getValueAsString(DISCUSSION_USER_ID);
    }
}
