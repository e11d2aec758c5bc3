/*
 * Carries filter values for listing organization-user records, which
 * OrganizationUserService.listOrganizationUser takes together with a Page. Each setter stores a
 * value under a fixed string key in the inherited map, and each getter reads it back through a
 * typed conversion (string, integer, date or array). The object can be built empty, from a
 * ValueMap or from a plain Map and then filled in through the setters.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;

import java.util.Date;
import java.util.Map;

public class OrgUserQuery extends OrgQuery {

    /**
     * These strings are the map keys themselves. userId, userIds, userName, gender, birthday,
     * usedName, foreignName, joinPartyDate, userCategory and userState are spelled like the
     * parameter keys that UserQuery's conditions name.
     */
    private static final String USER_ID = "userId";

    private static final String USER_CATEGORY = "userCategory";

    private static final String USER_STATE = "userState";

    private static final String USER_NAME = "userName";

    private static final String USED_NAME = "usedName";

    private static final String FOREIGN_NAME = "foreignName";

    private static final String GENDER = "gender";

    private static final String BIRTHDAY = "birthday";

    private static final String JOIN_PARTY_DATE = "joinPartyDate";

    private static final String USER_TYPE = "userType";

    private static final String POSITION_NAME = "positionName";

    private static final String POSITION_ORDER_NUM = "positionOrderNum";

    private static final String PARTY_DUTY = "partyDuty";

    private static final String IS_CURRENT_DUTY = "isCurrentDuty";

    private static final String USER_IDS = "userIds";

    private static final String USER_TYPES = "userTypes";

    public OrgUserQuery() {
    }


    /**
     * A null ValueMap leaves the query empty instead of failing. Otherwise every entry is copied
     * in by putAll, and later setter calls overwrite copied entries that have the same key.
     */
    public OrgUserQuery(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * The raw Map goes straight to OrgQuery's constructor. Unlike the ValueMap constructor, this
     * one has no null check of its own.
     */
    public OrgUserQuery(Map map) {
        super(map);
    }

    public void setGender(Integer gender) {
        super.setValue(GENDER, gender);
    }

    public Integer getGender() {
        return super.getValueAsInteger(GENDER);
    }

    public void setBirthday(Date birthday) {
        super.setValue(BIRTHDAY, birthday);
    }

    public Date getBirthday() {
        return super.getValueAsDate(BIRTHDAY);
    }

    public void setJoinPartyDate(Date joinPartyDate) {
        super.setValue(JOIN_PARTY_DATE, joinPartyDate);
    }

    public Date getJoinPartyDate() {
        return super.getValueAsDate(JOIN_PARTY_DATE);
    }

    public void setUsedName(String usedName) {
        super.setValue(USED_NAME, usedName);
    }

    public String getUsedName() {
        return super.getValueAsString(USED_NAME);
    }

    public void setForeignName(String foreignName) {
        super.setValue(FOREIGN_NAME, foreignName);
    }

    public String getForeignName() {
        return super.getValueAsString(FOREIGN_NAME);
    }

    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    public void setUserCategory(String userCategory) {
        super.setValue(USER_CATEGORY, userCategory);
    }

    public String getUserCategory() {
        return super.getValueAsString(USER_CATEGORY);
    }

    public void setUserState(Integer userState) {
        super.setValue(USER_STATE, userState);
    }

    public Integer getUserState() {
        return super.getValueAsInteger(USER_STATE);
    }

    public void setUserType(Integer userType) {
        super.setValue(USER_TYPE, userType);
    }

    public Integer getUserType() {
        return super.getValueAsInteger(USER_TYPE);
    }

    public void setPositionName(String positionName) {
        super.setValue(POSITION_NAME, positionName);
    }

    public String getPositionName() {
        return super.getValueAsString(POSITION_NAME);
    }

    /**
     * The position order number is kept as a String here, while userType and userState are stored
     * and read as Integer.
     */
    public void setPositionOrderNum(String positionOrderNum) {
        super.setValue(POSITION_ORDER_NUM, positionOrderNum);
    }

    public String getPositionOrderNum() {
        return super.getValueAsString(POSITION_ORDER_NUM);
    }

    /**
     * The array is stored as given under partyDuty, which holds several duties at once rather than
     * a single value.
     */
    public void setPartyDuty(String[] partyDuty) {
        super.setValue(PARTY_DUTY, partyDuty);
    }

    /**
     * getValueAsArray is asked for String elements, and its result is cast to String[]. getUserIds
     * and getUserTypes follow the same pattern.
     */
    public String[] getPartyDuty() {
        return (String[]) super.getValueAsArray(PARTY_DUTY, String.class);
    }

    public void setIsCurrentDuty(Integer IsCurrentDuty) {
        super.setValue(IS_CURRENT_DUTY, IsCurrentDuty);
    }

    public Integer getIsCurrentDuty() {
        return super.getValueAsInteger(IS_CURRENT_DUTY);
    }

    public void setUserIds(String[] userIds) {
        super.setValue(USER_IDS, userIds);
    }

    public String[] getUserIds() {
        return (String[]) super.getValueAsArray(USER_IDS, String.class);
    }

    public void setUserName(String userName) {
        super.setValue(USER_NAME, userName);
    }

    public String getUserName() {
        return super.getValueAsString(USER_NAME);
    }

    public void setUserTypes(Integer[] userTypes) {
        super.setValue(USER_TYPES, userTypes);
    }

    /**
     * This reads back as Integer[], matching the Integer[] that setUserTypes stores, while
     * userType holds a single Integer.
     */
    public Integer[] getUserTypes() {
        return (Integer[]) super.getValueAsArray(USER_TYPES, Integer.class);
    }
}
