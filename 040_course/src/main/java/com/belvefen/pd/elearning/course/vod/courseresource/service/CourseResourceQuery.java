/*
 * Query object for listing course resources. It extends Query and adds optional filters: title,
 * type, course ID and a second title field. CourseResourceDao.listCourseResource receives it under
 * the parameter name query, so mapper SQL reaches these values as query.searchCourseID and so on.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 课件资源表  CourseResourceQuery查询实体。
 * 
 *
 */
public class CourseResourceQuery<T> extends Query<T>{
	
	private String searchResourceTitle;	//资源标题
	/**
	 * Boxed, so an unset type stays null instead of defaulting to 0.
	 */
	private Integer searchResourceType;//资源分类
	
	/**
	 * A separate title filter from searchResourceTitle; the two are kept in different fields.
	 */
	private String searchPullResourceTitle;
	private String searchCourseID;//课程ID
	public String getSearchCourseID() {
		return searchCourseID;
	}
	public void setSearchCourseID(String searchCourseID) {
		this.searchCourseID = searchCourseID;
	}
	public String getSearchPullResourceTitle() {
		return searchPullResourceTitle;
	}
	public void setSearchPullResourceTitle(String searchPullResourceTitle) {
		this.searchPullResourceTitle = searchPullResourceTitle;
	}
	public void setSearchResourceTitle(String searchResourceTitle) {
		this.searchResourceTitle = searchResourceTitle;
	}
	public String getSearchResourceTitle() {
		return searchResourceTitle;
	}
	public void setSearchResourceType(Integer searchResourceType) {
		this.searchResourceType = searchResourceType;
	}
	public Integer getSearchResourceType() {
		return searchResourceType;
	}
	
}
