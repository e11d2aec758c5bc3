/*
 * Service contract for looking up a transition hour as an Integer for a year-based query.
 */
package com.belvefen.pd.elearning.service.learninghour;

public interface TransitionHourRuleService {

    Integer findTransitionHour(TransitionHourRuleQuery query);
}
