/*
 * Turns a duration in seconds into hours using a per-year divisor read through the transition-hour
 * mapper. transitionHour builds the year query, asks findTransitionHour for the divisor and
 * divides by it.
 */
package com.belvefen.pd.elearning.check.usercheck.service.impl;

import com.belvefen.pd.elearning.check.usercheck.dao.CheckTransitionHourRuleDao;
import com.belvefen.pd.elearning.check.usercheck.service.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.check.usercheck.service.TransitionHourRuleService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.check.usercheck.service.impl.TransitionHourRuleServiceImpl")
public class TransitionHourRuleServiceImpl implements TransitionHourRuleService {

    @Autowired
    private CheckTransitionHourRuleDao transitionDao;

    @Override
    public Integer findTransitionHour(TransitionHourRuleQuery query) {
        return transitionDao.findTransitionHour(query);
    }

    @Override
    public Double transitionHour(double second,String year){
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        //获取本年的年份
        String nowYearStr = sdf.format(new Date());

        TransitionHourRuleQuery transitionHourRuleQuery = new TransitionHourRuleQuery();
        transitionHourRuleQuery.setPageSize(-1);
        // A null year falls back to the current year.
        transitionHourRuleQuery.setSearchYear(year==null?nowYearStr:year);
        Integer ruleNum = this.findTransitionHour(transitionHourRuleQuery);
        // A missing or zero rule falls back to 3600, which also avoids dividing by zero; for
        // example, 7200 seconds gives 2.0 with no rule and 4.0 with a rule of 1800.
        return second/(ruleNum==null||ruleNum==0?3600:ruleNum);
    }

}
