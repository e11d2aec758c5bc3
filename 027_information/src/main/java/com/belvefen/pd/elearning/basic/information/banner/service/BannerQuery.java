/*
 * Filter object for listing banners. It extends Query<Banner> and adds search fields for the
 * enable flag, type ID, type code, name and a set of banner IDs. BannerDao.listBanner binds it
 * under the name "query", so the mapping refers to these fields as query.searchBannerName and so
 * on.
 */
package com.belvefen.pd.elearning.basic.information.banner.service;

import com.belvefen.kcloud.core.service.Query;

public class BannerQuery extends Query<Banner> {

	private String searchIsEnable;
	
	private String searchBannerTypeID;

	private String searchBannerName;

	private String searchBannerTypeCode;

	/**
	 * The array is stored and returned by reference, so changing its elements after setting it
	 * changes this query too.
	 */
	private String[] searchBannerIDs;

    public String[] getSearchBannerIDs() {
        return searchBannerIDs;
    }

    public void setSearchBannerIDs(String[] searchBannerIDs) {
        this.searchBannerIDs = searchBannerIDs;
    }

    public String getSearchBannerTypeCode() {
		return searchBannerTypeCode;
	}

	public void setSearchBannerTypeCode(String searchBannerTypeCode) {
		this.searchBannerTypeCode = searchBannerTypeCode;
	}

	public String getSearchBannerName() {
		return searchBannerName;
	}

	public void setSearchBannerName(String searchBannerName) {
		this.searchBannerName = searchBannerName;
	}

	public void setSearchIsEnable(String searchIsEnable) {
		this.searchIsEnable = searchIsEnable;
	} 
	
	public String getSearchIsEnable() {
		return searchIsEnable;
	}

	public void setSearchBannerTypeID(String searchBannerTypeID) {
		this.searchBannerTypeID = searchBannerTypeID;
	}
	
	public String getSearchBannerTypeID() {
		return searchBannerTypeID;
	}

}
