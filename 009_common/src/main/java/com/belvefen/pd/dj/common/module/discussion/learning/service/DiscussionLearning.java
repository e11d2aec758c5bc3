/*
 * Typed wrapper around a ValueMap for one record linking a democratic-review discussion to an
 * organisation meeting used as its study content; each getter and setter reads or writes the
 * single map key held in the matching constant below.
 */
package com.belvefen.pd.dj.common.module.discussion.learning.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionLearning extends ValueMap {

    public static final String DISCUSSION_LEARNING_ID = "discussionLearningId";//学习教育id
    public static final String ORG_MEETING_ID = "orgMeetingId";//学习内容-三会一课id
    public static final String DISCUSSION_ID = "discussionId";//民主评议id

    public DiscussionLearning() {
    }
    /**
     * A null argument is skipped and leaves an empty record, since entries are copied in only when
     * a map is given.
     */
    public DiscussionLearning(ValueMap valueMap) {
        if(valueMap !=null)
            super.putAll(valueMap);
    }
    /**
     * The plain Map goes straight to the superclass constructor, with no null guard here.
     */
    public DiscussionLearning(Map map) {
        super(map);
    }

    public void setDiscussionLearningId(String discussionLearningId) {
        super.setValue(DISCUSSION_LEARNING_ID, discussionLearningId);
    }

    public String getDiscussionLearningId() {
        return super.getValueAsString(DISCUSSION_LEARNING_ID);
    }

    public void setOrgMeetingId(String orgMeetingId) {
        super.setValue(ORG_MEETING_ID, orgMeetingId);
    }

    public String getOrgMeetingId() {
        return super.getValueAsString(ORG_MEETING_ID);
    }

    public void setDiscussionId(String discussionId) {
        super.setValue(DISCUSSION_ID, discussionId);
    }

    public String getDiscussionId() {
        return super.getValueAsString(DISCUSSION_ID);
    }

}
