/*
 * Declares the storage operations used by the business-file service. Files are addressed by an
 * application-module string plus a file id or path. Calls cover storing content from a path, a
 * stream or an Aliyun object, reading content back whole or by byte range, listing, zipping a
 * group into an HTTP response, and resolving where a stored file lives.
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
     * BizFileServiceImpl ignores the returned string and reads the file id from the passed
     * FileInfo afterwards, so it relies on this call filling in that field.
     */
    String addFile(String appModule,FileInfo fileInfo,Path path);

    String addFile(String appModule,FileInfo fileInfo, InputStream inputStream);

    /**
     * BizFileServiceImpl reads the path and file id from the argument it passed, not from the
     * returned object, to build the OSS target key.
     */
    FileInfo addAliyunFile(FileInfo fileInfo);

    void updateFileStream(String appModule,FileInfo fileInfo,InputStream inputStream );

    void updateFileName(String appModule,String fileName, String filePath);

    void deleteFiles(String appModule,String[] filePath);

    FileInfo getFile(String appModule,String fileId);

    List<FileInfo> getFileByGroupID(String appModule,String fileId);

    InputStream getFileStream(String appModule,String fileId);

    InputStream getFileStream(String appModule,String fileId,boolean useSlicing);

    InputStream getFileStream(String appModule,String fileId, boolean useSlicing, long start, long length);

    List<FileInfo> listFiles(FileInfoQuery query);

    void downloadZipFile(HttpServletRequest request, HttpServletResponse response, String zipName, String fileGroup) throws IOException;

    String getFilePath(FileInfo fileInfo);
}
