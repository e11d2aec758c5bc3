/*
 * Declares chunked uploads: get a session ID for a file, upload each numbered chunk and mark the
 * last one, then merge the chunks into a TempFile.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import org.springframework.web.multipart.MultipartFile;

public interface ChunkFileUploadService {
	
	/**获取当前分片文件定义的文件大小*/
	long getChunkFileSize(long chunkIndex);
	/**获取分片文件会话ID*/
	String getChunkFileSessionID(String fileID, String chunkKey);
	/**上传分片文件*/
	void uploadChunkFile(MultipartFile file, String sessionID, long chunkIndex, boolean isLast);
	/**合并分片文件*/
	TempFile mergeChunkFile(String sessionID, String fileID);
	
	TempFile mergeChunkFileThread(String sessionID, String fileID);
	
}
