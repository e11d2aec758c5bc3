/*
 * Gives typed access to one participant row stored in a ValueMap. The constants name the map keys,
 * and each getter and setter pair works on the same key, so values that arrive as plain map
 * entries, such as query rows, can be read through the getters. Lists of these are handed to
 * DiscussionUserService.addDiscussionUser for batch insertion.
 */
package com.belvefen.pd.dj.common.module.discussion.user.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionUser extends ValueMap {

    /**
     * 参与评议人员ID
     */
    public static final String DISCUSSION_USER_ID = "discussionUserId";
    /**
     * 用户ID
     */
    public static final String USER_ID = "userId";
    /**
     * 姓名
     */
    public static final String USER_NAME = "userName";
    /**
     * 排序值
     */
    public static final String ORDER_NUM = "orderNum";
    /**
     * 民主评议ID
     */
    public static final String DISCUSSION_ID = "discussionId";

    public DiscussionUser() {
        super();
    }

    /**
     * Copies every entry of the given map; a null argument is ignored and leaves an empty
     * participant.
     */
    public DiscussionUser(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public DiscussionUser(Map map) {
        super(map);
    }

    public void setDiscussionUserId(String discussionUserId) {
        super.setValue("discussionUserId", discussionUserId);
    }

    public String getDiscussionUserId() {
        return super.getValueAsString("discussionUserId");
    }

    public void setUserId(String userId) {
        super.setValue("userId", userId);
    }

    public String getUserId() {
        return super.getValueAsString("userId");
    }

    public void setUserName(String userName) {
        super.setValue("userName", userName);
    }

    public String getUserName() {
        return super.getValueAsString("userName");
    }

    /**
     * Orders participants within a discussion; orderNum is also a filter key and orderNumSort a
     * sort key in DiscussionUserQuery.
     */
    public void setOrderNum(Integer orderNum) {
        super.setValue("orderNum", orderNum);
    }

    public Integer getOrderNum() {
        return super.getValueAsInteger("orderNum");
    }

    public void setDiscussionId(String discussionId) {
        super.setValue("discussionId", discussionId);
    }

    public String getDiscussionId() {
        return super.getValueAsString("discussionId");
    }

}
