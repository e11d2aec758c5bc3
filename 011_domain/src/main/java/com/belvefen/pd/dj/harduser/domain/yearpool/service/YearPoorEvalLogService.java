package com.belvefen.pd.dj.harduser.domain.yearpool.service;

import com.belvefen.kduck.base.core.manager.Manager;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorEvalLogCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoorEvalLog;

import java.util.List;

/**
@Description ${classname 贫困户评定状态流转记录Service接口}<br>
 */
public interface YearPoorEvalLogService extends Manager<String, YearPoorEvalLog>{

    /**
     * 添加贫困户评定状态流转记录
     *
     * @param yearPoorEvalLog 贫困户评定状态流转记录实体
     */
    void addYearPoorEvalLog(YearPoorEvalLog yearPoorEvalLog);

    /**
     * 删除贫困户的全部评定状态流转记录
     *
     * @param yearPoorId 贫困户ID
     */
    void deleteYearPoorEvalLog(String yearPoorId);

    /**
     * 查询贫困户评定状态流转记录列表
     *
     * @param yearPoorEvalLogCondition 贫困户评定状态流转记录查询条件
     * @return 贫困户评定状态流转记录集合
     */
    List<YearPoorEvalLog> listYearPoorEvalLog(YearPoorEvalLogCondition yearPoorEvalLogCondition);

    /** 更新评定状态流转记录
     * @param yearPoorEvalLog
     */
    void updateYearPoorEvalLog(YearPoorEvalLog yearPoorEvalLog);



}
