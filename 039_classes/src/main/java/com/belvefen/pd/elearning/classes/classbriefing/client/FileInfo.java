/*
 * The id and size of a file stored by the file service, as carried in its replies; size stays null
 * until set.
 */
package com.belvefen.pd.elearning.classes.classbriefing.client;

/**
 * A file stored by the file service.
 */
public class FileInfo {
    private String fileID;
    private Long size;

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
