/*
 * Storage backend contract that addresses files by group ID plus file name. It can write with an
 * overwrite flag, delete, read whole or as a byte range, list names in a group and resolve a path,
 * while supports says whether this backend handles a given FileInfo.
 */
package com.belvefen.pd.elearning.file.service;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface FileDepository {

	boolean supports(FileInfo fileInfo);

	void write(String groupID, String fileName, InputStream data, boolean isOverlay);

	boolean delete(String groupID, String fileName);

	InputStream read(String groupID, String fileName) throws FileNotFoundException;

	InputStream read(String groupID, String fileName, long offset, long lenght) throws FileNotFoundException;

	String[] listFileName(String groupID);

	String getFilePath(String groupID, String fileName);

}
