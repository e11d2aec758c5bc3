/*
 * Filter object for listing evaluation records, adding id, xn and gh search values to the paging
 * settings inherited from Query; the service fills searchGh and searchXn and sets the page size to
 * -1.
 */
package com.belvefen.pd.elearning.undergraduateeval.service;

import com.belvefen.kcloud.core.service.Query;

public class UndergraduateEvalQuery extends Query<UndergraduateEval>{

    private String searchId;
    private String searchXn;
    private String searchGh;
    public void setSearchId(String searchId){
		this.searchId = searchId;
	}

    public String getSearchId(){
		return searchId;
	}

    public void setSearchXn(String searchXn){
		this.searchXn = searchXn;
	}

    public String getSearchXn(){
		return searchXn;
	}

    public void setSearchGh(String searchGh){
		this.searchGh = searchGh;
	}

    public String getSearchGh(){
		return searchGh;
	}

}
