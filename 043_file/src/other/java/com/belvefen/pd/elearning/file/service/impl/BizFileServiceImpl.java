/*
 * Moves staged temporary files into permanent storage and records each one as a business file.
 * addBizFiles walks every business type, lists the temp files matching that type's format and
 * prefix, and loads the type's handle parameters into the shared ReprocessParameter while that
 * type's files are stored. Depending on the configured depository, each file is either copied
 * between OSS keys with a multipart part copy or handed as a local file to FileStorageService.
 * Afterwards a row linking the type code, the new file id and the file's MD5 code is written.
 * getFileAttributes resolves a stored file's path and runs a temp-file command on it.
 */
package com.belvefen.pd.elearning.file.service.impl;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.CompleteMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadResult;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PartETag;
import com.aliyun.oss.model.UploadPartCopyRequest;
import com.aliyun.oss.model.UploadPartCopyResult;
import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.dao.BizFileDao;
import com.belvefen.pd.elearning.file.service.BizFile;
import com.belvefen.pd.elearning.file.service.BizFileQuery;
import com.belvefen.pd.elearning.file.service.BizFileService;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.tempfile.TempFile;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileCommandFactory;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileQuery;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BizFileServiceImpl implements BizFileService {
    private Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private BizFileDao bizFileDao;
    @Autowired
    private TempFileService tempFileService;
    @Autowired
    private FileStorageService fileStorageService;
    /**
     * Shared across all business types: addBizFiles fills it from one type's handle parameters and
     * clears it before the next type.
     */
    @Autowired(required = false)
    private ReprocessParameter parameter;
    /**
     * The value "aliyun" selects the OSS code paths in addBizFiles and getFileAttributes; any
     * other value uses local files.
     */
    @Value("${file.depository.validDepository}")
    private String depositoryType;
    @Value("${file.depository.aliyun.endpoint}")
    private String endpoint;
    @Value("${file.depository.aliyun.accessKeyId}")
    private String accessKeyId;
    @Value("${file.depository.aliyun.accessKeySecret}")
    private String accessKeySecret;
    @Value("${file.depository.aliyun.bucketName}")
    private String bucketName;

    @Override
    public void addBizFiles() {

        bizFileDao.listBizType().forEach(bizType -> {
            TempFileQuery tempFileQuery = new TempFileQuery();
            tempFileQuery.setSearchType(bizType.getFileFormat());
            tempFileQuery.setSearchPrefix(bizType.getTempPath());

            // Handle parameters are "key=value" pairs joined by '&', e.g. "w=640&h=360" sets w to
            // 640 and h to 360.
            String handleParams = bizType.getHandleParams();
            if (handleParams != null && !"".equalsIgnoreCase(handleParams)) {
                Arrays.stream(handleParams.split("\\&")).forEach(param -> {
                    String[] kv = param.split("\\=");
                    parameter.setParameter(kv[0], kv[1]);
                });
            }

            List<TempFile> listTempFile = tempFileService.listTempFile(tempFileQuery);
            if (depositoryType.equals("aliyun")) {
                listTempFile.forEach(tempFile -> addAliyunBizFile(bizType.getBizTypeCode(), tempFile));
            } else {
                // The temp path is rebuilt from prefix and name; addBizFile resolves it back to a
                // TempFile and deletes it after a successful save.
                listTempFile.forEach(tempFile -> addBizFile(bizType.getBizTypeCode(), PathUtils.appendPath(tempFile.getPrefix(), tempFile.getName())));
            }
            parameter.clear();
        });

    }

    @Transactional
    public void addAliyunBizFile(String bizTypeCode, TempFile file) {
        // The flag lets the finally block log success or failure while any exception still
        // propagates to the caller.
        boolean success = false;

        try {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
            fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
            fileInfo.setSize(file.getSize());
            // The type is fixed to octet-stream because no local file is read, unlike addBizFile,
            // which guesses it from the file.
            fileInfo.setType("application/octet-stream");

            // In this branch the temp file's MD5 code is used as its source OSS object key.
            String aliyunFilekey = file.getFileMd5Code();
            // addAliyunFile is expected to set the path and file id on fileInfo. The target key is
            // path + "/" + id + "." + suffix, e.g. "/a/b", "123", "mp4" gives "/a/b/123.mp4".
            fileStorageService.addAliyunFile(fileInfo);
            copyAliyunFile(aliyunFilekey, fileInfo.getPath() + "/" + fileInfo.getFileID() + "." + fileInfo.getSuffix());
            // The source object is deleted only after the copy completes; if the copy throws,
            // deletion and the database row are both skipped.
            deleteAliyunFile(aliyunFilekey);

            bizFileDao.addBizFile(bizTypeCode, fileInfo.getFileID(), file.getFileMd5Code());
            success = true;
        } finally {
            if (success) {
                logger.info(String.format("文件：%s，保存成功。", file.getName()));
            } else {
                logger.info(String.format("文件：%s，保存失败。", file.getName()));
            }
        }
    }

    /**
     * Every call builds a fresh client, and each caller shuts down the client it created.
     */
    private OSS initOSSClient() {
        OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        return ossClient;
    }

    private void deleteAliyunFile(String aliyunFilekey) {
        OSS ossClient = initOSSClient();
        // 删除文件。
        ossClient.deleteObject(bucketName, aliyunFilekey);
        // 关闭OSSClient。
        ossClient.shutdown();

    }

    /**
     * Copies the object within the bucket server-side, in parts, so no bytes pass through this
     * process. targetKeyName must be non-empty, since its first character is stripped.
     */
    private void copyAliyunFile(String sourceKeyName, String targetKeyName) {
        // 去掉目标路径的首字符（开头的斜杠）
        targetKeyName = targetKeyName.substring(1, targetKeyName.length());
        OSS ossClient = initOSSClient();
        ObjectMetadata objectMetadata = ossClient.getObjectMetadata(bucketName, sourceKeyName);
        long contentLength = objectMetadata.getContentLength();
        // Parts are 10 MiB. The count is a ceiling division: a 25 MiB object gives 2 full parts
        // plus a remainder, so 3 parts of 10, 10 and 5 MiB. A zero-byte object gives 0 parts.
        long partSize = 10 * 1024 * 1024;
        int partCount = (int) (contentLength / partSize);
        if (contentLength % partSize != 0) {
            partCount++;
        }

        // 初始化分片。
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, targetKeyName);
        InitiateMultipartUploadResult initiateMultipartUploadResult = ossClient.initiateMultipartUpload(initiateMultipartUploadRequest);
        // 返回uploadId，它是分片上传事件的唯一标识。您可以根据这个uploadId发起相关的操作，如取消分片上传、查询分片上传等。
        String uploadId = initiateMultipartUploadResult.getUploadId();

        // partETags是PartETag的集合。PartETag由分片的ETag和分片号组成。
        List<PartETag> partETags = new ArrayList<PartETag>();
        // 计算每个分片的大小,并分段上传。
        for (int i = 0; i < partCount; i++) {
            // 计算每个分片的偏移量。
            long skipBytes = partSize * i;
            // 计算分片大小。
            long size = (partSize < contentLength - skipBytes) ? partSize : contentLength - skipBytes;
            // 创建UploadPartCopyRequest。
            UploadPartCopyRequest uploadPartCopyRequest = new UploadPartCopyRequest(bucketName, sourceKeyName, bucketName, targetKeyName);
            uploadPartCopyRequest.setUploadId(uploadId);
            uploadPartCopyRequest.setPartSize(size);
            // Byte offset of this part within the source object, e.g. 20 MiB for the third part.
            uploadPartCopyRequest.setBeginIndex(skipBytes);
            // OSS part numbers start at 1, hence i + 1.
            uploadPartCopyRequest.setPartNumber(i + 1);
            // 将UploadPartCopyRequest发送到OSS并接收UploadPartCopyResult。
            UploadPartCopyResult uploadPartCopyResult = ossClient.uploadPartCopy(uploadPartCopyRequest);
            // 将返回的分片的ETag保存到partETags。
            partETags.add(uploadPartCopyResult.getPartETag());
        }

        // 创建CompleteMultipartUploadRequest。
        CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(bucketName, targetKeyName, uploadId, partETags);
        // 完成分片复制。
        ossClient.completeMultipartUpload(completeMultipartUploadRequest);
        // 关闭OSSClient。
        ossClient.shutdown();
    }


    @Override
    @Transactional
    public void addBizFile(String bizTypeCode, String filePath) {
        boolean success = false;
        // The temp file is looked up before the try, so a failed lookup is neither logged nor
        // marks the save as failed.
        TempFile file = tempFileService.getTempFile(filePath);

        try {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
            fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
            fileInfo.setSize(file.getSize());
            // The MIME type is guessed from the file name by the activation MimetypesFileTypeMap.
            fileInfo.setType(new MimetypesFileTypeMap().getContentType(file.getFile()));

            // The file is stored under an empty module string; the file id read on the next line
            // is expected to be set on fileInfo by this call.
            fileStorageService.addFile("",fileInfo, file.getFile().toPath());

            bizFileDao.addBizFile(bizTypeCode, fileInfo.getFileID(), file.getFileMd5Code());
            success = true;
        } finally {
            // The temp file is removed only after both storage and the database row succeed; on
            // failure it stays in place.
            if (success) {
                //清理临时文件
                tempFileService.deleteFile(filePath);
                logger.info(String.format("文件：%s，保存成功。", file.getName()));
            } else {
                logger.info(String.format("文件：%s，保存失败。", file.getName()));
            }
        }
    }

    @Override
    public List<com.belvefen.pd.elearning.file.service.BizFile> listBizFiles(BizFileQuery bizFileQuery) {
        List<com.belvefen.pd.elearning.file.service.BizFile> listBizFile = bizFileDao.listBizFile(bizFileQuery);
        return listBizFile;
    }

    @Override
    public Map<String, Object> getFileAttributes(String fileId, String command, String... params) {
        // The lookup uses the same empty module string that addBizFile stores under.
        FileInfo fileInfo = fileStorageService.getFile("",fileId);

        String filePath = fileStorageService.getFilePath(fileInfo);

        // For MP4 files with the encode command on Aliyun, object metadata is fetched and an empty
        // map is returned without running the command.
        if (depositoryType.equals("aliyun") && command.equals("encode") && "mp4".equals(fileInfo.getSuffix())) {
            OSS ossClient = initOSSClient();
            // 获取对象的文件元数据。
            ossClient.getSimplifiedObjectMeta(bucketName, filePath);
            Map<String, Object> result = new HashMap<>();
            // 关闭OSSClient。
            ossClient.shutdown();
            return result;
        }
        // In every other case the command and its params run against the local File at the
        // resolved path.
        return TempFileCommandFactory.doCommand(new File(filePath), command, params);
    }


}
