/*
 * Search conditions for listing class suggestions. ClassSuggestDao.listClassSuggest receives them
 * under the MyBatis parameter name "query", so a mapper expression such as query.searchClassID is
 * resolved through the matching getter here. Renaming a property therefore means changing every
 * mapper expression that uses it. Every field starts as null until its setter is called.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * 班级意见 查询条件
 */
public class ClassSuggestQuery extends Query<ClassSuggest>{
	
	private String searchClassSuggestID; //班级意见ID
	private String searchClassID; //班级ID
	private String searchUserID; //用户ID
	private String searchUserName; //姓名
	/**
	 * Lower bound of the creation-time range. It is separate from the upper bound, so either end
	 * can be set alone or left null.
	 */
	private Date searchCreateTimeStart; // 创建时间 开始
	/**
	 * Upper bound of the creation-time range, paired with searchCreateTimeStart.
	 */
	private Date searchCreateTimeEnd; // 创建时间 结束
	private String searchSuggestContent; //内容
		
	public void setSearchClassSuggestID(String searchClassSuggestID){
		this.searchClassSuggestID = searchClassSuggestID;
	}

	public String getSearchClassSuggestID(){
		return this.searchClassSuggestID;
	}
	public void setSearchClassID(String searchClassID){
		this.searchClassID = searchClassID;
	}

	public String getSearchClassID(){
		return this.searchClassID;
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
	public void setSearchCreateTimeStart(Date searchCreateTimeStart){
		this.searchCreateTimeStart = searchCreateTimeStart;
	}
	public Date getSearchCreateTimeStart(){
		return this.searchCreateTimeStart;
	}
	public void setSearchCreateTimeEnd(Date searchCreateTimeEnd){
		this.searchCreateTimeEnd = searchCreateTimeEnd;
	}
	public Date getSearchCreateTimeEnd(){
		return this.searchCreateTimeEnd;
	}
	public void setSearchSuggestContent(String searchSuggestContent){
		this.searchSuggestContent = searchSuggestContent;
	}

	public String getSearchSuggestContent(){
		return this.searchSuggestContent;
	}
	
}
