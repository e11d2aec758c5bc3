/*
 * Publish state codes for a discussion, stored as the Integer discussionState value of
 * OrgDiscussion: 1 published, 0 not.
 */
package com.belvefen.pd.dj.common.module.discussion.constant;

/**
 * 讨论发布状态
 */
public enum DiscussionStateEnum {
    /** 已发布 */
    PUBLIC(1),
    /** 未发布 */
    UNPUBLIC(0);

    private int value;
    private DiscussionStateEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
