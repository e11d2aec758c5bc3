package com.belvefen.pd.elearning.biz.api.mobile.web.json;

/**
 * Number of the class's sent notices that the user has not read.
 */
public class ClassNoticeUnreadRespones {

    private int unreadNum;

    public ClassNoticeUnreadRespones(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
