/*
 * Pairs a year with an hourRule value under an id, as a Lombok bean.
 */
package com.belvefen.pd.elearning.course.courseconfig.service;

import lombok.Data;

@Data
public class TransitionHourRule {
    private Integer year;
    private Integer hourRule;
    private String id;
}
