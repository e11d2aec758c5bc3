/*
 * Describes a business file type as plain properties with chainable setters, read by
 * BizFileServiceImpl when importing files.
 */
package com.belvefen.pd.elearning.file.service;

public class FileBizType {
	private String bizTypeCode;
	private String bizTypeName;
	/**
	 * Parsed as key1=value1&key2=value2 pairs; null or empty means no parameters are set for this
	 * type.
	 */
	private String handleParams;
	/**
	 * Used as the temp-file type filter when collecting files of this type.
	 */
	private String fileFormat;
	/**
	 * Used as the temp-file prefix filter when collecting files of this type.
	 */
	private String tempPath;

	public String getBizTypeCode() {
		return bizTypeCode;
	}

	public FileBizType setBizTypeCode(String bizTypeCode) {
		this.bizTypeCode = bizTypeCode;
		return this;
	}

	public String getBizTypeName() {
		return bizTypeName;
	}

	public FileBizType setBizTypeName(String bizTypeName) {
		this.bizTypeName = bizTypeName;
		return this;
	}

	public String getHandleParams() {
		return handleParams;
	}

	public FileBizType setHandleParams(String handleParams) {
		this.handleParams = handleParams;
		return this;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public FileBizType setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
		return this;
	}

	public String getTempPath() {
		return tempPath;
	}

	public FileBizType setTempPath(String tempPath) {
		this.tempPath = tempPath;
		return this;
	}

}
