/*
 * Each read looks up the file's metadata first, sets the content type from the stored type or
 * application/octet-stream, names the download as an attachment, then copies a stream from
 * FileStorageService into the response. Full reads can fall back from the processed file to the
 * original, while ranged reads compute a byte window from the Range header. Zip download is handed
 * to the service with the request and response. The class carries no controller annotation;
 * subclasses give the path prefix.
 */
package com.belvefen.pd.elearning.file.web;

import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.utils.StringUtils;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Reading of stored files: the whole content, a byte range, or a group as one zip. The
 * subclasses give the path prefix.
 */
public class FileLoadController {

    @Autowired
    private FileStorageService fileStorageService;

    @GetMapping("/stream/{fileID}")
    @ApiOperation(value = "文件内容读取", notes = "文件以下载方式获取。"
            + "获取可指定是否获取加工文件，如果获取加工文件不存在，则返回原始文件")
    public void loadFile(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                         @ApiParam(value = "文件ID", required = true) @PathVariable("fileID") String fileID,
                         @ApiParam(value = "true获取原始文件 false获取加工文件") @RequestParam(name = "origin", defaultValue = "true") Boolean origin,
                         HttpServletRequest request, HttpServletResponse response) {
        // Metadata is read first, so a missing file fails before any stream is opened.
        FileInfo fileInfo = getFileInfo(serviceCode, fileID);
        InputStream inputStream;
        try {
            // A failed processed-file read is retried with origin true; a failed original read is
            // rethrown.
            inputStream = fileStorageService.getFileStream(serviceCode, fileID, origin);
        } catch (FileServiceException e) {
            if (origin) {
                throw e;
            }
            inputStream = fileStorageService.getFileStream(serviceCode, fileID, true);
        }
        response.setContentType(fileInfo.getType() == null ? "application/octet-stream" : fileInfo.getType());
        setFileName(fileInfo, request, response);
        copy(inputStream, response, fileID);
    }

    @GetMapping("/stream/range/{fileID}")
    @ApiOperation(value = "文件内容进度读取", notes = "按请求头Range读取文件的一段，未给Range时读取全部")
    public void loadFileByRange(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                                @ApiParam(value = "文件ID", required = true) @PathVariable("fileID") String fileID,
                                @ApiParam(value = "true获取原始文件 false获取加工文件") @RequestParam(name = "origin", defaultValue = "true") Boolean origin,
                                @ApiParam(value = "范围") @RequestHeader(name = "Range", required = false) String range,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        FileInfo fileInfo = getFileInfo(serviceCode, fileID);
        // Example: size 1000 and "bytes=200-" give start 200 and end 999; "bytes=200-5000" clamps
        // the end to 999. Without a Range the whole file, 0 to 999, is sent.
        long fileSize = fileInfo.getSize();
        long startByte = 0;
        long endByte = fileSize - 1;
        if (range != null && !range.isEmpty()) {
            String[] ranges = range.replaceAll("bytes=", "").split("-");
            startByte = Long.parseLong(ranges[0]);
            if (ranges.length > 1 && !ranges[1].isEmpty()) {
                endByte = Math.min(endByte, Long.parseLong(ranges[1]));
            }
            // Status 206 and Content-Range are set only when a Range header came; otherwise the
            // status stays as the container sets it.
            response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
            response.setHeader("Content-Range", "bytes " + startByte + "-" + endByte + "/" + fileSize);
        }
        // A start past the end, such as 1200 in a 1000-byte file, or an empty file (end -1) gives
        // length 0 rather than a negative value.
        long contentLength = Math.max(0, endByte - startByte + 1);
        response.setHeader("Accept-Ranges", "bytes");
        response.setHeader("Content-Length", Long.toString(contentLength));
        response.setContentType(fileInfo.getType() == null ? "application/octet-stream" : fileInfo.getType());
        setFileName(fileInfo, request, response);
        // With length 0 only headers are sent and no stream is opened.
        if (contentLength > 0) {
            // The service returns a stream that starts at startByte and spans contentLength bytes.
            copy(fileStorageService.getFileStream(serviceCode, fileID, origin, startByte, contentLength), response, fileID);
        }
    }

    @GetMapping("/zip/{groupID}")
    @ApiOperation(value = "文件组打包下载", notes = "将组内全部文件压缩为一个zip下载，zipName为压缩包名称（不含.zip）")
    public void downloadZipFile(@ApiParam(value = "文件组ID", required = true) @PathVariable("groupID") String groupID,
                                @ApiParam("压缩包名称") @RequestParam(name = "zipName", required = false) String zipName,
                                HttpServletRequest request, HttpServletResponse response) throws IOException {
        fileStorageService.downloadZipFile(request, response, groupID, zipName);
    }

    private FileInfo getFileInfo(String serviceCode, String fileID) {
        FileInfo fileInfo = fileStorageService.getFile(serviceCode, fileID);
        if (fileInfo == null) {
            throw new FileServiceException("文件不存在：" + fileID);
        }
        return fileInfo;
    }

    private void setFileName(FileInfo fileInfo, HttpServletRequest request, HttpServletResponse response) {
        String suffix = fileInfo.getSuffix();
        // The suffix is joined with a dot, e.g. name "report" and suffix "pdf" give "report.pdf";
        // an empty suffix leaves the name alone.
        String fileName = suffix == null || suffix.isEmpty() ? fileInfo.getName()
                : fileInfo.getName() + FilenameUtils.EXTENSION_SEPARATOR_STR + suffix;
        // The UTF-8 percent-encoded name is placed in quotes in the attachment header.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + StringUtils.toUtf8String(request, fileName) + "\"");
    }

    private void copy(InputStream inputStream, HttpServletResponse response, String fileID) {
        try {
            // FileCopyUtils.copy closes both streams when it finishes.
            FileCopyUtils.copy(inputStream, response.getOutputStream());
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, naming the file ID.
            throw new FileServiceException("文件读取失败：" + fileID, e);
        }
    }
}
