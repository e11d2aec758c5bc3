package com.belvefen.pd.elearning.classes.classesonline.service;

public interface TransitionHourRuleService {

    /**
     * 根据年份 查询所属条例
     * @param query
     * @return
     */
    Integer findTransitionHour(TransitionHourRuleQuery query);

    /**
     * 将非线上时长转换为线上课时
     * @param trainingHour
     * @param year
     * @return
     */
    Double transitionHour(double trainingHour, String year);


}
