package com.belvefen.pd.elearning.exam.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * The file service's reply to a stored file: the stored file's info.
 */
public class FileInfoData extends JsonObject<FileInfoData.FileInfo> {

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FileInfo {
        private String fileID;
        private String fileName;
    }
}
