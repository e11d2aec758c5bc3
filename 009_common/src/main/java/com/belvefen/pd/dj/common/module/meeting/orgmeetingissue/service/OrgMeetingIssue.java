/*
 * Wraps a map-backed record of one organisation meeting issue. Typed getters and setters over
 * fixed string keys let rows of the ORG_MEETING_ISSUE table be read and built field by field.
 */
package com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 *  组织会议议题实体
 */
public class OrgMeetingIssue extends ValueMap {
    /**
     * These are the key names of the record's fields. The accessors below repeat the same strings
     * literally, so renaming a key means changing both places.
     */
    public static final String MEETING_ISSUE_ID = "meetingIssueId";
    public static final String ISSUE_NAME = "issueName";
    public static final String CREATE_DATE = "createDate";
    public static final String CREATE_USER_ID = "createUserId";
    public static final String ORG_ID = "orgId";
    public static final String MEETING_TYPE = "meetingType";

    public OrgMeetingIssue(){}

    /**
     * Copies every entry of valueMap. A null argument is skipped, which leaves an empty record.
     */
    public OrgMeetingIssue(ValueMap valueMap){
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    /**
     * Unlike the ValueMap constructor above, this one hands map on without a null check.
     */
    public OrgMeetingIssue(Map map) {
        super(map);
    }

    public void setMeetingIssueId(String meetingIssueId){
        super.setValue("meetingIssueId", meetingIssueId);
    }

    public String getMeetingIssueId(){
        return super.getValueAsString("meetingIssueId");
    }

    public void setIssueName(String issueName){
        super.setValue("issueName", issueName);
    }

    public String getIssueName(){
        return super.getValueAsString("issueName");
    }

    public void setCreateDate(Date createDate){
        super.setValue("createDate", createDate);
    }

    /**
     * Returns the stored value converted by getValueAsDate; the controller stores a Date here when
     * an issue is created.
     */
    public Date getCreateDate(){
        return super.getValueAsDate("createDate");
    }

    public void setCreateUserId(String createUserId){
        super.setValue("createUserId", createUserId);
    }

    public String getCreateUserId(){
        return super.getValueAsString("createUserId");
    }

    public void setOrgId(String orgId){
        super.setValue("orgId", orgId);
    }

    public String getOrgId(){
        return super.getValueAsString("orgId");
    }

    /**
     * meetingType is an integer code; the controller documents codes 1 to 6 as the kinds of
     * meeting.
     */
    public void setMeetingType(Integer meetingType){
        super.setValue("meetingType", meetingType);
    }

    public Integer getMeetingType(){
        return super.getValueAsInteger("meetingType");
    }
}
