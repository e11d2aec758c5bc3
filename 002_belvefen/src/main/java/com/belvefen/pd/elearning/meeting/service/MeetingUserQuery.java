/*
 * Query subclass that adds two optional filters, a meeting ID and a user ID, each null until set
 * and set independently of the other.
 */
package com.belvefen.pd.elearning.meeting.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 视频会议人员查询类
 * */
public class MeetingUserQuery extends Query{

    /**
     * Null until set; no check ties it to searchUserID.
     */
    private String searchMeetingID;

    private String searchUserID;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchMeetingID() {
        return searchMeetingID;
    }

    public void setSearchMeetingID(String searchMeetingID) {
        this.searchMeetingID = searchMeetingID;
    }
}
