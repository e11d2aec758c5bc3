/*
 * Declares temp file operations keyed by file ID: upload returning an ID, list by query, fetch as
 * File or TempFile, check existence, delete, and run a named command with string parameters.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface TempFileService {

	List<TempFile> listTempFile(TempFileQuery query);

	String uploadFile(MultipartFile file, String searchType, boolean isChoose);
	
	File getFile(String fileId);

	void deleteFile(String fileId);

	boolean isExisted(String fileId);

	TempFile getTempFile(String fileId);

	Map<String, Object> doCommand(String fileID, String command, String... params);
}
