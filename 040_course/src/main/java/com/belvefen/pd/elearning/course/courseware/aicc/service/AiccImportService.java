package com.belvefen.pd.elearning.course.courseware.aicc.service;

/**
 * Reads an AICC course package (a zip with the .au and .cst files) into a courseware's units.
 */
public interface AiccImportService {
    AiccCourseware importAiccInfo(String resourceId, byte[] zip) throws Exception;
}
