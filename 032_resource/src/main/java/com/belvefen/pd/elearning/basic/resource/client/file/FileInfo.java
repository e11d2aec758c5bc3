package com.belvefen.pd.elearning.basic.resource.client.file;

import lombok.Data;

/**
 * A stored file as ms-file gives it.
 */
@Data
public class FileInfo {
    private String fileID;
    private String fileName;
    private Long size;
}
