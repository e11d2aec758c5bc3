package com.belvefen.pd.dj.harduser.domain.yearpool.service;

import com.belvefen.kduck.base.core.manager.Manager;
import com.belvefen.kduck.service.Page;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoor;

import java.util.List;

/**
@Description ${classname 贫困户年度库Service接口}<br>
 */
public interface YearPoorService extends Manager<String, YearPoor>{

    /**
     * 添加贫困户年度库
     *
     * @param yearPoor 贫困户年度库实体
     * @return 实体主键
     */
    String addYearPoor(YearPoor yearPoor);

    /**
     * 更新贫困户年度库
     *
     * @param yearPoor 贫困户年度库实体
     */
    void updateYearPoor(YearPoor yearPoor);

    /**
     * 获取贫困户年度库实体
     *
     * @param yearPoorId 实体主键
     * @return 贫困户年度库实体
     */
    YearPoor getYearPoor(String yearPoorId);

    /**
     * 查询贫困户年度库列表
     *
     * @param yearPoorCondition 贫困户年度库查询条件
     * @param page 分页参数
     * @return 贫困户年度库集合
     */
    List<YearPoor> listYearPoor(YearPoorCondition yearPoorCondition, Page page);

    /**
     * 删除贫困户年度库
     *
     * @param yearPoorId 实体主键
     */
    void deleteYearPoor(String yearPoorId);



}
