/*
 * Filter and sort options for a handled-item list: a candidate ID, a title and an arrival date to
 * match, plus three Boolean sort switches. It extends the generic Query base with parameter T and
 * only stores values; applying them is up to whoever reads the query.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class WorkListByDHMQuery<T> extends Query<T>{

	private String searchHandleID;//搜索被处理候选人ID

	private String searchHandleTitle;//搜索代处理标题

	private Date searchHandleStartDate;//搜索代处理到达日期

	/**
	 * The three sort switches start as false rather than null, but their setters accept null, so a
	 * reader should check for null before unboxing.
	 */
	private Boolean orderBySupervision = false;//按督办排序

	private Boolean orderByCreateDate = false;//按创建日期排序

	private Boolean orderByStatel = false;//按状态排序

	public String getSearchHandleID() {
		return searchHandleID;
	}

	public void setSearchHandleID(String searchHandleID) {
		this.searchHandleID = searchHandleID;
	}

	public String getSearchHandleTitle() {
		return searchHandleTitle;
	}

	public void setSearchHandleTitle(String searchHandleTitle) {
		this.searchHandleTitle = searchHandleTitle;
	}

	public Date getSearchHandleStartDate() {
		return searchHandleStartDate;
	}

	public void setSearchHandleStartDate(Date searchHandleStartDate) {
		this.searchHandleStartDate = searchHandleStartDate;
	}

	public Boolean getOrderBySupervision() {
		return orderBySupervision;
	}

	public void setOrderBySupervision(Boolean orderBySupervision) {
		this.orderBySupervision = orderBySupervision;
	}

	public Boolean getOrderByCreateDate() {
		return orderByCreateDate;
	}

	public void setOrderByCreateDate(Boolean orderByCreateDate) {
		this.orderByCreateDate = orderByCreateDate;
	}

	public Boolean getOrderByStatel() {
		return orderByStatel;
	}

	public void setOrderByStatel(Boolean orderByStatel) {
		this.orderByStatel = orderByStatel;
	}
}
