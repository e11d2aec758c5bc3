/*
 * Search conditions for the combined suggestion-and-reply listing. ClassSuggestDao.unionSugeRel
 * receives them under the MyBatis name "query". The fields mirror ClassSuggestQuery, but the type
 * is bound to SuggestReply through Query, so one cannot be passed where the other is expected.
 * Fields are null until set.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class SuggestReplyQuery extends Query<SuggestReply>{
	
	/**
	 * The explicit no-arg constructor lets frameworks create an empty query and fill it through
	 * the setters.
	 */
	public SuggestReplyQuery() {}
	
	private String searchClassSuggestID; //班级意见ID
	private String searchClassID; //班级ID
	private String searchUserID; //用户ID
	private String searchUserName; //姓名
	/**
	 * Start of the creation-time range, settable without the end bound.
	 */
	private Date searchCreateTimeStart; // 创建时间 开始
	private Date searchCreateTimeEnd; // 创建时间 结束
	private String searchSuggestContent; //内容
	
	public String getSearchClassSuggestID() {
		return searchClassSuggestID;
	}
	public void setSearchClassSuggestID(String searchClassSuggestID) {
		this.searchClassSuggestID = searchClassSuggestID;
	}
	public String getSearchClassID() {
		return searchClassID;
	}
	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}
	public String getSearchUserID() {
		return searchUserID;
	}
	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
	public String getSearchUserName() {
		return searchUserName;
	}
	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}
	public Date getSearchCreateTimeStart() {
		return searchCreateTimeStart;
	}
	public void setSearchCreateTimeStart(Date searchCreateTimeStart) {
		this.searchCreateTimeStart = searchCreateTimeStart;
	}
	public Date getSearchCreateTimeEnd() {
		return searchCreateTimeEnd;
	}
	public void setSearchCreateTimeEnd(Date searchCreateTimeEnd) {
		this.searchCreateTimeEnd = searchCreateTimeEnd;
	}
	public String getSearchSuggestContent() {
		return searchSuggestContent;
	}
	public void setSearchSuggestContent(String searchSuggestContent) {
		this.searchSuggestContent = searchSuggestContent;
	}
	
	

	
}
