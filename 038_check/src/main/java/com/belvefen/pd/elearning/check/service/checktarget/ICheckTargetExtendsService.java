package com.belvefen.pd.elearning.check.service.checktarget;

import java.util.Date;
import java.util.Map;

/**
 * 考核指标扩展：一种考核对象类型的一个指标，及其实际值的来源
 */
public interface ICheckTargetExtendsService {

    /**
     * @return 考核对象类型编码，如 UserRange
     */
    String getCheckObjCode();

    /**
     * @return 指标编码，如 requireCourse
     */
    String getTargetCode();

    /**
     * @return 指标的说明（编码、名称、排序、默认单位）
     */
    TargetExtendsBean fillTargetExtendsBean();

    /**
     * @param objIDs 考核对象ID
     * @param dateRange 考核起止时间
     * @param targetUnitCode 指标单位编码
     * @return 各考核对象在该时间段内的指标实际值
     */
    Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode);
}
