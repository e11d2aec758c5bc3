/*
 * Holds the filters for finding learning-hour rows by business, department, position class,
 * terminal, training category, user and year. Terminal and year are strings here.
 */
package com.belvefen.pd.elearning.course.updateusercourse.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LearningHoursQuery<T> extends Query<T> {
    private String searchBusinessID;
    private String searchDeptID;
    private String searchPositionClass;
    private String searchTerminal;
    private String searchTrainingCategory;
    private String searchUserID;
    private String searchYear;
}
