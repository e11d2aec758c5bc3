/*
 * Carries the paging query for a class's information list. It extends Query of ClassInformation,
 * so the same object carries the filters out to the remote service and, as that call's returned
 * data, the result page back. The controllers fill searchInformationIDs from the local links
 * before the remote call.
 */
package com.belvefen.pd.elearning.classes.information.service;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.classes.information.web.model.ClassInformation;

public class TrainingClassInforQuery extends Query<ClassInformation>{
	private String searchClassID;	//培训班ID
	
	private String searchTitle;	//资讯标题
	
    /**
     * Publish state filter, forwarded to the remote service unchanged.
     */
    private String searchState;

	/**
	 * Not one of the documented request parameters. The controllers set it to the IDs linked to
	 * searchClassID, for example [I1, I2].
	 */
	private String[] searchInformationIDs;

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


    public String[] getSearchInformationIDs() {
        return searchInformationIDs;
    }


    public void setSearchInformationIDs(String[] searchInformationIDs) {
        this.searchInformationIDs = searchInformationIDs;
    }


    public String getSearchClassID() {
        return searchClassID;
    }


    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
	
}
