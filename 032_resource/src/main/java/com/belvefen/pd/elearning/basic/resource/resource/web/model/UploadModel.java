package com.belvefen.pd.elearning.basic.resource.resource.web.model;

import lombok.Data;

/**
 * An uploaded file to be stored as a resource: its name, where the file service keeps it (path),
 * its category, class and use scope, and the uploading user.
 */
@Data
public class UploadModel {
    private String resourceID;
    private String fileName;
    private String path;
    private String categoryID;
    private String classID;
    private Integer useScope;
    private String userID;
}
