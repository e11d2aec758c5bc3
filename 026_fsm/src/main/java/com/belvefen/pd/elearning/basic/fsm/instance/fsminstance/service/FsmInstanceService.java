package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * transferState takes five Strings in a row: instanceID, modelCode, businessID, actionCode,
 * stateCode. Swapped arguments still compile, so keep this order at every call. listInsOpts takes
 * one businessID but an array of instanceIDs.
 */
public interface FsmInstanceService {


    /**
     * 添加实例
     * @param fsmInstance
     * @param modelCode
     * @param businessID
     * @param roles
     */
    void addFsmInstance(FsmInstance fsmInstance, String modelCode, String businessID, String[] roles);

    /**
     * 修改实例
     * @param fsmInstance
     */
    void updateFsmInstance(FsmInstance fsmInstance);

    /**
     * 查询实例
     * @param instanceID
     * @return
     */
    FsmInstance getFsmInstance(String instanceID);

    /**
     * 获取列表
     * @param query
     * @return
     */
    List<FsmInstance> listFsmInstance(FsmInstanceQuery query);

    /**
     * 常规获取列表
     * @param query
     * @return
     */
    List<FsmInstance> listFsmInstanceAgency(@Param("query") FsmInstanceQuery query);

    /**
     * 流转状态
     * @param instanceID
     * @param modelCode
     * @param businessID
     * @param actionCode
     * @param stateCode
     * @param roles
     * @param userID
     */
    void transferState(String instanceID, String modelCode, String businessID, String actionCode, String stateCode, String[] roles, String userID);

    /**
     * 查看流程各个可操作按钮
     * @param businessID
     * @param instanceIDs
     * @param roleIDs
     * @return
     */
    List<FsmInstance> listInsOpts(
        String businessID,
        String[] instanceIDs,
        String[] roleIDs);
    
    /**
     * 自动流转操作
     */
    void autoTransfer();
}
