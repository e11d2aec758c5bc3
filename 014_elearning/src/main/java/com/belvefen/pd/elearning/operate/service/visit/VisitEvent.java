/*
 * Records one page visit as plain fields: ids for the event, user and login, where the visit came
 * from, the page, the terminal, the IP and the time. Values are set and read through plain
 * accessors, with no checks.
 */
package com.belvefen.pd.elearning.operate.service.visit;

import java.util.Date;

/**
 * One page visit of a user.
 */
public class VisitEvent {
    /**
     * Plain string id; nothing here generates or checks it.
     */
    private String visitEventID;
    /**
     * The userID and loginID fields are stored separately, and neither is derived from the other.
     */
    private String userID;
    private String loginID;
    /**
     * The visit origin is kept as free text; no allowed values are enforced here.
     */
    private String visitOrigin;
    private String visitPage;
    private String terminalInfo;
    /**
     * Stored as given, with no format check of the address.
     */
    private String ip;
    /**
     * Mutable Date; the getter returns the same object, so a caller that changes it changes the
     * stored event time.
     */
    private Date eventDate;

    public String getVisitEventID() {
        return visitEventID;
    }

    public void setVisitEventID(String visitEventID) {
        this.visitEventID = visitEventID;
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

    public String getVisitOrigin() {
        return visitOrigin;
    }

    public void setVisitOrigin(String visitOrigin) {
        this.visitOrigin = visitOrigin;
    }

    public String getVisitPage() {
        return visitPage;
    }

    public void setVisitPage(String visitPage) {
        this.visitPage = visitPage;
    }

    public String getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(String terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }
}
