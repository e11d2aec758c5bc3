package com.belvefen.pd.elearning.file.service.tempfile.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.FileStorageProperties;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Temp files lie below the temp root (file.storage.tempPath, taken from where the program runs), addressed by paths relative to it.
 * An upload session ID is the file's relative path in URL-safe Base64, so the name and folder of
 * the file come back from the ID alone.
 */
public abstract class AbstractTempFileServiceImpl implements TempFileService {

    @Autowired
    protected FileStorageProperties fileStorageProp;

    protected String getFullPath(String filePath) {
        return new File(PathUtils.appendPath(fileStorageProp.getTempPath(), filePath)).getAbsolutePath();
    }

    protected String getSessionID(String filePath) {
        return Base64.getUrlEncoder().encodeToString(filePath.getBytes(StandardCharsets.UTF_8));
    }

    protected String getOriginalFilename(String sessionID) {
        return FilenameUtils.getName(filePath(sessionID));
    }

    protected String getDirPath(String sessionID) {
        return FilenameUtils.getFullPathNoEndSeparator(filePath(sessionID));
    }

    private String filePath(String sessionID) {
        return new String(Base64.getUrlDecoder().decode(sessionID), StandardCharsets.UTF_8);
    }
}
