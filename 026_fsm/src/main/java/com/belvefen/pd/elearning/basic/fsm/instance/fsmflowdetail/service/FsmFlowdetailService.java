package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service;

import java.util.List;

/**
 *
 * Fsm状态执行明细Service接口
 */
public interface FsmFlowdetailService {

    /**
     * 添加
     *
     * @param fsmFlowdetail fsmFlowdetail
     */
    void addFsmFlowdetail(FsmFlowdetail fsmFlowdetail);

    /**
     * 更新
     *
     * @param fsmFlowdetail fsmFlowdetail
     */
    void updateFsmFlowdetail(FsmFlowdetail fsmFlowdetail);

    /**
     * 根据主键获取
     *
     * @return 实体对象
     */
    FsmFlowdetail getFsmFlowdetail(String flowdetailID);

    /**
     * 查询
     *
     * @param query
     * @return 实体集合
     */
    List<FsmFlowdetail> listFsmFlowdetail(FsmFlowdetailQuery query);
}
