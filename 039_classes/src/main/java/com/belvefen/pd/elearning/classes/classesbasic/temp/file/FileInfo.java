package com.belvefen.pd.elearning.classes.classesbasic.temp.file;

/**
 * Value object of its callers: the fields they read and set.
 */
public class FileInfo {

    private String path;
    private String suffix;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
