package com.belvefen.pd.elearning.file.web.model;

import com.belvefen.pd.elearning.file.service.FileInfo;

/**
 * A file's information with the address prefix and names of its media files (pages, video, entry
 * page).
 */
public class FileMediaInfo extends FileInfo {
    private String mediaPrefix;
    private String[] files;

    public String getMediaPrefix() {
        return mediaPrefix;
    }

    public void setMediaPrefix(String mediaPrefix) {
        this.mediaPrefix = mediaPrefix;
    }

    public String[] getFiles() {
        return files;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }
}
