/*
 * Typed wrapper over a ValueMap for one attendee-group row. It stores each field under a fixed
 * camel-case key and reads it back through the base class's typed getters. Beyond the seven fields
 * that MeetingUserGroupQuery filters on, it also carries dataSource and userNames, which that
 * query does not use.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MeetingUserGroup extends ValueMap {

    /**
     * Key names as stored in the map; the accessors repeat these literals, so both must change
     * together.
     */
    public static final String USER_GROUP_ID = "userGroupId";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_CODE = "groupCode";
    public static final String DATA_SOURCE = "dataSource";
    public static final String GROUP_ORDER_NUM = "groupOrderNum";
    public static final String IS_SIGN = "isSign";
    public static final String IS_NOTICE = "isNotice";
    public static final String ORG_MEETING_ID = "orgMeetingId";
    public static final String USER_NAMES = "userNames";

    public MeetingUserGroup(){}

    /**
     * Copies every entry of the given map; a null argument leaves the group empty rather than
     * failing.
     */
    public MeetingUserGroup(ValueMap valueMap) {
        if (valueMap != null) super.putAll(valueMap);
    }

    public MeetingUserGroup(Map map) {
        super(map);
    }

    public void setUserGroupId(String userGroupId){
        super.setValue("userGroupId", userGroupId);
    }

    public String getUserGroupId(){
        return super.getValueAsString("userGroupId");
    }

    public void setGroupName(String groupName){
        super.setValue("groupName", groupName);
    }

    public String getGroupName(){
        return super.getValueAsString("groupName");
    }

    public void setGroupCode(String groupCode){
        super.setValue("groupCode", groupCode);
    }

    public String getGroupCode(){
        return super.getValueAsString("groupCode");
    }

    /**
     * The order number and the sign and notice flags are Integer fields, read back through integer
     * conversion of whatever the map holds.
     */
    public void setGroupOrderNum(Integer groupOrderNum){
        super.setValue("groupOrderNum", groupOrderNum);
    }

    public Integer getGroupOrderNum(){
        return super.getValueAsInteger("groupOrderNum");
    }

    public void setIsSign(Integer isSign){
        super.setValue("isSign", isSign);
    }

    public Integer getIsSign(){
        return super.getValueAsInteger("isSign");
    }

    public void setIsNotice(Integer isNotice){
        super.setValue("isNotice", isNotice);
    }

    public Integer getIsNotice(){
        return super.getValueAsInteger("isNotice");
    }

    public void setOrgMeetingId(String orgMeetingId){
        super.setValue("orgMeetingId", orgMeetingId);
    }

    public String getOrgMeetingId(){
        return super.getValueAsString("orgMeetingId");
    }

    public void setDataSource(Integer dataSource) { super.setValue("dataSource", dataSource);}

    public Integer getDataSource() { return super.getValueAsInteger("dataSource");}

    /**
     * userNames holds all names as one String, not as a list.
     */
    public void setUserNames(String userNames) { super.setValue("userNames", userNames);}

    public String getUserNames() { return super.getValueAsString("userNames");}

}
