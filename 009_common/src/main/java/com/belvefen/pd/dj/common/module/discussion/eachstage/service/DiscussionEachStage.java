/*
 * Typed view of one peer-review stage record stored in a ValueMap. Each getter and setter pair
 * reads or writes its string key on the inherited map, so the object can go anywhere a ValueMap is
 * expected and keep the same three fields.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionEachStage extends ValueMap {

    public final static String EACH_STAGE_ID = "eachStageId";
    public final static String DISCUSSION_RESULT_DESC = "discussionResultDesc";
    public final static String DISCUSSION_USER_ID = "discussionUserId";

    public DiscussionEachStage() {
        super();
    }

    /**
     * Copies every entry of the given map into the new record; a null argument gives an empty
     * record.
     */
    public DiscussionEachStage(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * This overload passes the map straight to the ValueMap constructor with no null check of its
     * own.
     */
    public DiscussionEachStage(Map map) {
        super(map);
    }

    public void setEachStageId(String eachStageId) {
        super.setValue(EACH_STAGE_ID, eachStageId);
    }

    public String getEachStageId() {
        return super.getValueAsString(EACH_STAGE_ID);
    }

    public void setDiscussionResultDesc(String discussionResultDesc) {
        super.setValue(DISCUSSION_RESULT_DESC, discussionResultDesc);
    }

    public String getDiscussionResultDesc() {
        return super.getValueAsString(DISCUSSION_RESULT_DESC);
    }

    public void setDiscussionUserId(String discussionUserId) {
        super.setValue(DISCUSSION_USER_ID, discussionUserId);
    }

    public String getDiscussionUserId() {
        return super.getValueAsString(DISCUSSION_USER_ID);
    }
}
