/*
 * Plain holder for a stored file as the file service reports it. It is filled from JSON by
 * property name in getFileInfo and saveFile answers, and any field can be null if the service
 * omits it.
 */
package com.belvefen.pd.elearning.certificatetemp.feignclient.file;

/**
 * A stored file as the file service describes it.
 */
public class FileInfo {

	/**
	 * The ID that loadFile and getFileInfo take in their paths.
	 */
	private String fileID;

	private String name;

	/**
	 * The file's extension as the service records it.
	 */
	private String suffix;

	private String type;

	/**
	 * Boxed Long, so an absent size stays null instead of becoming 0.
	 */
	private Long size;

	private String path;

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
