/*
 * Map-backed record for one link between a discussion and an org meeting. The typed getters and
 * setters read and write the same keys as the three name constants, so callers can use either
 * form.
 */
package com.belvefen.pd.dj.common.module.discussion.meeting.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionMeeting extends ValueMap {

    //字段名称
    public final static String DISCUSSION_MEETING_ID = "discussionMeetingId";
    public final static String ORG_MEETING_ID = "orgMeetingId";
    public final static String DISCUSSION_ID = "discussionId";


    public DiscussionMeeting(){}

    /**
     * Copies every entry of the given ValueMap; a null argument leaves an empty record instead of
     * failing.
     */
    public DiscussionMeeting(ValueMap valueMap){
        if(valueMap!=null){
            super.putAll(valueMap);
        }
    }

    public DiscussionMeeting(Map map){
        super(map);
    }

    public void setDiscussionMeetingId(String discussionMeetingId){
        super.setValue("discussionMeetingId",discussionMeetingId);
    }

    public String getDiscussionMeetingId(){
        return super.getValueAsString("discussionMeetingId");
    }

    public void setOrgMeetingId(String orgMeetingId){
        super.setValue("orgMeetingId",orgMeetingId);
    }

    public String getOrgMeetingId(){
        return super.getValueAsString("orgMeetingId");
    }

    public void setDiscussionId(String discussionId){
        super.setValue("discussionId",discussionId);
    }

    public String getDiscussionId(){
        return super.getValueAsString("discussionId");
    }
}
