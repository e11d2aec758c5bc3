package com.belvefen.pd.elearning.basic.wf.engine.definition.feign;

/**
 * A stored file as the file service answers an upload.
 */
public class FileInfo {

	private String fileID;
	private String fileName;

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
