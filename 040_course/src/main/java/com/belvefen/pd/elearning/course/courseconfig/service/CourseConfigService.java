/*
 * Service contract for transition hour rules and the course configuration; CourseConfigServiceImpl
 * implements it, and CourseConfigController calls it for every endpoint.
 */
package com.belvefen.pd.elearning.course.courseconfig.service;

import java.util.List;

public interface CourseConfigService {
    void addTransitionHourRule(TransitionHourRule hourRule);

    void updateTransitionHourRule(TransitionHourRule hourRule);

    void deleteTransitionHourRule(String[] ids);

    List<TransitionHourRule> listTransitionHourRule(TransitionHourRuleQuery query);

    TransitionHourRule getTransitionHourRule(String id);

    void updateCourseConfig(CourseConfig courseConfig);

    CourseConfig getCourseConfig(String id);
}
