/*
 * Mobile versions of two inherited endpoints. The upload accepts only four image content types and
 * answers with JsonSuccessObject, or with JsonErrorObject when the type is refused. The range
 * loader looks up the file size and parses a Range header such as "bytes=100-199". It streams that
 * slice with Content-Length and Content-Range headers. When the start offset is at or past the
 * file size, it writes no body at all.
 */
package com.belvefen.pd.elearning.file.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.http.MediaType;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/mobile/file")
@Api(tags = "用于移动端调用的文件服务接口")
public class MobileFileStorageController extends FileStorageController {

    @Override
    @PostMapping("uploadImage")
    @ApiOperation(value = "文件保存",notes = "可根据配置的权限检查器判断是否允许上传文件；"
            + "可根据配置的存储仓库，来决定文件保存的位置；"
            + "可根据配置的再加工处理器可以对源文件进行二次加工，比如文件的转码等。"
            + "上传路径以“/”为分隔符，例如:/temp/file。可为空，为空则保存在根目录")
    public JsonObject<FileInfo> saveFile(@ApiParam(value = "业务标识编码") @RequestParam(name = "serviceCode",required = false) String serviceCode,
                                 @ApiParam(value = "保存路径") @RequestParam(name = "path",required = false) String path,
                                 @ApiParam(value = "文件组ID") @RequestParam(name = "groupID",required = false) String groupID,
                                 @ApiParam(value = "上传的文件", required = true) @RequestParam("file") MultipartFile file,
                                 HttpServletRequest request, HttpServletResponse response){

        // The comparison is exact and case-sensitive, so "image/PNG" or "image/png; x=y" is
        // refused. "image/jpg" and "image/jpeg" are both listed.
        String contentType = file.getContentType();
        if(!contentType.equals("image/jpg")
                &&!contentType.equals("image/png")
                &&!contentType.equals("image/gif")
                &&!contentType.equals("image/jpeg")
        ){
            // A refused type returns an error object instead of throwing, and nothing is read or
            // stored.
            return new JsonErrorObject("请上传jpg、png、gif、jpeg类型的图片");
        }

        FileInfo fileInfo = new FileInfo();
        String fileFullName = file.getOriginalFilename();
        fileInfo.setName(FilenameUtils.getBaseName(fileFullName));
        fileInfo.setSuffix(FilenameUtils.getExtension(fileFullName));
        fileInfo.setSize(file.getSize());
        fileInfo.setType(file.getContentType());
        fileInfo.setGroupID(groupID);
        fileInfo.setPath(path);

        InputStream inputStream = createUploadInputStream(file, request);
        initReprocessParam(request);

        // Same order as the IE endpoint: the stream and reprocess settings are prepared first, and
        // the shared parameter map is cleared after the store.
        storageService.addFile(serviceCode, fileInfo, inputStream);
        parameter.clear();

        String userAgent = request.getHeader("user-agent");
        if(userAgent != null && userAgent.contains("MSIE 9")){
            response.setContentType(MediaType.TEXT_HTML_VALUE);//ie9保存文件用text/html,而不用json
        }

        return new JsonSuccessObject(fileInfo);

    }

    @Override
    @GetMapping("/stream/range/{fileID}")
    @ApiOperation(value = "文件内容进度读取",notes = "文件以下载方式获取。"
            + "获取可指定是否获取加工文件，如果获取加工文件不存在，则返回原始文件")
    public void loadFileByRange(@RequestParam(name = "serviceCode",required = false) String serviceCode,
                                @ApiParam(value = "文件ID", required = false) @PathVariable(value = "fileID") String fileID,
                                 @ApiParam(value = "true获取原始文件 false获取加工文件") @RequestParam(name = "origin",defaultValue = "true") Boolean origin,
                                 @ApiParam(value = "范围") @RequestHeader(name = "Range",required = false) String range,
                                 HttpServletRequest request,
                                 HttpServletResponse response){

        // Reset discards any headers or buffered output set earlier, so only the headers below
        // reach the client.
        response.reset();

        FileInfo fileInfo = storageService.getFile(serviceCode, fileID);

        long fileSize = fileInfo.getSize();

        long startByte = 0;
        // With no Range header the whole file is sent. For a size of 1000, that is bytes 0 to 999.
        long endByte = fileSize -1;

        if(range != null && !"".equals(range)){
            // "bytes=200-499" gives start 200 and end 499. "bytes=200-" splits to just ["200"],
            // because split drops the trailing empty piece, so the end stays at the last byte.
            String ranges[] = range.replaceAll("bytes=","").split("-");
            startByte = Long.parseLong(ranges[0]);
            endByte = Long.parseLong(ranges.length>1?ranges[1]:(Long.toString(endByte)));
        }

        String fileName;

        // The download name is rebuilt from the stored name and suffix, joined with ".".
        String fileFullName = fileInfo.getName() + FilenameUtils.EXTENSION_SEPARATOR_STR + fileInfo.getSuffix();

        try {
            // The name is encoded as GB2312 and those bytes are reread as ISO-8859-1. This carries
            // the GB2312 bytes unchanged in the header.
            fileName = new String(fileFullName.getBytes("GB2312"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e1) {
            // Falls back to the plain name if the charset is not available.
            fileName = fileFullName;
        }

        // A start offset at or beyond the size skips everything below. The response then stays
        // empty after the reset.
        if(fileSize>startByte){
            // Inclusive range: 200 to 499 gives 499 - 200 + 1 = 300 bytes.
            long contentLength = endByte - startByte + 1;//只读取请求范围内的字节数据
            // The storage service reads only the slice, from startByte for contentLength bytes. It
            // receives the origin flag to choose the original or the processed copy.
            InputStream inputStream = storageService.getFileStream(serviceCode, fileID,origin,startByte,contentLength);
            response.setHeader("Content-Length",Long.toString(contentLength));
            response.setContentType("video/mpeg; charset=utf-8");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
            // For a 1000-byte file and range 200-499 the header reads "bytes 200-499/1000".
            response.setHeader("Content-Range", "bytes " + startByte + "-" + endByte + "/" + fileSize); //设置服务器返回数据给你的浏览器的是第多少到第多少byte  的文件

            try {
                // Spring's FileCopyUtils.copy closes both streams when it finishes.
                FileCopyUtils.copy(inputStream,response.getOutputStream());

            } catch (IOException e) {
                // An I/O failure while copying is rethrown as FileServiceException carrying the
                // file ID.
                throw new FileServiceException("文件读取失败：" + fileID , e);
            }
        }

    }

}
