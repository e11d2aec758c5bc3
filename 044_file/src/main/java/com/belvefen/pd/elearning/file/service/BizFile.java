/*
 * Carries one business-file record: a business type code and an MD5 string are held directly, and
 * every other file attribute lives in an embedded FileInfo that the accessors below forward to.
 */
package com.belvefen.pd.elearning.file.service;

import java.util.Date;

public class BizFile {
	private String bizTypeCode;
	private FileInfo fileInfo;
	private String fileMd5;

	/**
	 * The FileInfo is created here so the forwarding accessors never meet a null delegate. No
	 * setter replaces it, so it lasts as long as this object.
	 */
	public BizFile() {
		this.fileInfo = new FileInfo();
	}

	public String getBizTypeCode() {
		return bizTypeCode;
	}

	/**
	 * Returns this for chaining, unlike the forwarding setters below, which return void, so a
	 * chain must end before any of them.
	 */
	public BizFile setBizTypeCode(String bizTypeCode) {
		this.bizTypeCode = bizTypeCode;
		return this;
	}

	public String getFileMd5() {
		return fileMd5;
	}

	public BizFile setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
		return this;
	}

	public String getFileID() {
		return fileInfo.getFileID();
	}

	public void setFileID(String fileID) {
		this.fileInfo.setFileID(fileID);
	}

	public String getName() {
		return fileInfo.getName();
	}

	public void setName(String name) {
		this.fileInfo.setName(name);
	}

	/**
	 * Reads 0 until set, because FileInfo holds the size as a primitive long.
	 */
	public long getSize() {
		return fileInfo.getSize();
	}

	public void setSize(long size) {
		this.fileInfo.setSize(size);
	}

	public String getType() {
		return fileInfo.getType();
	}

	public void setType(String type) {
		this.fileInfo.setType(type);
	}

	public String getGroupID() {
		return fileInfo.getGroupID();
	}

	public void setGroupID(String groupID) {
		this.fileInfo.setGroupID(groupID);
	}

	public Date getCreateDate() {
		return fileInfo.getCreateDate();
	}

	public void setCreateDate(Date createDate) {
		this.fileInfo.setCreateDate(createDate);
	}

	public String getPath() {
		return fileInfo.getPath();
	}

	public void setPath(String path) {
		this.fileInfo.setPath(path);
	}

	public String getCreateUserID() {
		return fileInfo.getCreateUserID();
	}

	public void setCreateUserID(String createUserID) {
		this.fileInfo.setCreateUserID(createUserID);
	}

	public String getSuffix() {
		return fileInfo.getSuffix();
	}

	public void setSuffix(String suffix) {
		this.fileInfo.setSuffix(suffix);
	}

}
