/*
 * Service contract for learning-hour figures. It covers per-person totals, face-to-face and online
 * history, per-course records, per-year cross-unit class hours and the cross-unit class list. It
 * also covers converting seconds to hours under the yearly rule.
 */
package com.belvefen.pd.elearning.service.learninghour;

import com.belvefen.pd.elearning.client.classes.TrainingClass;

import java.util.List;
import java.util.Map;

public interface LearnHourService {

    /**
     * 查询学时
     * @param query
     * @return
     */
    public Double countLhByPerson(LearnHourQuery query);

    public List<HisLearnHour> getFaceHisHourByUser(LearnHourQuery query);

    public List<HisLearnHour> getOnlineHisHourByUser(LearnHourQuery query);

    public List<LearnHour> getHourByCourse(LearnHourQuery query);

    /**
     * Maps each year string to that year's cross-unit class hours.
     */
    public Map<String, Double> otherClassHour(String userID, String[] years);

    /**
     * 跨单位合训分页列表
     * @param query
     * @return
     */
    public List<TrainingClass> listOtherUnitsClass(LearnHourQuery<TrainingClass> query);

    /**
     * 通过查询学时规则配置将秒转化为小时
     * @param second
     * @param year
     * @return
     */
    Double transitionHour(double second, String year);
}
