/*
 * Typed view of one mass-stage record on top of ValueMap, whose getters and setters read and write
 * the same keys the three constants name.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionMassStage extends ValueMap {
    public static final String MASS_STAGE_ID = "massStageId";
    public static final String DISCUSSION_RESULT_DESC = "discussionResultDesc";
    public static final String DISCUSSION_USER_ID = "discussionUserId";

    public DiscussionMassStage(){}

    /**
     * A null source leaves the record empty instead of failing; the Map constructor below has no
     * such check and hands its argument straight to ValueMap.
     */
    public DiscussionMassStage(ValueMap value){
        if(value != null){
            super.putAll(value);
        }
    }
    public DiscussionMassStage(Map value){
        super(value);
    }

    public void setMassStageId(String massStageId){
        super.setValue("massStageId", massStageId);
    }

    public String getMassStageId(){
        return super.getValueAsString("massStageId");
    }

    public void setDiscussionResultDesc(String discussionResultDesc){
        super.setValue("discussionResultDesc", discussionResultDesc);
    }

    public String getDiscussionResultDesc(){
        return super.getValueAsString("discussionResultDesc");
    }

    public void setDiscussionUserId(String discussionUserId){
        super.setValue("discussionUserId", discussionUserId);
    }

    public String getDiscussionUserId(){
        return super.getValueAsString("discussionUserId");
    }
}
