/*
 * Score with its max, min and raw values, each kept as a string.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import lombok.Data;

@Data
public class CMIScore {
    private String max;
    private String min;
    private String raw;
}
