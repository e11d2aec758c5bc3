/*
 * MyBatis mapper for biz instances. It offers plain add, update, get and list of instances, plus
 * the lookups a transfer needs: next states for a model, state and action; a model's begin state;
 * options per business ID and role; global options per model; and the instances due for automatic
 * transfer. Each @Param name is the name the mapped SQL uses for that argument.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.dao;

import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmAutoInstance;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInsOpt;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.NextState;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The instances, their next states and options, on the state machine folder's tables.
 */
@Mapper
public interface FsmInstanceDao {

    void addFsmInstance(FsmInstance fsmInstance);

    void updateFsmInstance(FsmInstance fsmInstance);

    FsmInstance getFsmInstance(String instanceID);

    List<FsmInstance> listFsmInstance(@Param("query") FsmInstanceQuery query);

    List<FsmInstance> listFsmInstanceAgency(@Param("query") FsmInstanceQuery query);

    /**
     * Returns a list because one state and action may lead to several next states, each with its
     * own role.
     */
    List<NextState> getNextState(@Param("modelCode") String modelCode, @Param("stateCode") String stateCode,
        @Param("actionCode") String actionCode);

    NextState getBeginState(@Param("modelCode") String modelCode);

    /**
     * Both arrays are bound by name, so the options for many business IDs and roles come back from
     * one call.
     */
    List<FsmInsOpt> getInsOpt(@Param("modelCode") String modelCode, @Param("businessIDs") String[] businessIDs,
        @Param("roles") String[] roles);

    List<FsmInsOpt> getGlobalOpt(@Param("modelCode") String modelCode);

    List<FsmAutoInstance> getAutoInsList();
}
