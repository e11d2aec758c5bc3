package com.belvefen.pd.elearning.classes.classbriefing.web.model;

/**
 * A briefing document to upload: the temporary file's path and name, its class and the uploading user.
 */
public class UploadModel {
    private String classID;
    private String fileName;
    private String path;
    private String userID;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
