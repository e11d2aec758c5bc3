/*
 * Query for assessment items whose only added filter is the owning assessment ID; paging settings
 * come from the base Query class.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAssesFaceItemQuery extends Query<ClassAssesFaceItem> {

	private String searchClassAssesID;

	public String getSearchClassAssesID() {
		return searchClassAssesID;
	}

	public void setSearchClassAssesID(String searchClassAssesID) {
		this.searchClassAssesID = searchClassAssesID;
	}
}
