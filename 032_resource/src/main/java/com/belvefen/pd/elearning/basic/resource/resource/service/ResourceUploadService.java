package com.belvefen.pd.elearning.basic.resource.resource.service;

import com.belvefen.pd.elearning.basic.resource.resource.web.model.UploadModel;

/**
 * Stores an uploaded file as a resource; each implementation handles some file extensions.
 */
public interface ResourceUploadService {

    boolean support(String extension);

    Resource handleResource(UploadModel uploadModel) throws Exception;
}
