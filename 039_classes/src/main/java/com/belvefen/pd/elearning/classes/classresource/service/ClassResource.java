/*
 * Represents one resource attached to a class. It is keyed by classResourceID and carries the
 * linked resourceID, file details, creator and an orderNum position. The DAO reads and writes it
 * and the service returns it. ClassResourceList uses it as its element type, and
 * ClassResourceQuery uses it as its Query type parameter.
 */
package com.belvefen.pd.elearning.classes.classresource.service;

import java.util.Date;

public class ClassResource {

	private String classResourceID;
	private String resName;
	private String resIntro;
	/**
	 * The getter returns this same mutable Date, so outside changes reach this object.
	 */
	private Date createDate;
	private String createUserID;
	private String createUserName;
	/**
	 * Boxed position among sibling rows, which the DAO's orderNum calls work on. Null means no
	 * position has been set on this object.
	 */
	private Integer orderNum;
	private String classID;
	private String resourceID;
	private Integer resourceType;
	private String resourceSuffix;
	private Long size;
	private String linkFileID;
    /**
     * fileID sits next to linkFileID with nothing linking them in this class, and each setter
     * affects only its own field.
     */
    private String fileID;
    /**
     * Written downLoadNum, unlike downloadNum in Resource, so copying by property name doesn't
     * pair the two.
     */
    private Integer downLoadNum;
    
    
    public String getFileID() {
		return fileID;
	}


	public void setFileID(String fileID) {
		this.fileID = fileID;
	}


	public Integer getDownLoadNum() {
		return downLoadNum;
	}


	public void setDownLoadNum(Integer downLoadNum) {
		this.downLoadNum = downLoadNum;
	}


	public String getResourceID() {
		return resourceID;
	}


	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}


	public Integer getResourceType() {
		return resourceType;
	}


	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}


	public String getResourceSuffix() {
		return resourceSuffix;
	}


	public void setResourceSuffix(String resourceSuffix) {
		this.resourceSuffix = resourceSuffix;
	}


	public Long getSize() {
		return size;
	}


	public void setSize(Long size) {
		this.size = size;
	}


	public String getLinkFileID() {
		return linkFileID;
	}


	public void setLinkFileID(String linkFileID) {
		this.linkFileID = linkFileID;
	}


	public void setClassResourceID(String classResourceID){
		this.classResourceID = classResourceID;
	}

	public String getClassResourceID(){
		return this.classResourceID;
	}

	public void setResName(String resName){
		this.resName = resName;
	}

	public String getResName(){
		return this.resName;
	}

	public void setResIntro(String resIntro){
		this.resIntro = resIntro;
	}

	public String getResIntro(){
		return this.resIntro;
	}

	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}

	public Date getCreateDate(){
		return this.createDate;
	}

	public void setCreateUserID(String createUserID){
		this.createUserID = createUserID;
	}

	public String getCreateUserID(){
		return this.createUserID;
	}

	public void setCreateUserName(String createUserName){
		this.createUserName = createUserName;
	}

	public String getCreateUserName(){
		return this.createUserName;
	}

	public void setOrderNum(Integer orderNum){
		this.orderNum = orderNum;
	}

	public Integer getOrderNum(){
		return this.orderNum;
	}

	public void setClassID(String classID){
		this.classID = classID;
	}

	public String getClassID(){
		return this.classID;
	}

}
