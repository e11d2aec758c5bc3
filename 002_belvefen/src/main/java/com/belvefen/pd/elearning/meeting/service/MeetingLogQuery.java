/*
 * Query subclass that adds a single meeting-ID filter string, which stays null until it is set.
 */
package com.belvefen.pd.elearning.meeting.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 视频会议日志查询类
 * */
public class MeetingLogQuery extends Query{

    /**
     * Null until set; this class does not check the value.
     */
    private String searchMeetingID;

    public String getSearchMeetingID() {
        return searchMeetingID;
    }

    public void setSearchMeetingID(String searchMeetingID) {
        this.searchMeetingID = searchMeetingID;
    }
}
