/*
 * Album record passed between the web layer, the queue receiver and the mapper. Besides its stored
 * fields it has a cover picture ID, a picture count and a pending-review count.
 * ClassAlbumController.listClassAlbum fills these three from the picture service for each album it
 * lists.
 */
package com.belvefen.pd.elearning.classes.classalbum.service;

import java.util.Date;

public class ClassAlbum {
	
	private String trainingClassAlbumID;/*培训班级相册ID*/
	private String albumName;/*相册名称*/
	private String albumDescription;/*相册简介*/
	private String createUserID;/*创建用户ID*/
	/**
	 * Both the receiver and the controller's add endpoint overwrite this with the current server
	 * time.
	 */
	private Date createTime;/*创建时间*/
	private String classID;/*班级ID*/
	private String lastSubName;/*上次图片*/
	/**
	 * Set by the list endpoint to the attachment ID of the first picture flagged as cover, and
	 * left untouched when no cover picture exists.
	 */
	private String pictID;/*封面图片ID*/
	/**
	 * Set by the list endpoint to the size of the album's full picture list.
	 */
	private Integer pictNum;/*图片数量*/
	/**
	 * Set by the list endpoint to the number of pictures in APPROVAL_STATE_CHECK.
	 */
	private Integer noPaddNum;/*待审核数*/

	public String getLastSubName() {
		return lastSubName;
	}

	public void setLastSubName(String lastSubName) {
		this.lastSubName = lastSubName;
	}

	public String getPictID() {
		return pictID;
	}

	public void setPictID(String pictID) {
		this.pictID = pictID;
	}

	public Integer getPictNum() {
		return pictNum;
	}

	public void setPictNum(Integer pictNum) {
		this.pictNum = pictNum;
	}

	public Integer getNoPaddNum() {
		return noPaddNum;
	}

	public void setNoPaddNum(Integer noPaddNum) {
		this.noPaddNum = noPaddNum;
	}

	public String getTrainingClassAlbumID() {
		return trainingClassAlbumID;
	}

	public void setTrainingClassAlbumID(String trainingClassAlbumID) {
		this.trainingClassAlbumID = trainingClassAlbumID;
	}
	
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumName() {
		return albumName;
	}
	
	public void setAlbumDescription(String albumDescription) {
		this.albumDescription = albumDescription;
	}

	public String getAlbumDescription() {
		return albumDescription;
	}
	
	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}

	public String getCreateUserID() {
		return createUserID;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return createTime;
	}
	
	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return classID;
	}

}
