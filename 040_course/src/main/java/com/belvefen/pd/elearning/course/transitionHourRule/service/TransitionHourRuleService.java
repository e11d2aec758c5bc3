package com.belvefen.pd.elearning.course.transitionHourRule.service;

/**
 * Converts learnt seconds into learning hours by the year's rule (seconds per hour).
 */
public interface TransitionHourRuleService {

    /**
     * @param year the rule's year; null takes the current year. A year without a rule counts 3600
     *             seconds an hour.
     */
    Double transitionHour(double seconds, String year);
}
