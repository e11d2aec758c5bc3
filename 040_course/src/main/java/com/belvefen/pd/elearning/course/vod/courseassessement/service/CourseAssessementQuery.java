/*
 * Query type for CourseAssessement results, adding nothing to the generic Query base.
 */
package com.belvefen.pd.elearning.course.vod.courseassessement.service;

import com.belvefen.kcloud.core.service.Query;

public class CourseAssessementQuery extends Query<CourseAssessement> {
}
