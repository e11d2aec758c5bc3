/*
 * Carries the filters for listing course comments. Request parameters bind onto these fields and
 * the service passes the object to the mapper. The controllers then store the rows on it through
 * the inherited setResultList and build the response from this one object.
 */
package com.belvefen.pd.elearning.course.comment.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class CourseCommentQuery<T> extends Query<T>{
	
	private String queryCourseName;
	
	private String queryUserName;
	
	/**
	 * State filter; the controller documents the values as 0 pending review, 1 approved, 2
	 * rejected.
	 */
	private Integer queryState;
	
	//查询起始时间
	private Date queryStartDate;
	//查询结束时间
	private Date queryEndDate;
	
	//课程ID
	private String queryCourseID;
	/**
	 * Filled by the open portal controller from the user header, overwriting any value bound from
	 * a parameter. The service uses it to flag the caller's own comments.
	 */
	private String queryUserID;

	//最热排序
	private Integer queryHot;

	public String getQueryCourseID() {
		return queryCourseID;
	}

	public void setQueryCourseID(String queryCourseID) {
		this.queryCourseID = queryCourseID;
	}

	public String getQueryCourseName() {
		return queryCourseName;
	}

	public void setQueryCourseName(String queryCourseName) {
		this.queryCourseName = queryCourseName;
	}

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}

	public Integer getQueryState() {
		return queryState;
	}

	public void setQueryState(Integer queryState) {
		this.queryState = queryState;
	}

	public Date getQueryStartDate() {
		return queryStartDate;
	}

	public void setQueryStartDate(Date queryStartDate) {
		this.queryStartDate = queryStartDate;
	}

	public Date getQueryEndDate() {
		return queryEndDate;
	}

	public void setQueryEndDate(Date queryEndDate) {
		this.queryEndDate = queryEndDate;
	}

	public String getQueryUserID() {
		return queryUserID;
	}

	public void setQueryUserID(String queryUserID) {
		this.queryUserID = queryUserID;
	}

	public Integer getQueryHot() {
		return queryHot;
	}

	public void setQueryHot(Integer queryHot) {
		this.queryHot = queryHot;
	}
	
}
