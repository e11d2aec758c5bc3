package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.dao;

import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 * Fsm状态执行明细Dao
 */
@Mapper
public interface FsmFlowdetailDao {

    /**
     * 添加
     */
    void addFsmFlowdetail(FsmFlowdetail fsmFlowdetail);

    /**
     * 更新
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
     * @return 实体集合
     */
    List<FsmFlowdetail> listFsmFlowdetail(@Param("query")FsmFlowdetailQuery query);

}
