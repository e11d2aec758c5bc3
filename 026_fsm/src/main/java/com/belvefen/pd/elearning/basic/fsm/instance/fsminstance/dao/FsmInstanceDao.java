package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.dao;

import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmAutoInstance;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInsOpt;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.NextState;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmInstanceDao {

    /**
     * 添加
     * @param fsmInstance
     */
    void addFsmInstance(FsmInstance fsmInstance);

    /**
     * 修改
     * @param fsmInstance
     */
    void updateFsmInstance(FsmInstance fsmInstance);

    /**
     * 查询单个
     * @param instanceID
     * @return
     */
    FsmInstance getFsmInstance(String instanceID);

    /**
     * 查询列表
     * @param query
     * @return
     */
    List<FsmInstance> listFsmInstance(
        @Param("query") FsmInstanceQuery query);
    /**
     * 查询常规 
     * @param query
     * @return List
     */
    List<FsmInstance> listFsmInstanceAgency(@Param("query") FsmInstanceQuery query);

    /**
     * 获取当前实例的下一步骤
     * @param modelCode 模型编码
     * @param stateCode 状态编码
     * @param actionCode 操作编码
     * @return
     */
    List<NextState> getNextState(
        @Param("modelCode") String modelCode,
        @Param("stateCode") String stateCode,
        @Param("actionCode") String actionCode);

    /**
     * 获取模型的开始状态
     * @param modelCode
     * @return
     */
    NextState getBeginState(@Param("modelCode") String modelCode);

    /**
     * 获取实例操作
     * @param modelCode
     * @param businessIDs
     * @param roles
     * @return
     */
    List<FsmInsOpt> getInsOpt(
        @Param("modelCode") String modelCode,
        @Param("businessIDs") String[] businessIDs,
        @Param("roles") String[] roles);

    /**
     * 获取公共操作
     * @param modelCode
     * @return
     */
    List<FsmInsOpt> getGlobalOpt(@Param("modelCode") String modelCode);
    
    /**
     * 获取需要自动流转的实例状态信息
     * @return List
     */
    List<FsmAutoInstance> getAutoInsList();

}
