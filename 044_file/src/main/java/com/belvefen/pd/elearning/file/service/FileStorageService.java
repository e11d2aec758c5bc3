/*
 * Main file storage contract, with most calls scoped by a user ID. It adds a file from a path or
 * stream, replaces content or name, deletes, and fetches metadata or content, optionally
 * reprocessed or as a byte range. It also lists by query, streams several files as a zip over HTTP
 * and resolves a stored file's path.
 */
package com.belvefen.pd.elearning.file.service;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface FileStorageService {

	/**
	 * BizFileServiceImpl passes an empty user ID here and then reads the file ID from fileInfo
	 * rather than using the returned string.
	 */
	String addFile(String userID, FileInfo fileInfo, Path filePath);

	String addFile(String userID, FileInfo fileInfo, InputStream inputStream);

	void updateFileStream(String userID, FileInfo fileInfo, InputStream inputStream);

	void updateFileName(String userID, String fileID, String name);

	void deleteFiles(String userID, String ids[]);

	FileInfo getFile(String userID, String fileID);

	List<FileInfo> getFileByGroupID(String groupID, String userID);

	InputStream getFileStream(String userID, String fileID);

	InputStream getFileStream(String userID, String fileID, boolean isReprocess);

	InputStream getFileStream(String userID, String fileID, boolean isReprocess, long offset, long length);

	List<FileInfo> listFiles(FileInfoQuery query);

	void downloadZipFile(HttpServletRequest request, HttpServletResponse response, String fileIds, String zipName)
			throws IOException;

	String getFilePath(FileInfo fileInfo);

}
