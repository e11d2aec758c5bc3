/*
 * Lombok data bean that declares no fields, so it holds no values.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiInteractionsEntity {

}
