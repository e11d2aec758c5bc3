package com.belvefen.pd.elearning.course.courseware.service;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The extension row of a courseware of this kind.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CoursewareAicc extends CoursewareExt {
}
