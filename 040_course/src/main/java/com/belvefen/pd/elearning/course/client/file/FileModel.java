/*
 * File or courseware details as getFileInfo returns them: path, media prefix, courseware name and
 * type, linked courseware, file list and last play length.
 */
package com.belvefen.pd.elearning.course.client.file;

import lombok.Data;

@Data
public class FileModel {
    private String fileID;
    private String path;
    private String mediaPrefix;
    private Integer compatibleIe7;
    private String coursewareName;
    private Integer coursewareType;
    private String linkCoursewareID;
    private String[] files;
    private Long lastPlayLength;
}
