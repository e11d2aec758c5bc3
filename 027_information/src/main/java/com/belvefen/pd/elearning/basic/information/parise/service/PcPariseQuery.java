/*
 * Filter criteria for looking up likes, added to what Query provides, including the result list
 * the controller fills. The service's duplicate check sets only the user and information filters,
 * while the controller's GET binds the whole object from request parameters.
 */
package com.belvefen.pd.elearning.basic.information.parise.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * 资讯点赞
 *
 */
public class PcPariseQuery extends Query<PcParise> {
	/**
	 * 用户ID
	 */
	private String searchUserId;
	
	/**
	 * 点赞时间开始
	 */
	private Date searchPraiseTimeStart;
	
	/**
	 * 点赞时间结束
	 */
	private Date searchPraiseTimeEnd;
	
	/**
	 * 点赞渠道
	 */
	private String searchPraiseType;
	
	/**
	 * 资讯ID
	 */
	private String searchInformationId;
	
	/**
	 * Together with setSearchInformationId, this is the pair addParise sets to find an existing
	 * like before inserting.
	 */
	public void setSearchUserId (String searchUserId){
		this.searchUserId = searchUserId;
	}
	
	public String getSearchUserId(){
		return this.searchUserId;
	}
	
	/**
	 * The start and end bounds are separate fields, and either may be null; nothing here checks
	 * that the start comes before the end.
	 */
	public void setSearchPraiseTimeStart (Date searchPraiseTimeStart){
		this.searchPraiseTimeStart = searchPraiseTimeStart;
	}
	
	public Date getSearchPraiseTimeStart(){
		return this.searchPraiseTimeStart;
	}
	
	public void setSearchPraiseTimeEnd (Date searchPraiseTimeEnd){
		this.searchPraiseTimeEnd = searchPraiseTimeEnd;
	}
	
	public Date getSearchPraiseTimeEnd(){
		return this.searchPraiseTimeEnd;
	}
	
	public void setSearchPraiseType (String searchPraiseType){
		this.searchPraiseType = searchPraiseType;
	}
	
	public String getSearchPraiseType(){
		return this.searchPraiseType;
	}
	
	public void setSearchInformationId (String searchInformationId){
		this.searchInformationId = searchInformationId;
	}
	
	public String getSearchInformationId(){
		return this.searchInformationId;
	}

}
