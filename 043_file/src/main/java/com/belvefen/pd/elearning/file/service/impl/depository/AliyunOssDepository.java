/*
 * Stores, deletes, reads and lists files as objects in one Aliyun OSS bucket. The endpoint,
 * credentials and bucket name come from the properties given to the constructor. Every operation
 * builds its own OSS client from those properties and joins path and file name with PathUtils. It
 * then drops the first character of the joined result to form the object key, so a joined path
 * "/docs/a.pdf" becomes the key "docs/a.pdf". Reads hand back the object's content stream. Ranged
 * reads ask OSS for an inclusive byte range.
 */
package com.belvefen.pd.elearning.file.service.impl.depository;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.aliyun.oss.model.PutObjectRequest;
import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.FileProperties;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileInfo;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AliyunOssDepository implements FileDepository {

    /**
     * Connection settings are read again on every call, because no client is kept between calls.
     */
    private FileProperties.AliyunOssDepositoryProperties properties;
    public AliyunOssDepository(FileProperties.AliyunOssDepositoryProperties properties){
        this.properties = properties;
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        // Claims every FileInfo, whatever its fields.
        return true;
    }

    @Override
    public void write(String fileName, String path, InputStream in, boolean override) {
        String filePath = PathUtils.appendPath(path, fileName);
        // 创建OSSClient实例    
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        // 对象键去掉路径开头的分隔符
        PutObjectRequest putObjectRequest = new PutObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()), in);
        ossClient.putObject(putObjectRequest);
        ossClient.shutdown();
    }

    @Override
    public boolean delete(String fileName, String path) {
        // 创建OSSClient实例    
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        String filePath = PathUtils.appendPath(path, fileName);
        // Uses the same key derivation as write, so a file is deleted from the key it was written
        // under.
        ossClient.deleteObject(properties.getBucketName(), filePath.substring(1,filePath.length()));
        // 关闭OSSClient。 
        ossClient.shutdown();
        // Reports true whenever deleteObject returns without throwing.
        return true;
    }

    @Override
    public InputStream read(String fileName, String path) throws FileNotFoundException {
        String filePath = PathUtils.appendPath(path, fileName);
        // 创建OSSClient实例    
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        GetObjectRequest getObjectRequest =  new GetObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()));
        OSSObject ossObject = ossClient.getObject(getObjectRequest);
        // The returned stream reads from the OSS response, so the caller owns it and must close
        // it.
        return ossObject.getObjectContent();
    }

    @Override
    public InputStream read(String fileName, String path, long startByte, long length) throws FileNotFoundException {
        String filePath = PathUtils.appendPath(path, fileName);
        // 创建OSSClient实例    
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        GetObjectRequest getObjectRequest =  new GetObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()));
        // 读取的字节范围包含首尾
        getObjectRequest.setRange(startByte, startByte+length-1);
        OSSObject ossObject = ossClient.getObject(getObjectRequest);
        return ossObject.getObjectContent();
    }


    public String[] listFileName(String path) {
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        //获取指定文件夹下的所有文件
        path = path.substring(1,path.length());
        ObjectListing objectListing = ossClient.listObjects(properties.getBucketName(), path);
        List<OSSObjectSummary> sums = objectListing.getObjectSummaries();
        if(!sums.isEmpty()){
            List<String> filenameList = new ArrayList<>();
            for(OSSObjectSummary oss:sums){
                // Keeps only the last key segment, so "docs/sub/a.pdf" yields "a.pdf". Equal names
                // under different sub-prefixes therefore appear twice.
                String[] parts = oss.getKey().split("/");
                filenameList.add(parts[parts.length-1]);
            }
            ossClient.shutdown();
            return filenameList.toArray(new String[0]);
        }
            ossClient.shutdown();

        // An empty listing gives an empty array, never null.
        return new String[]{};
    }

    @Override
    public String getFilePath(String fileName, String path) {


        // Builds the key by hand rather than through PathUtils: path "/docs" with "a.pdf" gives
        // "docs/a.pdf".
        return path.substring(1,path.length())+"/"+fileName;
    }

}
