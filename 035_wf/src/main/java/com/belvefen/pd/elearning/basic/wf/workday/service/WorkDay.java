/*
 * Holds one WorkDay record: an id, title, code, creation date and enable flag, plus year and
 * week-rule string arrays. Instances pass between WorkDayService and WorkDayDao and hold no logic
 * of their own.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import java.util.Date;

public class WorkDay {
    /**
     * These are the values for isEnable: 1 means enabled and 2 means disabled, so 0 matches
     * neither constant.
     */
    public static final int IS_ENABLE_YES = 1;
    public static final int IS_ENABLE_NO = 2;

    private String workDayID;
    private String workDayTitle;
    private String workDayCode;
    private Date createDate;
    /**
     * This is boxed, so a new instance holds null here rather than either constant.
     */
    private Integer isEnable;
    
    /**
     * The setters store the caller's array itself and the getters return it, so later changes to
     * that array show through this object.
     */
    private String[] years;
    private String[] weekRules;
    
    public String[] getYears() {
      return years;
    }

    public void setYears(String[] years) {
      this.years = years;
    }

    public String[] getWeekRules() {
      return weekRules;
    }

    public void setWeekRules(String[] weekRules) {
      this.weekRules = weekRules;
    }

    public void setWorkDayID(String workDayID){
        this.workDayID = workDayID;
    }
    public String getWorkDayID(){
        return this.workDayID;
    }
    public void setWorkDayTitle(String workDayTitle){
        this.workDayTitle = workDayTitle;
    }
    public String getWorkDayTitle(){
        return this.workDayTitle;
    }
    public void setWorkDayCode(String workDayCode){
        this.workDayCode = workDayCode;
    }
    public String getWorkDayCode(){
        return this.workDayCode;
    }
    public void setCreateDate(Date createDate){
        this.createDate = createDate;
    }
    public Date getCreateDate(){
        return this.createDate;
    }
    public void setIsEnable(Integer isEnable){
        this.isEnable = isEnable;
    }
    public Integer getIsEnable(){
        return this.isEnable;
    }

}
