/*
 * Carries the statistics filters on top of the paging fields inherited from Query: the unit
 * category, the unit tree path, whether sub-units are included, and an optional position-class
 * filter.
 */
package com.belvefen.pd.elearning.classes.facetrainingstatistic.service;

import com.belvefen.kcloud.core.service.Query;

public class FaceTrainingQuery<T> extends Query<T>{
    
    private String searchCategoryID;//单位分类
    
    /**
     * Used both to select the organisation's users and as the scope code for class queries.
     */
    private String searchTreePath; //单位树路径
    
    /**
     * The controller unboxes this value in comparisons, so it must be set on every request.
     */
    private Integer searchHasChild;//是否包含子级单位
    
    private String searchPositionClass; //岗位条线

	public String getSearchPositionClass() {
		return searchPositionClass;
	}
	
	public void setSearchPositionClass(String searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}
	
	public Integer getSearchHasChild() {
		return searchHasChild;
	}
	
	public void setSearchHasChild(Integer searchHasChild) {
		this.searchHasChild = searchHasChild;
	}
	
	public String getSearchCategoryID() {
		return searchCategoryID;
	}
	
	public void setSearchCategoryID(String searchCategoryID) {
		this.searchCategoryID = searchCategoryID;
	}
	
	public String getSearchTreePath() {
		return searchTreePath;
	}
	
	public void setSearchTreePath(String searchTreePath) {
		this.searchTreePath = searchTreePath;
	}
    


	
}
