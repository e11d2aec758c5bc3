package com.belvefen.pd.elearning.course.courseware.web.model;

import org.springframework.beans.BeanUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An uploaded AICC or SCORM package with the folder it was unzipped to.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AiccScormUploadModel extends UploadModel {
    private String unzipPath;

    public AiccScormUploadModel(UploadModel base, String unzipPath) {
        BeanUtils.copyProperties(base, this);
        this.unzipPath = unzipPath;
    }
}
