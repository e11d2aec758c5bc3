/*
 * Turns seconds into hours by asking the course configuration for the hour rule stored for a year.
 */
package com.belvefen.pd.elearning.course.transitionHourRule.service.impl;

import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfigService;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRule;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.course.transitionHourRule.service.impl.TransitionHourRuleServiceImpl")
public class TransitionHourRuleServiceImpl implements TransitionHourRuleService {

    @Autowired
    private CourseConfigService courseConfigService;

    @Override
    public Double transitionHour(double seconds, String year) {
        TransitionHourRuleQuery query = new TransitionHourRuleQuery();
        query.setPageSize(-1);
        // A null or blank year falls back to the current calendar year. Otherwise the trimmed text
        // must parse as an integer, or Integer.valueOf throws NumberFormatException.
        query.setSearchYear(year == null || year.trim().isEmpty() ? Calendar.getInstance().get(Calendar.YEAR)
                : Integer.valueOf(year.trim()));
        List<TransitionHourRule> rules = courseConfigService.listTransitionHourRule(query);
        // Only the first returned rule is read. A null or empty list leaves the rule null.
        Integer rule = rules == null || rules.isEmpty() ? null : rules.get(0).getHourRule();
        // A missing or zero rule divides by 3600 instead, which keeps a zero rule from giving
        // Infinity. For example, 5400 seconds give 1.5 with no rule and 3.0 with a rule of 1800.
        return seconds / (rule == null || rule == 0 ? 3600 : rule);
    }
}
