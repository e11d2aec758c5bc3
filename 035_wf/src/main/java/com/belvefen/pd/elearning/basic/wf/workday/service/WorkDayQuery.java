/*
 * Carries the criteria for listing WorkDay records and their rules, and WorkDayDao.listWorkDay and
 * listWorkDayRules both receive it under the name query. It holds title and code filters in two
 * pairs, plain and Full, plus a WorkDay id, each with a plain getter and setter.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import com.belvefen.kcloud.core.service.Query;

public class WorkDayQuery extends Query<WorkDay>{
    /**
     * Every filter is a String that starts null, and nothing in this class treats a plain value
     * differently from its Full counterpart.
     */
    private String searchWorkDayTitle;
    private String searchWorkDayCode;
    private String searchWorkDayFullTitle;
    private String searchWorkDayFullCode;
    private String searchWorkDayID;

    public String getSearchWorkDayFullTitle() {
      return searchWorkDayFullTitle;
    }

    public void setSearchWorkDayFullTitle(String searchWorkDayFullTitle) {
      this.searchWorkDayFullTitle = searchWorkDayFullTitle;
    }

    public String getSearchWorkDayFullCode() {
      return searchWorkDayFullCode;
    }

    public void setSearchWorkDayFullCode(String searchWorkDayFullCode) {
      this.searchWorkDayFullCode = searchWorkDayFullCode;
    }

    public String getSearchWorkDayID() {
      return searchWorkDayID;
    }

    public void setSearchWorkDayID(String searchWorkDayID) {
      this.searchWorkDayID = searchWorkDayID;
    }

    public void setSearchWorkDayTitle(String searchWorkDayTitle){
        this.searchWorkDayTitle = searchWorkDayTitle;
    }
    public String getSearchWorkDayTitle(){
        return this.searchWorkDayTitle;
    }
    public void setSearchWorkDayCode(String searchWorkDayCode){
        this.searchWorkDayCode = searchWorkDayCode;
    }
    public String getSearchWorkDayCode(){
        return this.searchWorkDayCode;
    }

}
