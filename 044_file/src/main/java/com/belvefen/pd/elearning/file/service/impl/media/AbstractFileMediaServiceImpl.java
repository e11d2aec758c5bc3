/*
 * Builds the public URL prefix and the storage directory for a file's processed media, and picks
 * the storage backend that holds that media. mediaPrefix and listFiles both go through
 * appendTenancyPathWithMiedaPath, so the URL and the directory listing always use the same
 * tenancy-scoped path. getMediaPath is the hook that subclasses override to change where the media
 * lives. listFiles asks the first FileDepository whose supports accepts the file for the entry
 * names in that directory.
 */
package com.belvefen.pd.elearning.file.service.impl.media;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.FileMediaServiceProperties;
import com.belvefen.pd.elearning.file.exception.UnsupportedDepositoryException;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileMediaService;
import com.belvefen.pd.elearning.file.utils.FileUtils;

import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractFileMediaServiceImpl implements FileMediaService{

    @Autowired
    protected FileMediaServiceProperties mediaProperties;

    /**
     * The list order decides which depository wins when several of them support the same file,
     * because the first match is returned.
     */
    @Autowired
    private List<FileDepository> storages;

    @Override
    public String mediaPrefix(FileInfo fileInfo) {
        StringBuilder prefix = new StringBuilder(mediaProperties.getUrl())
                .append(appendTenancyPathWithMiedaPath(fileInfo));
        return prefix.toString();
    }

    private String appendTenancyPathWithMiedaPath(FileInfo fileInfo){
        String mediaPath = getMediaPath(fileInfo);
        String baseTenancyPath = FileUtils.getBaseTenancyPath();
        // The tenant base path is prefixed only when it is non-null and non-empty; otherwise the
        // bare media path is returned.
        if(baseTenancyPath != null && !"".equals(baseTenancyPath)){
            return PathUtils.appendPath(baseTenancyPath, mediaPath);
        }
        return mediaPath;
    }

    /**
     * 获取访问路径
     * @param fileInfo
     * @return
     */
    protected String getMediaPath(FileInfo fileInfo){
        String dirPrefix = "";
        try{
            // BeanUtils.describe turns the bean into a map of property name to string value, and
            // the configured property name is looked up in it. If describe or the config access
            // throws, the file ID is used instead.
            dirPrefix = (String) BeanUtils.describe(fileInfo).get(mediaProperties.getReprocess().getDirMappedProperty());
        }catch(Exception e){
            dirPrefix = fileInfo.getFileID();
        }
        // With path "a/b", dirPrefix "123" and a configured suffix "_x", the result is
        // "a/b/123_x/".
        return new StringBuilder(fileInfo.getPath()).append("/")
                .append(dirPrefix).append(mediaProperties.getReprocess().getSuffix())
                .append("/").toString();
    }

    protected String[] listFiles(FileInfo fileInfo){
        return getFileDepository(fileInfo).listFileName(appendTenancyPathWithMiedaPath(fileInfo));
    }
    protected FileDepository getFileDepository(FileInfo fileInfo){
        for(FileDepository depository : storages) {
            if(depository.supports(fileInfo)) {
                return depository;
            }
        }
        // This is reached only when no depository supports the file; the exception carries the
        // file name.
        throw new UnsupportedDepositoryException(fileInfo.getName());
    }

}
