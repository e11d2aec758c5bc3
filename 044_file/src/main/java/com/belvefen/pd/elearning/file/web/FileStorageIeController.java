/*
 * Accepts uploads and returns JSON text declared as text/html. The JSON is serialized by hand with
 * ObjectMapper. saveFileHtml builds a FileInfo from the multipart part, prepares the stream and
 * reprocess settings through inherited helpers, and stores the file through the inherited
 * storageService. It then clears the inherited parameter map. The /temp endpoint checks the target
 * path and refuses to replace an existing file unless override is true. It then uploads through
 * TempFileService and returns the stored TempFile as JSON.
 */
package com.belvefen.pd.elearning.file.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.tempfile.TempFile;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/workbench/ie/file")
@Api(tags = "ie9文件服务上传接口")
public class FileStorageIeController extends FileStorageController{
    /**
     * Used only by the /temp endpoint; saveFileHtml stores through the inherited storageService
     * instead.
     */
    @Autowired
    private TempFileService tempFileService;

    @RequestMapping(method = RequestMethod.POST,value = "/saveFileHtml",produces = MediaType.TEXT_HTML_VALUE)
    @ApiOperation(value = "文件保存",notes = "可根据配置的权限检查器判断是否允许上传文件；"
            + "可根据配置的存储仓库，来决定文件保存的位置；"
            + "可根据配置的再加工处理器可以对源文件进行二次加工，比如文件的转码等。"
            + "上传路径以“/”为分隔符，例如:/temp/file。可为空，为空则保存在根目录")
    public String saveFileHtml(@ApiParam(value = "业务标识编码") @RequestParam(name = "serviceCode",required = false) String serviceCode,
                               @ApiParam(value = "保存路径") @RequestParam(name = "path",required = false) String path,
                               @ApiParam(value = "文件组ID") @RequestParam(name = "groupID",required = false) String groupID,
                               @ApiParam(value = "上传的文件", required = true) @RequestParam("file") MultipartFile file,
                               HttpServletRequest request, HttpServletResponse response) throws Exception{
        // Metadata comes from the multipart part. For "report.final.pdf", FilenameUtils gives name
        // "report.final" and suffix "pdf", because only the last extension is split off.
        FileInfo fileInfo = new FileInfo();
        String fileFullName = file.getOriginalFilename();
        fileInfo.setName(FilenameUtils.getBaseName(fileFullName));
        fileInfo.setSuffix(FilenameUtils.getExtension(fileFullName));
        fileInfo.setSize(file.getSize());
        fileInfo.setType(file.getContentType());
        fileInfo.setGroupID(groupID);
        fileInfo.setPath(path);

        InputStream inputStream = createUploadInputStream(file, request);
        // The upload stream and the reprocess settings are prepared before addFile. The inherited
        // parameter field is cleared right after the store, so settings from this upload are not
        // kept on the controller.
        initReprocessParam(request);

        String userAgent = request.getHeader("user-agent");
        // The produces attribute already names text/html. This branch sets it on the response
        // explicitly only for user agents containing "MSIE 9".
        if(userAgent != null && userAgent.contains("MSIE 9")){
            response.setContentType(MediaType.TEXT_HTML_VALUE);//ie9保存文件用text/html,而不用json
        }

        storageService.addFile(serviceCode, fileInfo, inputStream);
        parameter.clear();

        // Serialized after addFile, so the JSON shows fileInfo as addFile left it.
        return new ObjectMapper().writeValueAsString(fileInfo);

    }

    @RequestMapping(method = RequestMethod.POST,value = "/temp",produces = MediaType.TEXT_HTML_VALUE)
    @ApiOperation(value = "文件上传")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "override", value = "是否覆盖", paramType = "query", defaultValue = "false"),
            @ApiImplicitParam(name = "path", value = "指定路径", paramType = "query", defaultValue = "/")
    })
    public String saveFile(@RequestParam(required = false, defaultValue = "false") Boolean override,
                           @RequestParam(required = false, defaultValue = "/") String path,
                           @ApiParam(value = "要上传的文件", required = false)  @RequestParam(required = true) MultipartFile file
    ) throws Exception {
        // 文件存在，并且不覆盖
        String filePath = PathUtils.appendPath(path, file.getOriginalFilename());
        // FilenameUtils.normalize returns null when ".." climbs above the root. For example,
        // "/a/../../b" is rejected here before any lookup or write.
        if (FilenameUtils.normalize(path) == null || FilenameUtils.normalize(filePath) == null) {
            throw new FileServiceException("文件路径不合法");
        }
        // The existence check uses the combined path plus the original file name, so with override
        // false the same name in the same folder is refused.
        if (!override && tempFileService.isExisted(filePath)) {
            throw new FileServiceException("文件已存在");
        }

        tempFileService.uploadFile( file, path, override);

        // The file is read back by the same combined path, so the response describes what
        // TempFileService stored.
        TempFile tempFile = tempFileService.getTempFile(filePath);

        return new ObjectMapper().writeValueAsString(tempFile);
    }

}
