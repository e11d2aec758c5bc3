/*
 * Converts a learning duration in seconds into hours using a per-year rule read through the DAO;
 * the rule gives the number of seconds that count as one hour.
 */
package com.belvefen.pd.elearning.classes.classesonline.service.impl;

import com.belvefen.pd.elearning.classes.classesonline.dao.TransitionHourRuleDao;
import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.classes.classesonline.service.impl.TransitionHourRuleServiceImpl")
public class TransitionHourRuleServiceImpl implements TransitionHourRuleService {

    @Autowired
    private TransitionHourRuleDao transitionDao;

    @Override
    public Integer findTransitionHour(TransitionHourRuleQuery query) {
        return transitionDao.findTransitionHour(query);
    }

    /**
     * When year is null, the current year is used. A missing or zero rule falls back to 3600, so
     * 7200 seconds give 2.0, while a rule of 1800 would give 4.0.
     */
    @Override
    public Double transitionHour(double second, String year) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String nowYearStr = sdf.format(new Date());
        TransitionHourRuleQuery transitionHourRuleQuery = new TransitionHourRuleQuery();
        transitionHourRuleQuery.setPageSize(-1);
        transitionHourRuleQuery.setSearchYear(year == null ? nowYearStr:year);
        Integer ruleNum = findTransitionHour(transitionHourRuleQuery);

        return second / ((ruleNum == null || ruleNum == 0) ? 3600 :ruleNum);
    }
}
