/*
 * Query filtered by course number, SCO id and student id on top of Query<T>; callSuper makes
 * equality also compare the base fields.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SCORMCMICoreQuery<T> extends Query<T> {
    private String courseNumber;
    private String scoId;
    private String studentId;
}
