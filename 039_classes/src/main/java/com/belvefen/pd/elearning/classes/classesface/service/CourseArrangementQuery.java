/*
 * Collects optional filters for listing course arrangements: one class, one exact date, a start
 * and end range or a set of dates, a week number, a month string, a time zone string, a message
 * tag, and one or several types. CourseArrangementDao.listCourseArrangement receives it under the
 * name query, so the SQL reads fields as query.searchClassID and so on. Every filter is a nullable
 * reference, and nothing here stops several date filters being set together; T is only passed on
 * to Query.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;

/**
 * Search filters of its callers, paged as a Query.
 */
public class CourseArrangementQuery<T> extends Query<T> {

    private Date searchTrainingDate;
    private String searchClassID;
    private Integer searchWeek;
    private String searchTimeZone;
    private String searchTrainingMonth;
    private Date searchTrainingDateEnd;
    private Date searchTrainingDateStart;
    /**
     * Typed as Object[] rather than Date[], so callers may put Dates or strings in it; nothing
     * here checks the element type.
     */
    private Object[] searchTrainingDates;
    private Integer searchMsgTag;
    private String searchType;
    /**
     * searchType holds one value and searchTypes several; both can be set at once, and this class
     * does not prefer either.
     */
    private String[] searchTypes;

    public Date getSearchTrainingDate() {
        return searchTrainingDate;
    }

    public void setSearchTrainingDate(Date searchTrainingDate) {
        this.searchTrainingDate = searchTrainingDate;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public Integer getSearchWeek() {
        return searchWeek;
    }

    public void setSearchWeek(Integer searchWeek) {
        this.searchWeek = searchWeek;
    }

    public String getSearchTimeZone() {
        return searchTimeZone;
    }

    public void setSearchTimeZone(String searchTimeZone) {
        this.searchTimeZone = searchTimeZone;
    }

    public String getSearchTrainingMonth() {
        return searchTrainingMonth;
    }

    public void setSearchTrainingMonth(String searchTrainingMonth) {
        this.searchTrainingMonth = searchTrainingMonth;
    }

    public Date getSearchTrainingDateEnd() {
        return searchTrainingDateEnd;
    }

    public void setSearchTrainingDateEnd(Date searchTrainingDateEnd) {
        this.searchTrainingDateEnd = searchTrainingDateEnd;
    }

    public Date getSearchTrainingDateStart() {
        return searchTrainingDateStart;
    }

    public void setSearchTrainingDateStart(Date searchTrainingDateStart) {
        this.searchTrainingDateStart = searchTrainingDateStart;
    }

    public Object[] getSearchTrainingDates() {
        return searchTrainingDates;
    }

    public void setSearchTrainingDates(Object[] searchTrainingDates) {
        this.searchTrainingDates = searchTrainingDates;
    }

    public Integer getSearchMsgTag() {
        return searchMsgTag;
    }

    public void setSearchMsgTag(Integer searchMsgTag) {
        this.searchMsgTag = searchMsgTag;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String[] getSearchTypes() {
        return searchTypes;
    }

    public void setSearchTypes(String[] searchTypes) {
        this.searchTypes = searchTypes;
    }
}
