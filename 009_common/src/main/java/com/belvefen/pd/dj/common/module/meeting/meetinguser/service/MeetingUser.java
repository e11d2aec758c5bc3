/*
 * Typed wrapper over a ValueMap for one meeting-user row. Each setter stores its value under a
 * fixed camel-case key, and each getter reads it back through the base class's typed accessors.
 * Because the bean is itself a ValueMap, it can be handed to listMeetingUser as a parameter map.
 * Most of its keys match the parameter names that MeetingUserQuery reads.
 */
package com.belvefen.pd.dj.common.module.meeting.meetinguser.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class MeetingUser extends ValueMap {

    /**
     * Key names as stored in the map; the accessors below repeat the same literals, so a key
     * changed here must also be changed in its setter and getter.
     */
    public static final String MEETING_USER_ID = "meetingUserId";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String ORDER_NUM = "orderNum";
    public static final String IS_NOTICE = "isNotice";
    public static final String SIGN_STATE = "signState";
    public static final String SIGN_TIME = "signTime";
    public static final String ABSENCE_REASON = "absenceReason";
    public static final String ABSENCE_DESC = "absenceDesc";
    public static final String USER_GROUP_ID = "userGroupId";

    public MeetingUser(){}

    /**
     * Copies every entry of the given map; a null argument leaves an empty bean instead of
     * failing.
     */
    public MeetingUser(ValueMap valueMap) {
        if (valueMap != null) super.putAll(valueMap);
    }

    public MeetingUser(Map map) {
        super(map);
    }


    public void setMeetingUserId(String meetingUserId){
        super.setValue("meetingUserId", meetingUserId);
    }

    public String getMeetingUserId(){
        return super.getValueAsString("meetingUserId");
    }

    public void setUserId(String userId){
        super.setValue("userId", userId);
    }

    public String getUserId(){
        return super.getValueAsString("userId");
    }

    public void setUserName(String userName){
        super.setValue("userName", userName);
    }

    public String getUserName(){
        return super.getValueAsString("userName");
    }

    /**
     * orderNum, isNotice and signState are held as Integer and read back through getValueAsInteger
     * rather than by a plain cast.
     */
    public void setOrderNum(Integer orderNum){
        super.setValue("orderNum", orderNum);
    }

    public Integer getOrderNum(){
        return super.getValueAsInteger("orderNum");
    }

    public void setIsNotice(Integer isNotice){
        super.setValue("isNotice", isNotice);
    }

    public Integer getIsNotice(){
        return super.getValueAsInteger("isNotice");
    }

    public void setSignState(Integer signState){
        super.setValue("signState", signState);
    }

    public Integer getSignState(){
        return super.getValueAsInteger("signState");
    }

    public void setSignTime(Date signTime){
        super.setValue("signTime", signTime);
    }

    /**
     * Read through getValueAsDate, so the stored value is returned as a Date.
     */
    public Date getSignTime(){
        return super.getValueAsDate("signTime");
    }

    public void setAbsenceReason(String absenceReason){
        super.setValue("absenceReason", absenceReason);
    }

    public String getAbsenceReason(){
        return super.getValueAsString("absenceReason");
    }

    public void setAbsenceDesc(String absenceDesc){
        super.setValue("absenceDesc", absenceDesc);
    }

    public String getAbsenceDesc(){
        return super.getValueAsString("absenceDesc");
    }

    public void setUserGroupId(String userGroupId){
        super.setValue("userGroupId", userGroupId);
    }

    public String getUserGroupId(){
        return super.getValueAsString("userGroupId");
    }

}
