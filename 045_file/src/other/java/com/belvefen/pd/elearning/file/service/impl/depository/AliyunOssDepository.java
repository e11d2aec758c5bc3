/*
 * Stores, reads, deletes and lists files as objects in an Aliyun OSS bucket named in the injected
 * properties. Each operation builds its own OSS client from the configured endpoint and key
 * settings, and nothing else is shared between calls. Path and file name are joined with
 * PathUtils, and the first character is dropped to form the object key. Write, delete and list
 * shut their client down before returning, while the read methods hand back the object's content
 * stream with the client still open.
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

    private FileProperties.AliyunOssDepositoryProperties properties;

    public AliyunOssDepository(FileProperties.AliyunOssDepositoryProperties properties){
        this.properties = properties;
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        // Accepts every FileInfo, so this depository claims any file it is asked about.
        return true;
    }

    @Override
    public void write(String fileName,String path, InputStream in, boolean override){
        String filePath= PathUtils.appendPath(path,fileName);
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        // The key is the joined path minus its first character: if the join gives "/docs/a.pdf",
        // the key is "docs/a.pdf". An empty joined path makes substring throw.
        PutObjectRequest putObjectRequest = new PutObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()), in);
        ossClient.putObject(putObjectRequest);
        ossClient.shutdown();
    }

    @Override
    public boolean delete(String fileName,String path){
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());

        String filePath= PathUtils.appendPath(path,fileName);
        ossClient.deleteObject(properties.getBucketName(),filePath.substring(1,filePath.length()));
        ossClient.shutdown();
        // Always returns true, so failures show up only as exceptions from the client.
        return true;
    }

    @Override
    public InputStream read(String fileName,String path) throws FileNotFoundException {
        String filePath= PathUtils.appendPath(path,fileName);
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        GetObjectRequest getObjectRequest = new GetObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()));
        OSSObject ossObject = ossClient.getObject(getObjectRequest);
        // The client is not shut down here because the returned stream still reads through it, so
        // the caller must close the stream.
        return ossObject.getObjectContent();
    }

    @Override
    public InputStream read(String fileName,String path, long startByte, long length) throws FileNotFoundException {
        String filePath= PathUtils.appendPath(path,fileName);
        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        GetObjectRequest getObjectRequest = new GetObjectRequest(properties.getBucketName(), filePath.substring(1,filePath.length()));
        // range end is inclusive
        getObjectRequest.setRange(startByte, startByte + length - 1);
        OSSObject ossObject = ossClient.getObject(getObjectRequest);
        return ossObject.getObjectContent();
    }

    @Override
    public String getFilePath(String fileName,String path) {
        // Objects have no local file path, so this always returns null.
        return null;
    }

    @Override
    public String[] listFileName(String path) {

        OSS ossClient = new OSSClientBuilder().build(properties.getEndpoint(), properties.getAccessKeyId(), properties.getAccessKeySecret());
        // The path with its first character removed is used as the key prefix for listing.
        path = path.substring(1,path.length());
        ObjectListing objectListing = ossClient.listObjects(properties.getBucketName(),path);
        List<OSSObjectSummary> sums = objectListing.getObjectSummaries();
        if(!sums.isEmpty()){
            List<String> filenameList = new ArrayList<>();
            for(OSSObjectSummary oss : sums){
                // Only the last "/" segment of each key is kept, so "docs/a.pdf" becomes "a.pdf".
                String[] str = oss.getKey().split("/");
                filenameList.add(str[str.length-1]);
            }

            ossClient.shutdown();
            return filenameList.toArray(new String[0]);
        }
        ossClient.shutdown();
        return new String[0];
    }
}
