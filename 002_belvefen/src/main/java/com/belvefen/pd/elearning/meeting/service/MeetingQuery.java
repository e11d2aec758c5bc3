/*
 * Carries optional search filters for meeting lookups on top of the inherited Query fields, as one
 * getter and setter pair per field with no logic. Every filter starts as null, so a consumer can
 * tell "not given" apart from a value and should skip null filters. The date range, the ID array
 * and the mix of String, Date and Integer types are held as given, with no checks between fields.
 */
package com.belvefen.pd.elearning.meeting.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * 视频会议查询类
 * */
public class MeetingQuery extends Query {

    private String searchClassID;
    private String searchRoomID;
    /**
     * Start and end bounds are stored independently; nothing here checks that searchStartDate
     * precedes searchEndDate or that both are set together.
     */
    private Date searchStartDate;
    private Date searchEndDate;
    private String searchNoID;
    /**
     * Holds a list of room IDs, unlike the single searchRoomID above; a null array and an empty
     * array are different states, and a consumer must handle both.
     */
    private String[] searchRoomIDs;
    private String searchMyHost;
    private String searchMyTranslate;
    private String searchTitle;
    private String searchState;
    /**
     * The only Integer filter, so a null value means "not given", which differs from 0.
     */
    private Integer searchIsPublic;
    /**
     * A String, not a Date like searchStartDate and searchEndDate, so its format is not checked
     * here and any parse falls to the caller.
     */
    private String searchTrainingDate;
    private String searchNoInClassID;
    private String searchUserId;

    public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    public String getSearchNoInClassID() {
        return searchNoInClassID;
    }

    public void setSearchNoInClassID(String searchNoInClassID) {
        this.searchNoInClassID = searchNoInClassID;
    }

    public String getSearchTrainingDate() {
        return searchTrainingDate;
    }

    public void setSearchTrainingDate(String searchTrainingDate) {
        this.searchTrainingDate = searchTrainingDate;
    }

    public Integer getSearchIsPublic() {
        return searchIsPublic;
    }

    public void setSearchIsPublic(Integer searchIsPublic) {
        this.searchIsPublic = searchIsPublic;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchRoomID() {
        return searchRoomID;
    }

    public void setSearchRoomID(String searchRoomID) {
        this.searchRoomID = searchRoomID;
    }

    public Date getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(Date searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public Date getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(Date searchEndDate) {
        this.searchEndDate = searchEndDate;
    } 

    public String getSearchNoID() {
        return searchNoID;
    }

    public void setSearchNoID(String searchNoID) {
        this.searchNoID = searchNoID;
    }

    public String[] getSearchRoomIDs() {
        // Returns the stored array itself, so a caller that writes into it changes this query's
        // filter too.
        return searchRoomIDs;
    }

    public void setSearchRoomIDs(String[] searchRoomIDs) {
        // Stores the caller's array reference, so later changes to that array through the caller's
        // reference show up here.
        this.searchRoomIDs = searchRoomIDs;
    }

    public String getSearchMyHost() {
        return searchMyHost;
    }

    public void setSearchMyHost(String searchMyHost) {
        this.searchMyHost = searchMyHost;
    }

    public String getSearchMyTranslate() {
        return searchMyTranslate;
    }

    public void setSearchMyTranslate(String searchMyTranslate) {
        this.searchMyTranslate = searchMyTranslate;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getSearchState() {
        return searchState;
    }

    public void setSearchState(String searchState) {
        this.searchState = searchState;
    }
}
