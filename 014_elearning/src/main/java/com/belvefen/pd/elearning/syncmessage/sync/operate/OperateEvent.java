/*
 * Plain mutable holder for one user operation, with nine string properties and no logic. Its
 * property names match the keys of the JSON operation messages that StatisticsTest puts on the
 * queue. A property that is never set stays null.
 */
package com.belvefen.pd.elearning.syncmessage.sync.operate;

/**
 * An operation of a user (subject visit, login or learning) as sent to queueOperate.
 */
public class OperateEvent {
    /**
     * The tests send "login" or "visit" here.
     */
    private String subject;
    /**
     * The tests send "LOGIN" or "LOGOUT" with subject "login", and no value with a visit.
     */
    private String eventType;
    private String userID;
    private String loginID;
    private String origin;
    private String terminal;
    private String ip;
    /**
     * The tests set this only on visits, for example "home".
     */
    private String page;
    private String courseID;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
