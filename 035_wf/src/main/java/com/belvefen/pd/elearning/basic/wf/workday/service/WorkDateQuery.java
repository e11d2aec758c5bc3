/*
 * Carries the search criteria for listing WorkDate rows through WorkDateDao.listWorkDate, where
 * the mapper sees it under the name query. It holds two date ranges, a state code and an owning
 * WorkDay id, each with a plain getter and setter.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class WorkDateQuery extends Query<WorkDate>{
    /**
     * The year bounds are full Date values, not year strings like the one deleteWorkDateByYear
     * takes.
     */
    private Date searchYearStart;
    private Date searchYearEnd;
    private Date searchDateStart;
    private Date searchDateEnd;
    /**
     * This is a boxed Integer, so it stays null until set, where a primitive int would start at 0.
     */
    private Integer searchState;
    private String searchWorkDayID;

    public String getSearchWorkDayID() {
      return searchWorkDayID;
    }

    public void setSearchWorkDayID(String searchWorkDayID) {
      this.searchWorkDayID = searchWorkDayID;
    }

    public void setSearchYearStart(Date searchYearStart){
        this.searchYearStart = searchYearStart;
    }
    public Date getSearchYearStart(){
        return this.searchYearStart;
    }
    public void setSearchYearEnd(Date searchYearEnd){
        this.searchYearEnd = searchYearEnd;
    }
    public Date getSearchYearEnd(){
        return this.searchYearEnd;
    }

    public void setSearchDateStart(Date searchDateStart){
        this.searchDateStart = searchDateStart;
    }
    public Date getSearchDateStart(){
        return this.searchDateStart;
    }
    public void setSearchDateEnd(Date searchDateEnd){
        this.searchDateEnd = searchDateEnd;
    }
    public Date getSearchDateEnd(){
        return this.searchDateEnd;
    }

    public void setSearchState(Integer searchState){
        this.searchState = searchState;
    }
    public Integer getSearchState(){
        return this.searchState;
    }

}
