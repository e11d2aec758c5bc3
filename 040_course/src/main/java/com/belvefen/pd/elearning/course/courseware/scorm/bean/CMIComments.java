/*
 * Lombok data bean holding a learner's comments text.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import lombok.Data;

@Data
public class CMIComments {
    private String comments;
}
