/*
 * Describes a temp file for JSON responses. The File object stays on the server side: its getter
 * is ignored by Jackson and it has no setter, so it is never written or read. Name and size are
 * taken from the File at construction, while MD5 and times stay null until their setters are
 * called.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.Date;

/**
 * A file in the temp area: its name, the folder (prefix) it lies in below the temp root, size,
 * times and MD5.
 */
public class TempFile {
    private File file;
    private String name;
    private String prefix;
    private long size;
    private String fileMd5Code;
    private Date createTime;
    private Date lastAccessTime;
    private Date lastModifiedTime;

    /**
     * Lets Jackson build an instance; the file stays null then.
     */
    public TempFile() {
    }

    /**
     * Name and size are a snapshot; a file that does not exist gives size 0, and a later change to
     * the file is not reflected.
     */
    public TempFile(File file, String prefix) {
        this.file = file;
        this.name = file.getName();
        this.prefix = prefix;
        this.size = file.length();
    }

    /**
     * Keeps the server's file path out of the JSON.
     */
    @JsonIgnore
    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileMd5Code() {
        return fileMd5Code;
    }

    public void setFileMd5Code(String fileMd5Code) {
        this.fileMd5Code = fileMd5Code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(Date lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public Date getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Date lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
