/*
 * Contract for importing business files, listing them by query, and running a named command
 * against a stored file.
 */
package com.belvefen.pd.elearning.file.service;

import java.util.List;
import java.util.Map;

public interface BizFileService {
	void addBizFiles();

	List<BizFile> listBizFiles(BizFileQuery bizFileQuery);

	Map<String, Object> getFileAttributes(String fileID, String command, String... params);
}
