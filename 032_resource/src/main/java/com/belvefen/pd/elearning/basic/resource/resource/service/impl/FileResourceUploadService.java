package com.belvefen.pd.elearning.basic.resource.resource.service.impl;

import com.belvefen.pd.elearning.basic.resource.resource.service.Resource;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceService;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceUploadService;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.UploadModel;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stores a file that the file service already keeps (its ID in path) as a resource titled with
 * the file's base name: a new one, or the given resource with its file replaced.
 */
@Service
public class FileResourceUploadService implements ResourceUploadService {

    @Autowired
    private ResourceService resourceService;

    @Override
    public boolean support(String extension) {
        return extension != null && !extension.isEmpty();
    }

    @Override
    public Resource handleResource(UploadModel uploadModel) throws Exception {
        Resource resource = new Resource();
        resource.setResourceID(uploadModel.getResourceID());
        resource.setResourceTitle(FilenameUtils.getBaseName(uploadModel.getFileName()));
        resource.setResourceSuffix(FilenameUtils.getExtension(uploadModel.getFileName()));
        resource.setLinkFileID(uploadModel.getPath());
        resource.setResourceCategoryID(uploadModel.getCategoryID());
        resource.setClassID(uploadModel.getClassID());
        resource.setUseScope(uploadModel.getUseScope());
        resource.setCreateUser(uploadModel.getUserID());
        resourceService.saveResource(resource);
        return resource;
    }
}
