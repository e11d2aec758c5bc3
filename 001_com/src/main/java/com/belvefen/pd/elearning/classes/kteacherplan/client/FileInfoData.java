package com.belvefen.pd.elearning.classes.kteacherplan.client;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * The file service's reply to a stored file: the stored file's info.
 */
public class FileInfoData extends JsonObject<FileInfoData.FileInfo> {

    /**
     * A file stored by the file service.
     */
    public static class FileInfo {
        private String fileID;

        public String getFileID() {
            return fileID;
        }

        public void setFileID(String fileID) {
            this.fileID = fileID;
        }
    }
}
