/*
 * Search conditions for listing replies to class suggestions.
 * ClassSuggestReplyDao.listClassSuggestReply receives them under the MyBatis parameter name
 * "query", so mapper expressions such as query.searchClassSuggestID reach these values through
 * their getters. The reply-time properties are spelled searchRelpyTime…, and any mapper reference
 * must use that exact spelling. Every field is null until set.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * 班级意见回复 查询条件
 */
public class ClassSuggestReplyQuery extends Query<ClassSuggestReply>{
	
	private String searchClassSuggestReplyID; //班级意见回复ID
	/**
	 * Filters on the parent suggestion, which is how the replies of one ClassSuggest are selected.
	 */
	private String searchClassSuggestID; //外键关联班级意见ID
	/**
	 * Start of the reply-time range. It is independent of the end bound, so either one may stay
	 * null.
	 */
	private Date searchRelpyTimeStart; // 回复时间 开始
	private Date searchRelpyTimeEnd; // 回复时间 结束
	private String searchUserID; //用户ID
	private String searchUserName; //姓名
	private String searchReplyContent; //回复内容
		
	public void setSearchClassSuggestReplyID(String searchClassSuggestReplyID){
		this.searchClassSuggestReplyID = searchClassSuggestReplyID;
	}

	public String getSearchClassSuggestReplyID(){
		return this.searchClassSuggestReplyID;
	}
	public void setSearchClassSuggestID(String searchClassSuggestID){
		this.searchClassSuggestID = searchClassSuggestID;
	}

	public String getSearchClassSuggestID(){
		return this.searchClassSuggestID;
	}
	public void setSearchRelpyTimeStart(Date searchRelpyTimeStart){
		this.searchRelpyTimeStart = searchRelpyTimeStart;
	}
	public Date getSearchRelpyTimeStart(){
		return this.searchRelpyTimeStart;
	}
	public void setSearchRelpyTimeEnd(Date searchRelpyTimeEnd){
		this.searchRelpyTimeEnd = searchRelpyTimeEnd;
	}
	public Date getSearchRelpyTimeEnd(){
		return this.searchRelpyTimeEnd;
	}
	public void setSearchUserID(String searchUserID){
		this.searchUserID = searchUserID;
	}

	public String getSearchUserID(){
		return this.searchUserID;
	}
	public void setSearchUserName(String searchUserName){
		this.searchUserName = searchUserName;
	}

	public String getSearchUserName(){
		return this.searchUserName;
	}
	public void setSearchReplyContent(String searchReplyContent){
		this.searchReplyContent = searchReplyContent;
	}

	public String getSearchReplyContent(){
		return this.searchReplyContent;
	}
	
}
