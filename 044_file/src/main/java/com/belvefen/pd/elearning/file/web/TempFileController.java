/*
 * Serves HTTP endpoints under /workbench/file/temp for a temporary file area: listing and
 * describing files, whole and chunked uploads, download streaming, deletion, running commands on a
 * file, and copying a file into permanent storage. The real work is done by TempFileService,
 * ChunkFileUploadService and FileStorageService. Slow jobs (merging chunks, commands, saves) run
 * on one shared thread pool. CacheHolder entries keyed by a client-chosen ID link the calls: an
 * empty placeholder means the job is running, a JSON string is its result, and the entry is
 * removed once the result is handed back. Clients call the same endpoint again with the same ID,
 * and each call waits two seconds before it checks.
 */
package com.belvefen.pd.elearning.file.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.tempfile.ChunkFile;
import com.belvefen.pd.elearning.file.service.tempfile.ChunkFileUploadService;
import com.belvefen.pd.elearning.file.service.tempfile.TempFile;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileQuery;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileService;
import com.belvefen.pd.elearning.file.web.listener.AbstractUploadListener;
import com.belvefen.pd.elearning.file.web.listener.MemoryUploadListener;
import com.belvefen.pd.elearning.file.web.listener.UploadInputStream;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/file/temp")
@Api(tags = "临时文件接口")
public class TempFileController {

    /**
     * Field-injected collaborators; the controller keeps no file state of its own and hands every
     * path to these services.
     */
    @Autowired
    private ChunkFileUploadService chunkFileUploadService;
    @Autowired
    private TempFileService tempFileService;
    @Autowired
    private FileStorageService storageService;
    /**
     * Optional bean, left null when none is defined. The save endpoints fill it with the request
     * parameters just before storageService.addFile and clear it right after, so it only carries
     * values during one save.
     */
    @Autowired(required = false)
    private ReprocessParameter parameter;
    /**
     * Cached pool: it makes new threads on demand and reuses idle ones. The chunk merge,
     * commandAsync and saveToServerAsyncPage all share it, and their tasks keep running after the
     * request that started them has returned.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    @GetMapping
    @ApiOperation("查询文件列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchType", value = "文件类型(后缀)", paramType = "query"),
            @ApiImplicitParam(name = "searchPrefix", value = "文件前缀（文件所在目录）", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query"),
            @ApiImplicitParam(name = "currentPage", value = "当前页", paramType = "query"),
    })
    public JsonQueryObject<TempFile> listFile(@ApiIgnore TempFileQuery query){
        // Spring binds the query string onto TempFileQuery, and @ApiIgnore only hides it from the
        // API docs. The result list is stored back into the same query object, so JsonQueryObject
        // returns the paging fields and the rows together.
        query.setResultList(tempFileService.listTempFile(query));
        return new JsonQueryObject<>(query);
    }

    @GetMapping(value = "/getTempFile")
    @ApiOperation("获取指定文件信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "指定文件路径", paramType = "query")
    })
    public JsonObject<TempFile> getTempFile(String filePath){
        // Whatever the service returns for the path, null included, is wrapped as a success
        // payload.
        return new JsonSuccessObject(tempFileService.getTempFile(filePath));
    }

    @PostMapping
    @ApiOperation("文件上传")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "override", value = "是否覆盖", paramType = "query", defaultValue = "false"),
            @ApiImplicitParam(name = "path", value = "指定路径", paramType = "query", defaultValue = "/")
    })
    public JsonObject<TempFile> saveFile(@RequestParam(required = false, defaultValue = "false") Boolean override,
                                           @RequestParam(required = false, defaultValue = "/") String path,
                                           @ApiParam(value = "要上传的文件", required = false)@RequestParam(required = true) MultipartFile file){
        // The joined path is the one the existence check and the final lookup use; the service
        // itself is given the directory and the multipart file.
        String filePath = PathUtils.appendPath(path, file.getOriginalFilename());
        // Without override, an existing file is rejected before any bytes are stored. With
        // override, the check is skipped and the flag is passed on so the service replaces the
        // file.
        if(!override && tempFileService.isExisted(filePath)){
            throw new FileServiceException("文件已存在");
        }
        tempFileService.uploadFile(file, path, override);
        // Reads back the stored file's metadata by the joined path so the response shows what was
        // saved.
        return new JsonSuccessObject(tempFileService.getTempFile(filePath));
    }

    @PostMapping("/chunk/vue")
    @ApiOperation(value = "文件分片上传（VueUploadComponent）",
            notes = "组件文档参考：https://lian-yue.github.io/vue-upload-component/#/en/documents#getting-started-chunk-upload。"
                    + "主要分为三个阶段"
                    + "start阶段，contentType=application/json，参数主要包括：size、mime_type、name、phase；"
                    + "upload阶段，contentType=mutipart/form，参数主要包括：phase、session_id、start_offset、chunk；"
                    + "finish阶段，contentType=application/json，参数主要包括：phase、session_id")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "chunk", value = "start finish阶段参数集", paramType = "body")
    })
    public Map<String, Object> saveFileForVueUploadComponent(
            @ApiParam(value = "阶段（start upload finish）",required = false ) @RequestParam(required = false)String phase,
            @ApiParam(value = "同一文件标识",required = false ) @RequestParam(name = "session_id",required = false)String sessionID,
            @ApiParam(value = "起始字节数",required = false ) @RequestParam(name = "start_offset",required = false)Integer startOffset,
            @ApiParam(value = "文件路径",required = false ) @RequestParam(name = "path",required = false)String path,
            @ApiParam(value = "是否覆盖",required = false ) @RequestParam(name = "override",required = false)Boolean override,
            @ApiParam(value = "分片文件文件",required = false ) @RequestParam(name = "chunk",required = false)MultipartFile chunk,
            HttpServletRequest request) throws IOException {
        // The phase is chosen by content type. Start and finish send a JSON body that is parsed
        // into ChunkFile. Upload parts are multipart, so they keep a fresh ChunkFile and reach the
        // last branch as long as it reports neither start nor finish.
        String contentType = request.getHeader("content-type");
        ChunkFile chunkFile = new ChunkFile();
        // Case-insensitive substring match, so a header such as "application/json;charset=UTF-8"
        // still counts as JSON.
        if(contentType != null && contentType.toLowerCase().indexOf("application/json") != -1){
            ObjectMapper objectMapper = new ObjectMapper();
            // The body stream is read directly here, so in the JSON phases the values come only
            // from the parsed ChunkFile, never from the request-parameter arguments.
            chunkFile = objectMapper.readValue(request.getInputStream(), ChunkFile.class);
        }
        Map<String, Object> result = new HashMap<>();
        if(chunkFile.isStart()){
            String filePath = PathUtils.appendPath(chunkFile.getPath(), chunkFile.getName());
            // A start is refused when the target exists and override is off, so no session is
            // opened for it.
            if(!chunkFile.getOverride() && tempFileService.isExisted(filePath)){
                throw new FileServiceException("文件已存在");
            }
            Map<String, Object> resultMap = new HashMap<>();
            // The service turns the MIME type and target path into the session ID, which the
            // client must send back in every later upload and finish call.
            resultMap.put("session_id", chunkFileUploadService.getChunkFileSessionID(chunkFile.getMime_type(), filePath));
            // end_offset is whatever the service derives from the declared total size.
            resultMap.put("end_offset", chunkFileUploadService.getChunkFileSize(chunkFile.getSize()));
            result.put("data",  resultMap);
            // Drops any entry already cached under the new session ID, so a placeholder or result
            // left from an earlier upload with the same ID can't be read as this upload's finish
            // state.
            CacheHolder.remove(resultMap.get("session_id").toString());
        }else if(chunkFile.isFinish()){
            // Only the first finish call for a session stores the placeholder and submits the
            // merge; repeated finish calls just check the cache. The read below expects the merge
            // task to replace the placeholder with TempFile JSON.
            if(!CacheHolder.exist(chunkFile.getSession_id())){
                CacheHolder.put(chunkFile.getSession_id(),"");
                // Copied into locals so the anonymous Runnable can capture them.
                String chunkFilePathSessionId=chunkFile.getSession_id();
                String chunkFilePath=chunkFile.getPath();
                executor.submit(new Runnable() {
                    public void run() {
                        chunkFileUploadService.mergeChunkFileThread(chunkFilePathSessionId,chunkFilePath);
                    }
                });
            }
            // A fixed two-second wait lets a short merge finish within this same call; otherwise
            // the client gets no data and has to send finish again.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Still running, or no entry: the response carries only the status, with no data.
            if(!CacheHolder.exist(chunkFile.getSession_id()) || CacheHolder.get(chunkFile.getSession_id()).toString().equals("")){

            }else{
                // The merge result is TempFile JSON. Removing the entry afterwards means a later
                // finish with the same ID finds nothing and submits a new merge.
                TempFile file=new ObjectMapper().readValue(CacheHolder.get(chunkFile.getSession_id()).toString(),TempFile.class);
                result.put("data",file);
                CacheHolder.remove(chunkFile.getSession_id());
            }
        }else{
            // An upload part: the service writes the chunk for the session at start_offset.
            // Override arrives here as a request parameter, since multipart bodies are not parsed
            // as JSON.
            chunkFileUploadService.uploadChunkFile(chunk, sessionID, startOffset, override);
        }
        // Added on every branch that returns normally; failures raise exceptions instead.
        result.put("status", "success");
        return result;
    }

    @GetMapping(value = "/stream")
    @ApiOperation("文件内容读取")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径(含文件名)", paramType = "query")
    })
    public void loadFile(String filePath, HttpServletResponse response) throws IOException {
        // A missing file raises before any header is set, so the client gets the error instead of
        // a partly written download.
        File file = tempFileService.getFile(filePath);
        if(!file.exists()){
            throw new FileServiceException("文件不存在："+filePath);
        }
        String fileName;
        try {
            // Wraps each GB2312 byte of the name as one ISO-8859-1 char, so the header carries the
            // raw GB2312 bytes unchanged. If the JVM lacks the charset, the plain name is used.
            fileName = new String(file.getName().getBytes("GB2312"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e1) {
            fileName = file.getName();
        }
        // MimetypesFileTypeMap guesses the type from the file name's extension and falls back to
        // application/octet-stream for unknown ones.
        response.setContentType(new MimetypesFileTypeMap().getContentType(file));
        // attachment makes browsers save the file rather than show it inline.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        // FileCopyUtils.copy closes both streams when it finishes. An IOException during the copy
        // is rethrown with the path, though some bytes may already have been sent.
        try(InputStream is = new FileInputStream(file)){
            FileCopyUtils.copy(is, response.getOutputStream());
        } catch (IOException e) {
            throw new FileServiceException("文件读取失败："+filePath, e);
        }
    }

    @DeleteMapping
    @ApiOperation("文件删除")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePaths", value = "文件路径(含文件名)", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deleteFile(String[] filePaths){
        // Paths are deleted one by one in order; if one deletion throws, the rest are skipped and
        // earlier deletions stay done.
        Arrays.stream(filePaths).forEach(filePath->{
            tempFileService.deleteFile(filePath);
        });
        return new JsonSuccessObject();
    }

    @GetMapping(value = "/command")
    @ApiOperation(value = "执行命令",
            notes = "支持压缩文件(unzip)、视频(encode)、pdf文档(encode)等命令命令;<br>"
                    + "encode，mp4视频及pdf文档信息获取;<br>"
                    + "unzip，zip文件解压，可以指定解压的路径，设置params[0]即可;<br>"
                    + "toFtp，将文件上传到Ftp服务中，ftp参数需要参数指定，参数顺序为：要上传到FTP的目录、host、port、username、password、passiveMode(被动模式，true/false);<br>")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径(含文件名)", paramType = "query"),
            @ApiImplicitParam(name = "command", value = "命令", paramType = "query"),
            @ApiImplicitParam(name = "params", value = "参数", paramType = "query", allowMultiple = true),
    })
    public JsonObject<Object> doCommand(String filePath, String command,
                                        @RequestParam(required = false)String[] params){
        // Runs synchronously on the request thread; the service interprets the command name and
        // params and returns the result map as data.
        Map<String, Object> result = tempFileService.doCommand(filePath, command, params);
        return new JsonSuccessObject(result);
    }

    @GetMapping(value = "/commandAsync")
    @ApiOperation(value = "执行命令",
            notes = "支持压缩文件(unzip)、视频(encode)、pdf文档(encode)等命令命令;<br>"
                    + "encode，mp4视频及pdf文档信息获取;<br>"
                    + "unzip，zip文件解压，可以指定解压的路径，设置params[0]即可;<br>"
                    + "toFtp，将文件上传到Ftp服务中，ftp参数需要参数指定，参数顺序为：要上传到FTP的目录、host、port、username、password、passiveMode(被动模式，true/false);<br>")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径(含文件名)", paramType = "query"),
            @ApiImplicitParam(name = "command", value = "命令", paramType = "query"),
            @ApiImplicitParam(name = "params", value = "参数", paramType = "query", allowMultiple = true),
    })
    public JsonObject<Object> commandAsync(String filePath, String command,
                                           @RequestParam(required = false)String[] params,
                                           @RequestParam(required = true)String asyncID){
        // Only the first call with a given asyncID stores the placeholder and starts the command;
        // later calls with the same ID only check for the result.
        if(!CacheHolder.exist(asyncID)){
            CacheHolder.put(asyncID,"");
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> result =tempFileService.doCommand(filePath, command, params);
                    try {
                        // Overwrites the placeholder with the JSON result, passing CacheHolder an
                        // extra 1800 argument. If serialisation fails the error is only printed,
                        // the placeholder stays, and every later check sees a running job.
                        CacheHolder.put(asyncID, new ObjectMapper().writeValueAsString(result),1800);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        try {
            // The same two-second wait as the chunk finish, giving short commands a chance to
            // answer in the first call.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A non-empty entry is a finished result. It is parsed back into a map and removed, so
        // each result is handed out once.
        if (CacheHolder.exist(asyncID) && !CacheHolder.get(asyncID).toString().equals("")) {
            try {
                Map<String, Object> result = new ObjectMapper().readValue(CacheHolder.get(asyncID).toString(), new TypeReference<Map<String, Object>>() {
                });
                CacheHolder.remove(asyncID);
                return new JsonSuccessObject(result);
            } catch (Exception e) {
                // If parsing fails the trace is printed, the entry is left in the cache, and
                // control falls through to the still-running reply.
                e.printStackTrace();
            }
        }
        // The plain string "commandAsync" as data is the signal that the job is still running;
        // callers must tell it apart from a result map.
        return new JsonSuccessObject("commandAsync");
    }

    @PostMapping(value = "/saveToServer")
    @ApiOperation(value = "将文件存储到文件服务中")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径", paramType = "query", required = true),
            @ApiImplicitParam(name = "distPath", value = "目标路径", paramType = "query"),
            @ApiImplicitParam(name = "serviceCode", value = "业务编码", paramType = "query"),
            @ApiImplicitParam(name = "isDeleteOrigin", value = "成功后是否删除源文件", paramType = "query", required = true, defaultValue = "false"),
            @ApiImplicitParam(name = "size_width", value = "图片裁剪-宽", paramType = "query"),
            @ApiImplicitParam(name = "size_height", value = "图片裁剪-高", paramType = "query"),
            @ApiImplicitParam(name = "offset_x", value = "图片裁剪-偏移X坐标", paramType = "query"),
            @ApiImplicitParam(name = "offset_y", value = "图片裁剪-偏移Y坐标", paramType = "query"),
            @ApiImplicitParam(name = "toImage", value = "文档是否转换图片true/false", paramType = "query"),
            @ApiImplicitParam(name = "unzip", value = "是否解压true/false", paramType = "query"),
            @ApiImplicitParam(name = "groupID", value = "文件组ID", paramType = "query"),
    })
    public JsonObject<FileInfo> saveFileToServer(String filePath,
                                                 @RequestParam(required = false)String distPath,
                                                 @RequestParam(required = false)String serviceCode,
                                                 @RequestParam(required = false)String groupID,
                                                 Boolean isDeleteOrigin,
                                                 HttpServletRequest request){
        request.getHeaderNames();
        // Metadata is taken from the temp file itself. FilenameUtils splits at the last dot, so
        // "report.final.pdf" gives name "report.final" and suffix "pdf", and a name with no dot
        // gives an empty suffix.
        File file = tempFileService.getFile(filePath);
        FileInfo fileInfo = new FileInfo();
        fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
        fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
        fileInfo.setSize(file.length());
        fileInfo.setGroupID(groupID);
        fileInfo.setType( new MimetypesFileTypeMap().getContentType(file));
        // distPath is optional, so the stored path may be null and left for the storage service to
        // resolve.
        fileInfo.setPath(distPath);
        // Copies every request parameter into ReprocessParameter, using the first value of each.
        // The crop, toImage and unzip options documented above reach the storage step only through
        // this copy, since none of them is a method parameter.
        Map<String, String[]> parameterMap = request.getParameterMap();
        Iterator<String> keyIterator = parameterMap.keySet().iterator();
        while(keyIterator.hasNext()){
            String name = keyIterator.next();
            parameter.setParameter(name, request.getParameter(name));
        }
        storageService.addFile(serviceCode, fileInfo, file.toPath());
        // Cleared once addFile returns, so these values are not left in the bean for the next
        // save.
        parameter.clear();
        // Boolean.TRUE.equals treats a missing isDeleteOrigin as false, so the source is deleted
        // only when true is sent explicitly.
        if(Boolean.TRUE.equals(isDeleteOrigin)){
            tempFileService.deleteFile(filePath);
        }
        return new JsonSuccessObject(fileInfo);
    }

    @PostMapping(value = "/saveToServerAsync")
    @ApiOperation(value = "将文件存储到文件服务中")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径", paramType = "query", required = true),
            @ApiImplicitParam(name = "distPath", value = "目标路径", paramType = "query"),
            @ApiImplicitParam(name = "serviceCode", value = "业务编码", paramType = "query"),
            @ApiImplicitParam(name = "isDeleteOrigin", value = "成功后是否删除源文件", paramType = "query", required = true, defaultValue = "false"),
            @ApiImplicitParam(name = "size_width", value = "图片裁剪-宽", paramType = "query"),
            @ApiImplicitParam(name = "size_height", value = "图片裁剪-高", paramType = "query"),
            @ApiImplicitParam(name = "offset_x", value = "图片裁剪-偏移X坐标", paramType = "query"),
            @ApiImplicitParam(name = "offset_y", value = "图片裁剪-偏移Y坐标", paramType = "query"),
            @ApiImplicitParam(name = "toImage", value = "文档是否转换图片true/false", paramType = "query"),
            @ApiImplicitParam(name = "unzip", value = "是否解压true/false", paramType = "query"),
            @ApiImplicitParam(name = "groupID", value = "文件组ID", paramType = "query"),
    })
    public JsonObject<FileInfo> saveToServerAsync(String filePath,
                                                  @RequestParam(required = false)String distPath,
                                                  @RequestParam(required = false)String serviceCode,
                                                  @RequestParam(required = false)String groupID,
                                                  @RequestParam(required = true)String asyncID,
                                                  Boolean isDeleteOrigin,
                                                  HttpServletRequest request){
        // Does the same save synchronously, then also caches the FileInfo JSON under asyncID. A
        // later saveToServerAsyncPage call with that ID finds the entry, starts no job, and
        // returns this result.
        request.getHeaderNames();
        File file = tempFileService.getFile(filePath);
        FileInfo fileInfo = new FileInfo();
        fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
        fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
        fileInfo.setSize(file.length());
        fileInfo.setGroupID(groupID);
        fileInfo.setType( new MimetypesFileTypeMap().getContentType(file));
        fileInfo.setPath(distPath);
        Map<String, String[]> parameterMap = request.getParameterMap();
        Iterator<String> keyIterator = parameterMap.keySet().iterator();
        while(keyIterator.hasNext()){
            String name = keyIterator.next();
            parameter.setParameter(name, request.getParameter(name));
        }
        storageService.addFile(serviceCode, fileInfo, file.toPath());
        parameter.clear();
        if(Boolean.TRUE.equals(isDeleteOrigin)){
            tempFileService.deleteFile(filePath);
        }
        try {
            // A failure to cache is only printed; the response still carries the FileInfo.
            CacheHolder.put(asyncID, new ObjectMapper().writeValueAsString(fileInfo),1800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JsonSuccessObject(fileInfo);
    }

    @PostMapping(value = "/saveToServerAsyncPage")
    @ApiOperation(value = "将文件存储到文件服务中")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filePath", value = "文件路径", paramType = "query", required = true),
            @ApiImplicitParam(name = "distPath", value = "目标路径", paramType = "query"),
            @ApiImplicitParam(name = "serviceCode", value = "业务编码", paramType = "query"),
            @ApiImplicitParam(name = "isDeleteOrigin", value = "成功后是否删除源文件", paramType = "query", required = true, defaultValue = "false"),
            @ApiImplicitParam(name = "size_width", value = "图片裁剪-宽", paramType = "query"),
            @ApiImplicitParam(name = "size_height", value = "图片裁剪-高", paramType = "query"),
            @ApiImplicitParam(name = "offset_x", value = "图片裁剪-偏移X坐标", paramType = "query"),
            @ApiImplicitParam(name = "offset_y", value = "图片裁剪-偏移Y坐标", paramType = "query"),
            @ApiImplicitParam(name = "toImage", value = "文档是否转换图片true/false", paramType = "query"),
            @ApiImplicitParam(name = "unzip", value = "是否解压true/false", paramType = "query"),
            @ApiImplicitParam(name = "groupID", value = "文件组ID", paramType = "query"),
    })
    public JsonObject<Object> saveToServerAsyncPage(String filePath,
                                                        @RequestParam(required = false)String distPath,
                                                        @RequestParam(required = false)String serviceCode,
                                                        @RequestParam(required = false)String groupID,
                                                        @RequestParam(required = true)String asyncID,
                                                        Boolean isDeleteOrigin,
                                                        HttpServletRequest request){
        // The first call with an asyncID stores the placeholder and runs the whole save on the
        // pool; a repeat call with the same ID starts nothing and only checks the cache.
        if(!CacheHolder.exist(asyncID)){
            CacheHolder.put(asyncID, "");
            executor.submit(new Runnable() {
                public void run() {
                    // Runs on a pool thread, using the request object captured from the call that
                    // started the job.
                    request.getHeaderNames();
                    File file = tempFileService.getFile(filePath);
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
                    fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
                    fileInfo.setSize(file.length());
                    fileInfo.setGroupID(groupID);
                    fileInfo.setType(new MimetypesFileTypeMap().getContentType(file));
                    fileInfo.setPath(distPath);
                    Map<String, String[]> parameterMap = request.getParameterMap();
                    Iterator<String> keyIterator = parameterMap.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String name = keyIterator.next();
                        parameter.setParameter(name, request.getParameter(name));
                    }
                    storageService.addFile(serviceCode, fileInfo, file.toPath());
                    parameter.clear();
                    if (Boolean.TRUE.equals(isDeleteOrigin)) {
                        tempFileService.deleteFile(filePath);
                    }
                    try {
                        // Replaces the placeholder with the saved FileInfo as JSON, with the same
                        // 1800 argument as commandAsync.
                        CacheHolder.put(asyncID, new ObjectMapper().writeValueAsString(fileInfo), 1800);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        try {
            // Two-second wait so a small save can finish within the first call.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Still running: falls through to the marker reply below.
        if(!CacheHolder.exist(asyncID) || CacheHolder.get(asyncID).toString().equals("")){

        }else{
            try{
                // The result is parsed back into FileInfo and removed, so only one call receives
                // it.
                FileInfo fileInfo=new ObjectMapper().readValue(CacheHolder.get(asyncID).toString(), FileInfo.class);
                CacheHolder.remove(asyncID);
                return new JsonSuccessObject(fileInfo);
            }catch (Exception e){
                e.printStackTrace();
                // Here a parse failure returns an error object, and the cache entry is left in
                // place.
                return new JsonErrorObject("上传失败");
            }
        }
        // The marker string "saveToServerAsyncPage" as data means the save hasn't finished; the
        // client polls again with the same asyncID.
        return new JsonSuccessObject("saveToServerAsyncPage");
    }

    protected UploadInputStream createUploadInputStream(File file, HttpServletRequest request){
        // The listener is keyed by the HTTP session ID, and getSession() creates a session if none
        // exists. It is given the request's content length, which is -1 when unknown, while the
        // stream itself is given the file's length.
        AbstractUploadListener uploadListener = new MemoryUploadListener(request.getSession().getId(), request.getContentLength());
        try {
            UploadInputStream uploadInputStream = new UploadInputStream(new FileInputStream(file), file.length());
            uploadInputStream.setUploadListener(uploadListener);
            return uploadInputStream;
        } catch (IOException e) {
            // Opening the file can fail, for example when it doesn't exist; the IOException is
            // rethrown wrapped in FileServiceException.
            throw new FileServiceException("获取上传的文件流时发生IO错误", e);
        }
    }

}
