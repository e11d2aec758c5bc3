/*
 * Turns an upload request into a stored briefing. The title is the file name without folder or
 * extension, and the file at the given path is saved through the file service with image
 * conversion requested and the original kept. The returned file ID and size are recorded before
 * the briefing service inserts the record with its defaults.
 */
package com.belvefen.pd.elearning.classes.classbriefing.service.impl;

import com.belvefen.pd.elearning.classes.classbriefing.client.FileFeignClient;
import com.belvefen.pd.elearning.classes.classbriefing.client.FileInfo;
import com.belvefen.pd.elearning.classes.classbriefing.exception.CustomerBriefingException;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefing;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingService;
import com.belvefen.pd.elearning.classes.classbriefing.service.DocUploadService;
import com.belvefen.pd.elearning.classes.classbriefing.web.model.UploadModel;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocUploadServiceImpl implements DocUploadService {

	@Autowired
	private FileFeignClient fileFeignClient;

	@Autowired
	private ClassBriefingService briefingService;

	@Override
    public ClassBriefing handleResource(UploadModel uploadModel) throws CustomerBriefingException {
        ClassBriefing resource = new ClassBriefing();

        resource.setCreateUser(uploadModel.getUserID());
        String fileName = uploadModel.getFileName();
        resource.setTitle(FilenameUtils.getBaseName(fileName));

        // Arguments map to filePath, toImage="true" and isDeleteOrigin="false".
        FileInfo data = fileFeignClient.saveDocToServer(uploadModel.getPath(), "true", "false").getData();

        resource.setAttachID(data.getFileID());
        resource.setClassID(uploadModel.getClassID());
        resource.setSize(data.getSize());

        // Insertion fills the dates, counters, enable flag and order number on this same object,
        // so the caller gets them back.
        briefingService.addClassBriefing(resource);
		return resource;
    }

}
