package com.belvefen.pd.elearning.zlb.zlbtarget.service;

import java.util.List;

/**
 * Target operations. The controller, not this service, enforces name and number uniqueness and
 * writes options.
 */
public interface ZlbTargetService {

    /**
     * 新增指标
     * @param zlbTarget
     */
    void addZlbTarget(ZlbTarget zlbTarget);

    /**
     * 更新指标
     * @param zlbTarget
     */
    void updateZlbTarget(ZlbTarget zlbTarget);

    /**
     * 批量删除指标
     * @param zlbTargetIds
     */
    void deleteZlbTarget(String[] zlbTargetIds);

    /**
     * 用于显示指标表单，根据指标ID查询指标信息
     * @param zlbTargetID
     * @return
     */
    ZlbTarget getZlbTarget(String zlbTargetID);

    /**
     * 分页查询指标
     * @param query
     * @return
     */
    List<ZlbTarget> listZlbTarget(ZlbTargetQuery query);

}
