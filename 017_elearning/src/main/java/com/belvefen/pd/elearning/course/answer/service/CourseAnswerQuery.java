/*
 * Filter holder for listing course answers, inheriting paging and the result list from the kcloud
 * Query base. Controllers bind it from request parameters, and some handlers then overwrite fields
 * before the mapper receives it under the parameter name query. After listing, the rows are stored
 * back with setResultList, so one object carries filters, paging and results into the JSON
 * response.
 */
package com.belvefen.pd.elearning.course.answer.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class CourseAnswerQuery extends Query<CourseAnswer> {
    private String searchIntroducer;
    /**
     * Overwritten from the authService.USERID header in the portal list, which replaces any value
     * sent as a parameter.
     */
    private String searchIntroducerId;
    private Date searchCreateDate;
    /**
     * State filter; the shown code writes 2 when a question is created and 1 once a teacher
     * answers it.
     */
    private Integer searchState;
    /**
     * Featured filter; new records get 2, and the portal's featured list forces 1.
     */
    private Integer searchIsQuintessence;
    private String searchProblemContent;
    private String searchCourseId;
    /**
     * Start and end of a creation-date range, kept separate from the single searchCreateDate
     * value.
     */
    private Date searchCreateDateStart;
    private Date searchCreateDateEnd;

    public String getSearchIntroducer() {
        return searchIntroducer;
    }

    public void setSearchIntroducer(String searchIntroducer) {
        this.searchIntroducer = searchIntroducer;
    }

    public String getSearchIntroducerId() {
        return searchIntroducerId;
    }

    public void setSearchIntroducerId(String searchIntroducerId) {
        this.searchIntroducerId = searchIntroducerId;
    }

    public Date getSearchCreateDate() {
        return searchCreateDate;
    }

    public void setSearchCreateDate(Date searchCreateDate) {
        this.searchCreateDate = searchCreateDate;
    }

    public Integer getSearchState() {
        return searchState;
    }

    public void setSearchState(Integer searchState) {
        this.searchState = searchState;
    }

    public Integer getSearchIsQuintessence() {
        return searchIsQuintessence;
    }

    public void setSearchIsQuintessence(Integer searchIsQuintessence) {
        this.searchIsQuintessence = searchIsQuintessence;
    }

    public String getSearchProblemContent() {
        return searchProblemContent;
    }

    public void setSearchProblemContent(String searchProblemContent) {
        this.searchProblemContent = searchProblemContent;
    }

    public String getSearchCourseId() {
        return searchCourseId;
    }

    public void setSearchCourseId(String searchCourseId) {
        this.searchCourseId = searchCourseId;
    }

    public Date getSearchCreateDateStart() {
        return searchCreateDateStart;
    }

    public void setSearchCreateDateStart(Date searchCreateDateStart) {
        this.searchCreateDateStart = searchCreateDateStart;
    }

    public Date getSearchCreateDateEnd() {
        return searchCreateDateEnd;
    }

    public void setSearchCreateDateEnd(Date searchCreateDateEnd) {
        this.searchCreateDateEnd = searchCreateDateEnd;
    }
}
