/*
 * Carries the filters for listing check targets on top of the shared Query base. T is the element
 * type of the list set back as the result: CheckTarget for plain lists and CheckTargetModel for
 * the joined list. The fields are only held here and reach the mapper under the "query" parameter
 * name.
 */
package com.belvefen.pd.elearning.check.checktarget.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
*考核指标查询实体定义
 */
public class CheckTargetQuery<T> extends Query<T> {

    private String searchTargetName;

    /**
     * getCheckTargetInfo sets this to fetch every target of one check.
     */
    private String searchCheckID;

    private String[] searchCheckIDs;

    private String searchTargetCode;

    private Date searchEndDate;

    public Date getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(Date searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public String getSearchTargetCode() {
        return searchTargetCode;
    }

    public void setSearchTargetCode(String searchTargetCode) {
        this.searchTargetCode = searchTargetCode;
    }

    public String getSearchCheckID() {
        return searchCheckID;
    }

    public String[] getSearchCheckIDs() {
        return searchCheckIDs;
    }

    public void setSearchCheckIDs(String[] searchCheckIDs) {
        this.searchCheckIDs = searchCheckIDs;
    }

    public void setSearchCheckID(String searchCheckID) {
        this.searchCheckID = searchCheckID;
    }

    public void setSearchTargetName(String searchTargetName){
        this.searchTargetName=searchTargetName;
    }

    public String getSearchTargetName(){
        return searchTargetName;
    }

    
}
