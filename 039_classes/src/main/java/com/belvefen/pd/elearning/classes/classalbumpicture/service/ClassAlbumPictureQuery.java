/*
 * Holds the optional filters for listing class album pictures. Other settings, including the page
 * size, come from the generic Query base typed to ClassAlbumPicture. Callers such as the portal
 * controller set a few filters and pass the object to listClassAlbumPicture. One instance can be
 * reused across searches by changing its filters between calls, which the controller does for its
 * approval and cover searches.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * @ClassName: ClassAlbumPictureQuery
 * @Description: 班级相册图片信息
 */
public class ClassAlbumPictureQuery extends Query<ClassAlbumPicture> {

	//字段信息

	private String  searchPictureName;    //图片名字/来源
	/**
	 * Lower bound of a creation-time range, set apart from the upper bound.
	 */
	private Date  searchCreateTimeStart;    //创建时间开始
	/**
	 * Upper bound of the same creation-time range.
	 */
	private Date  searchCreateTimeEnd;    //创建时间结束
	/**
	 * Compared with ClassAlbumPicture's cover codes, 1 for a cover and 2 otherwise.
	 */
	private Integer  searchIsCover;    //是否封面
	/**
	 * Takes ClassAlbumPicture's approval codes: 1 pending, 2 approved, 3 rejected; the controller
	 * sets it back to null before searching for covers on the same instance.
	 */
	private Integer  searchApprovalState;    //审批状态
	/**
	 * Album filter; the portal controller sets it on every picture search it runs.
	 */
	private String searchAlbumID;
	private String searchUserID;
	private Integer searchNotLikeState;
	
	
	public String getSearchUserID() {
		return searchUserID;
	}
	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
	public Integer getSearchNotLikeState() {
		return searchNotLikeState;
	}
	public void setSearchNotLikeState(Integer searchNotLikeState) {
		this.searchNotLikeState = searchNotLikeState;
	}
	public String getSearchAlbumID() {
		return searchAlbumID;
	}
	public void setSearchAlbumID(String searchAlbumID) {
		this.searchAlbumID = searchAlbumID;
	}


    /**
     * @Description:设置 图片名字/来源
     * @param searchPictureName
     */
	
	 public void setSearchPictureName(String searchPictureName){
	 
	 	this.searchPictureName = searchPictureName;
	 }

	/**
     * @Description:获取 图片名字/来源
     * @return String
     */
	
	 public String getSearchPictureName(){
	 
	 	return  searchPictureName ;
	 }

    /**
     * @Description:设置 创建时间开始
     * @param searchCreateTimeStart
     */

	 public void setSearchCreateTimeStart(Date searchCreateTimeStart){

		this.searchCreateTimeStart = searchCreateTimeStart;
	 }

	/**
     * @Description:获取 创建时间开始
     * @return Date
     */

	 public Date getSearchCreateTimeStart(){

	 	return  searchCreateTimeStart ;
	 }

    /**
     * @Description:设置 创建时间结束
     * @param searchCreateTimeEnd
     */

	 public void setSearchCreateTimeEnd(Date searchCreateTimeEnd){

	 	this.searchCreateTimeEnd = searchCreateTimeEnd;
	 }

	/**
     * @Description:获取 创建时间结束
     * @return Date
     */

	 public Date getSearchCreateTimeEnd(){

	 	return  searchCreateTimeEnd ;
	 }

    /**
     * @Description:设置 是否封面
     * @param searchIsCover
     */
	
	 public void setSearchIsCover(Integer searchIsCover){
	 
	 	this.searchIsCover = searchIsCover;
	 }

	/**
     * @Description:获取 是否封面
     * @return Integer
     */
	
	 public Integer getSearchIsCover(){
	 
	 	return  searchIsCover ;
	 }

    /**
     * @Description:设置 审批状态
     * @param searchApprovalState
     */

	 public void setSearchApprovalState(Integer searchApprovalState){

	 	this.searchApprovalState = searchApprovalState;
	 }

	/**
     * @Description:获取 审批状态
     * @return Integer
     */

	 public Integer getSearchApprovalState(){

	 	return  searchApprovalState ;
	 }


}
