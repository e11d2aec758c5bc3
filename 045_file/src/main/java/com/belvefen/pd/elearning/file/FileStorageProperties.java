package com.belvefen.pd.elearning.file;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the file store: how stored files are named (id, id-with-suffix), where temp files
 * are kept, and how chunked uploads are split (sizes in MB).
 */
@ConfigurationProperties(prefix = "file.storage")
public class FileStorageProperties {
    private String nameRule = "id";
    private String tempPath = "./files/temp";
    private Integer chunkFileSize = 5;
    private Integer maxChunkSize = 1000;

    public String getNameRule() {
        return nameRule;
    }

    public void setNameRule(String nameRule) {
        this.nameRule = nameRule;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public Integer getChunkFileSize() {
        return chunkFileSize;
    }

    public void setChunkFileSize(Integer chunkFileSize) {
        this.chunkFileSize = chunkFileSize;
    }

    public Integer getMaxChunkSize() {
        return maxChunkSize;
    }

    public void setMaxChunkSize(Integer maxChunkSize) {
        this.maxChunkSize = maxChunkSize;
    }
}
