/*
 * Contract for turning an uploaded file's details into a saved briefing, failing with
 * CustomerBriefingException.
 */
package com.belvefen.pd.elearning.classes.classbriefing.service;

import com.belvefen.pd.elearning.classes.classbriefing.exception.CustomerBriefingException;
import com.belvefen.pd.elearning.classes.classbriefing.web.model.UploadModel;

public interface DocUploadService {
    ClassBriefing handleResource(UploadModel uploadModel) throws CustomerBriefingException;
}
