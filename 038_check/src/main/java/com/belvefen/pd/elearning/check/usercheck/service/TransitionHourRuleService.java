package com.belvefen.pd.elearning.check.usercheck.service;

/**
 * Conversion of study time in seconds to hours, using a per-year divisor.
 */
public interface TransitionHourRuleService {

    /**
     *获取转化规则
     * @param query
     */
    Integer findTransitionHour(TransitionHourRuleQuery query);


    /**
     * 将秒自动转化为小时
     * @param second
     */
    Double transitionHour(double second,String year);
}
