/*
 * Typed ValueMap wrapper for one mass-opinion record of a democratic review; each accessor reads
 * or writes one key from the constants below, with orderNum stored and read as an Integer rather
 * than a String.
 */
package com.belvefen.pd.dj.common.module.discussion.mass.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionMass extends ValueMap {
    public static final String DISCUSSION_MASS_ID = "discussionMassId";//群众意见ID
    public static final String USER_ID = "userId";//群众ID
    public static final String ORDER_NUM = "orderNum";//顺序
    public static final String DISCUSSION_ID = "discussionId";//民主评议ID

    /**
     * The key is userName, and DiscussionMassQuery filters and sorts the NAME column by it, so
     * callers must use this key, not a name key, for the member's name.
     */
    public static final String USER_NAME = "userName";//群众名称

    public DiscussionMass() {
    }
    
    /**
     * A null ValueMap gives an empty record instead of failing.
     */
    public DiscussionMass(ValueMap valueMap) {
        if(valueMap!=null)
            super.putAll(valueMap);
    }
    
    public DiscussionMass(Map map) {
        super(map);
    }

    public void setDiscussionMassId(String discussionMassId) {
        super.setValue(DISCUSSION_MASS_ID, discussionMassId);
    }

    /**
     * 获取群众意见ID
     */
    public String getDiscussionMassId() {
        return super.getValueAsString(DISCUSSION_MASS_ID);
    }

    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    /**
     * 获取群众ID
     */
    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    public void setUserName(String userName) {
        super.setValue(USER_NAME, userName);
    }

    /**
     * 获取群众名称
     */
    public String getUserName() {
        return super.getValueAsString(USER_NAME);
    }

    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    /**
     * 获取顺序
     */
    public Integer getOrderNum() {
        // Read through getValueAsInteger, matching the Integer setter above.
        return super.getValueAsInteger(ORDER_NUM);
    }

    public void setDiscussionId(String discussionId) {
        super.setValue(DISCUSSION_ID, discussionId);
    }

    /**
     * 获取民主评议ID
     */
    public String getDiscussionId() {
        return super.getValueAsString(DISCUSSION_ID);
    }

}
