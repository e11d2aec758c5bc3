/*
 * Body of a system message: the receivers and the values for the template named by
 * SystemMsgMessage's model code. SystemMsgSender writes it as JSON under userList and valuesList.
 */
package com.belvefen.pd.elearning.attendance.mq;

import java.util.List;

/**
 * A system message: its users and the values of its template.
 */
public class NotifyRecord {
    private List<NotifyUserInfo> userList;
    private List<String> valuesList;

    public List<NotifyUserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<NotifyUserInfo> userList) {
        this.userList = userList;
    }

    public List<String> getValuesList() {
        return valuesList;
    }

    public void setValuesList(List<String> valuesList) {
        this.valuesList = valuesList;
    }
}
