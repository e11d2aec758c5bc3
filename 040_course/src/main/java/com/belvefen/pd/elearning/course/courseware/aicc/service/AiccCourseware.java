/*
 * A courseware's AICC duration and location, as returned by AiccImportService.importAiccInfo.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.service;

import lombok.Data;

@Data
public class AiccCourseware {
    private Long duration;
    private String location;
}
