package com.belvefen.pd.elearning.course.courseware.web.model;

import lombok.Data;

/**
 * An uploaded courseware file as the upload services receive it.
 */
@Data
public class UploadModel {
    private String path;
    private String fileId;
    private String fileName;
}
