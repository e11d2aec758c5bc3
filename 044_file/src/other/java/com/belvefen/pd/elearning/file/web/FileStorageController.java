/*
 * Exposes HTTP endpoints under /file for uploading, replacing, renaming, deleting and querying
 * stored files, and delegates the storage work to FileStorageService. An upload builds a FileInfo
 * from the multipart file's name, extension, size and content type. It wraps the content in an
 * UploadInputStream tied to a MemoryUploadListener keyed by session ID, so /file/percent can
 * report progress. Every request parameter is copied into the injected ReprocessParameter before
 * addFile runs, and the parameter is cleared afterwards. The /image, /doc and /zip endpoints all
 * run the same saveFile path, so their extra query options reach processing only through that
 * parameter copy.
 */
package com.belvefen.pd.elearning.file.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileInfoQuery;
import com.belvefen.pd.elearning.file.service.FileMediaService;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.web.listener.AbstractUploadListener;
import com.belvefen.pd.elearning.file.web.listener.MemoryUploadListener;
import com.belvefen.pd.elearning.file.web.listener.UploadInputStream;
import com.belvefen.pd.elearning.file.web.model.FileMediaInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/file")
@Api(tags = "文件服务接口")
public class FileStorageController extends FileLoadController {

    /**
     * Performs every persistence operation in this controller: add, replace, rename, delete,
     * lookup and paged listing.
     */
    @Autowired
    protected FileStorageService storageService;

    /**
     * Holds the request's parameters while storageService.addFile runs; saveFile fills it through
     * initReprocessParam and clears it once the file has been added.
     */
    @Autowired(
            required = false)
    protected ReprocessParameter parameter;

    /**
     * Scanned in list order by getFileMediaService, and the first entry that supports a file wins.
     */
    @Autowired(
            required = false)
    private List<FileMediaService> fileMediaServiceList;

    /**
     * Crop options such as size_width and offset_x are not method arguments; they travel to
     * processing as raw request parameters copied by initReprocessParam.
     */
    @PostMapping("/image")
    @ApiOperation(
            value = "图片文件保存",
            notes = "该方法主要用于有图片裁剪需求的图片上传，普通附件上传请使用/file")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "size_width",
                    value = "裁剪-宽",
                    paramType = "query"),
            @ApiImplicitParam(
                    name = "size_height",
                    value = "裁剪-高",
                    paramType = "query"),
            @ApiImplicitParam(
                    name = "offset_x",
                    value = "裁剪-偏移X坐标",
                    paramType = "query"),
            @ApiImplicitParam(
                    name = "offset_y",
                    value = "裁剪-偏移Y坐标",
                    paramType = "query")
    })
    public JsonObject<FileInfo> saveImageFile(
            @ApiParam(value = "业务标识编码") @RequestParam(
                    name = "serviceCode",
                    required = false) String serviceCode,
            @ApiParam(value = "保存路径") @RequestParam(
                    name = "path",
                    required = false) String path,
            @ApiParam(value = "文件组ID") @RequestParam(
                    name = "groupID",
                    required = false) String groupID,
            @ApiParam(
                    value = "上传的文件",
                    required = true) @RequestParam("file") MultipartFile file,
            HttpServletRequest request,
            HttpServletResponse response){
        // Delegates to the generic upload with the same arguments, so storage and response shape
        // match POST /file.
        return saveFile(serviceCode,path,groupID,file,request,response);
    }

    /**
     * The toImage flag is read only as a request parameter copied into the reprocessing
     * parameters, not by this method.
     */
    @PostMapping("/doc")
    @ApiOperation(
            value = "文档文件保存",
            notes = "该方法主要用于需要将上传的文档转换成图片，目前仅支持pdf转图片，普通附件上传请使用/file")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "toImage",
                    value = "是否转换图片true/false，true为转换，false为不转换",
                    paramType = "query",
                    required = true,defaultValue = "true")
    })
    public JsonObject<FileInfo> saveDocFile(
            @ApiParam(value = "业务标识编码") @RequestParam(
                    name = "serviceCode",
                    required = false) String serviceCode,
            @ApiParam(value = "保存路径") @RequestParam(
                    name = "path",
                    required = false) String path,
            @ApiParam(value = "文件组ID") @RequestParam(
                    name = "groupID",
                    required = false) String groupID,
            @ApiParam(
                    value = "上传的文件",
                    required = true) @RequestParam("file") MultipartFile file,
            HttpServletRequest request,
            HttpServletResponse response){
        // Same path as a plain upload; only the copied toImage parameter differs.
        return saveFile(serviceCode,path,groupID,file,request,response);
    }

    /**
     * The unzip flag reaches processing only through the request parameters copied in saveFile.
     */
    @PostMapping("/zip")
    @ApiOperation(value = "zip文件保存",
    notes = "该方法主要用于有解压需求的zip文件上传，普通附件上传请使用/file")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "unzip",
                    value = "是否解压true/false，true为解压，false为不解压",
                    paramType = "query",
                    required = true,defaultValue = "true")
    })
    public JsonObject<FileInfo> saveZipFile(
            @ApiParam(value = "业务标识编码") @RequestParam(
            name = "serviceCode",
            required = false) String serviceCode,
            @ApiParam(value = "保存路径") @RequestParam(
                    name = "path",
                    required = false) String path,
            @ApiParam(value = "文件组ID") @RequestParam(
                    name = "groupID",
                    required = false) String groupID,
            @ApiParam(
                value = "上传的文件",
                required = true) @RequestParam("file") MultipartFile file,
            HttpServletRequest request,
            HttpServletResponse response){
        // Same path as a plain upload; only the copied unzip parameter differs.
        return saveFile(serviceCode,path,groupID,file,request,response);
    }

    /**
     * Generic upload endpoint, also used by the image, document and zip endpoints.
     */
    @PostMapping
    @ApiOperation(value = "文件保存",
            notes = "可根据配置的权限检查器判断是否允许上传文件；" +
                    "可根据配置的存储仓库，来决定文件保存的位置；" +
                    "可根据配置的再加工处理器可以对源文件进行二次加工，比如文件的转码等。" +
                    "上传路径以“/”为分隔符，例如:/temp/file。可为空，为空则保存在根目录")
    public JsonObject<FileInfo> saveFile(
            @ApiParam(value = "业务标识编码") @RequestParam(
                    name = "serviceCode",
                    required = false) String serviceCode,
            @ApiParam(value = "保存路径") @RequestParam(
                    name = "path",
                    required = false) String path,
            @ApiParam(value = "文件组ID") @RequestParam(
                    name = "groupID",
                    required = false) String groupID,
            @ApiParam(
                    value = "上传的文件",
                    required = true) @RequestParam("file") MultipartFile file,
            HttpServletRequest request,
            HttpServletResponse response){

        // Metadata is filled here and passed to addFile, and the same object is returned to the
        // client.
        FileInfo fileInfo = new FileInfo();

        // Name and suffix come from the client's file name: for "report.final.pdf" the name is
        // "report.final" and the suffix "pdf", and with no dot the suffix is empty.
        String fileFullName = file.getOriginalFilename();
        //设置文件名称
        fileInfo.setName(FilenameUtils.getBaseName(fileFullName));
        //设置文件后缀
        fileInfo.setSuffix(FilenameUtils.getExtension(fileFullName));
        //设置文件大小
        fileInfo.setSize(file.getSize());
        //设置文件类型
        fileInfo.setType(file.getContentType());
        //设置文件组ID
        fileInfo.setGroupID(groupID);
        //设置文件夹虚拟路径
        if (path != null && FilenameUtils.normalize(path, true) == null) {
            // normalize with Unix separators returns null when ".." steps climb above the root, so
            // "/temp/../../x" is rejected here while "/temp/./file" passes; a null path skips the
            // check and means the root folder.
            throw new IllegalArgumentException("无效的保存路径：" + path);
        }
        // The caller's path is stored unnormalized; normalization served only as the check above.
        fileInfo.setPath(path);

        //创建上传文件流
        InputStream inputStream = createUploadInputStream(file,request);

        // Must run before addFile so the reprocessing parameters hold this request's options while
        // the file is stored.
        initReprocessParam(request);

        //上传文件
        storageService.addFile(serviceCode,fileInfo,inputStream);

        // Empties the parameters after the add so the next upload does not see this request's
        // options; this line is not reached if addFile throws.
        parameter.clear();

        // The header may be absent, hence the null check before matching.
        String userAgent = request.getHeader("user-agent");
        // Only IE 9 user agents get the text/html content type; all other clients keep the default
        // JSON response type.
        if (userAgent != null && userAgent.contains("MSIE 9")) {//IE浏览器的版本
            //IE9下以text/html返回
            response.setContentType("text/html");
        }
        // Wraps the FileInfo that addFile received, including whatever the service set on it.
        return new JsonSuccessObject<>(fileInfo);
    }

    @PostMapping("/compatible")
    @ApiOperation(value = "文件保存",
            notes = "可根据配置的权限检查器判断是否允许上传文件；" +
                    "可根据配置的存储仓库，来决定文件保存的位置；" +
                    "可根据配置的再加工处理器可以对源文件进行二次加工，比如文件的转码等。" +
                    "上传路径以“/”为分隔符，例如:/temp/file。可为空，为空则保存在根目录")
    protected void initReprocessParam(
            HttpServletRequest request
    ) {

        // Takes the names from the parameter map but each value from getParameter, so a
        // multi-valued parameter passes only its first value.
        Map<String, String[]> parameterMap = request.getParameterMap();
        Iterator<String> keyIterator = parameterMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String name =  keyIterator.next();
            //直接将请求参数放入到再加工参数对象中
            parameter.setParameter(name,request.getParameter(name));
        }
    }

    /**
     * Progress comes from the listener registered for the caller's session when the upload stream
     * was created.
     */
    @GetMapping("/percent")
    @ApiOperation(value = "查看文件上传进度",
            notes = "返回百分比，如果返回-1说明当前用户未有上传中的文件或上传已完成")
    public JsonObject<Long> getFileUploadProgress(HttpServletRequest request){
        // getSession() creates a session if none exists, so a caller with no session gets a new
        // one and then finds no listener.
        HttpSession session = request.getSession();

        AbstractUploadListener current = MemoryUploadListener.current(session.getId());
        if(current != null){
            // The listener's percent is boxed as a Long for the JSON body.
            return new JsonSuccessObject<>(Long.valueOf(current.getPercent()));
        }
        // A -1 sentinel separates "no active upload for this session" from a real percentage.
        return new JsonSuccessObject<>(Long.valueOf(-1));
    }

    @DeleteMapping
    @ApiOperation(value = "根据文件ID删除文件")
    public JsonObject<Object> deleteFile(
            @ApiParam(value = "业务标识编码") @RequestParam(
            name = "serviceCode",
            required = false) String serviceCode,
            @ApiParam(
                value = "文件ID",
                required = true) @RequestParam("ids") String[] ids){

        // All IDs go to the service in one call; the success body is returned only if the call
        // does not throw.
        storageService.deleteFiles(serviceCode, ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Renames only; the stored content is unchanged.
     */
    @PutMapping("/fileName/{fileID}")
    @ApiOperation(value = "根据文件ID修改文件名")
    public JsonObject<Object> updateFileName(
            @ApiParam(value = "业务标识编码") @RequestParam(
            name = "serviceCode",
            required = false) String serviceCode,
            @ApiParam(
                value = "文件ID",
                required = true) @PathVariable("fileID") String fileID,
            @ApiParam(
                value = "文件名",
                required = true) @RequestParam("fileName") String fileName
            ){
        storageService.updateFileName(serviceCode,fileID,fileName);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Replaces a file's content and metadata, despite sharing the rename method's name; the two
     * differ by parameter list and mapping.
     */
    @PutMapping("/{fileID}")
    @ApiOperation(value = "根据文件ID更新文件内容")
    public JsonObject<Object> updateFileName(
            @ApiParam(value = "业务标识编码") @RequestParam(
            name = "serviceCode",
            required = false) String serviceCode,
            @ApiParam(
                value = "文件ID",
                required = true) @PathVariable("fileID") String fileID,
            @ApiParam(
                value = "上传的文件",
                required = true) @RequestParam("file") MultipartFile file,
            HttpServletRequest request){

        // Only the ID and the metadata taken from the new upload are set; path and group are left
        // unset here.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileID(fileID);

        String fileFullName = file.getOriginalFilename();
        //设置文件名称
        fileInfo.setName(FilenameUtils.getBaseName(fileFullName));
        //设置文件后缀
        fileInfo.setSuffix(FilenameUtils.getExtension(fileFullName));
        //设置文件大小
        fileInfo.setSize(file.getSize());
        //设置文件类型
        fileInfo.setType(file.getContentType());
        //创建上传文件流
        InputStream inputStream = createUploadInputStream(file,request);

        storageService.updateFileStream(serviceCode,fileInfo,inputStream);

        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping("/{fileID}")
    @ApiOperation(value = "根据文件ID查询文件信息")
    public JsonObject<FileInfo> getFileInfo(
            @ApiParam(value = "业务标识编码") @RequestParam(
            name = "serviceCode",
            required = false) String serviceCode,
            @ApiParam(
            value = "文件ID",
            required = true) @PathVariable("fileID") String fileID){
        // When a media service supports the file, it returns a FileMediaInfo with media details in
        // place of the plain FileInfo.
        FileInfo fileInfo = storageService.getFile(serviceCode,fileID);

        FileMediaService mediaService = getFileMediaService(fileInfo);
        if(mediaService != null){
            FileMediaInfo fileMedia = new FileMediaInfo();
            // BeanUtils.copyProperties copies each readable property of fileInfo onto a matching
            // writable property of fileMedia, so the base metadata is kept and the media fields
            // are added.
            BeanUtils.copyProperties(fileInfo,fileMedia);
            fileMedia.setMediaPrefix(mediaService.mediaPrefix(fileInfo));
            fileMedia.setFiles(mediaService.files(fileInfo));
            return new JsonSuccessObject<>(fileMedia);
        }
        return new JsonSuccessObject<>(fileInfo);
    }

    @GetMapping("/group/{groupID}")
    @ApiOperation(value = "根据组ID查询文件信息")
    public JsonObject<List<FileInfo>> getFileInfoByGroupID(
            @ApiParam(value = "业务标识编码") @RequestParam(
                    name = "serviceCode",
                    required = false) String serviceCode,
            @ApiParam(
            value = "文件组ID",
            required = true) @PathVariable("groupID") String groupID){

        List<FileInfo> groupFiles = storageService.getFileByGroupID(serviceCode,groupID);
        return new JsonSuccessObject<>(groupFiles);
    }

    /**
     * Paged listing; FileInfoQuery is bound from request parameters such as searchGroupID and
     * searchServiceCode.
     */
    @GetMapping("/list")
    @ApiOperation(value = "分页查询文件")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "searchGroupID",
                    value = "分组id",
                    paramType = "query"),
            @ApiImplicitParam(
                    name = "searchServiceCode",
                    value = "业务标识编码",
                    paramType = "query")
    })
    public JsonQueryObject<FileInfo> getFileInfoByGroupID(@ApiIgnore FileInfoQuery query){
        List<FileInfo> groupFiles = storageService.listFiles(query);
        // The results are stored on the same query object, which carries the paging data into the
        // JsonQueryObject response.
        query.setResultList(groupFiles);
        return new JsonQueryObject<>(query);
    }

    /**
     * Builds the progress listener for an upload from the session ID and the full request content
     * length, which is -1 when the length is unknown; subclasses can override it.
     */
    protected AbstractUploadListener createNewListener(HttpServletRequest request) {
        HttpSession session = request.getSession();
        // Keying by session ID is what lets getFileUploadProgress find this listener later.
        return new MemoryUploadListener(session.getId(), request.getContentLength());
    }

    /**
     * Wraps the multipart content in a stream that reports read progress to a new listener; the
     * file's size is passed so the stream knows the total.
     */
    protected UploadInputStream createUploadInputStream(MultipartFile file,HttpServletRequest request){

        AbstractUploadListener uploadListener = createNewListener(request);

        try {
            UploadInputStream uploadInputStream = new UploadInputStream(file.getInputStream(),file.getSize());
            uploadInputStream.setUploadListener(uploadListener);
            return uploadInputStream;
        } catch (IOException e) {
            // The checked IOException from opening the multipart stream is rethrown as
            // FileServiceException, so callers need no throws clause.
            throw new FileServiceException("获取上传的文件流时发生IO错误",e);
        }
    }

    /**
     * Returns the first service whose supports method accepts the file, or null when none does, in
     * which case getFileInfo returns the plain FileInfo.
     */
    protected FileMediaService getFileMediaService(FileInfo fileInfo){

        for (FileMediaService mediaService: fileMediaServiceList) {
            if(mediaService.supports(fileInfo)){
                return mediaService;
            }
        }
        return null;
    }
}
