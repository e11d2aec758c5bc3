/*
 * MyBatis mapper for process definitions. It lists definitions or raw process rows through one
 * shared query object bound as "query", and inserts a definition. It deletes process rows and
 * their role rows, either by an array of process codes bound as "ids" or by one process ID bound
 * as "id". Process rows and role rows are removed by separate calls, and no method here links or
 * orders them.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.dao;

import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinition;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 
 * @description:工作流程查询、保存、删除定义管理
 */

@Mapper
public interface ProcessDefinitionDao {

    /**
     * 查询所有流程列表
     * @param processDefinitionQuery 查询条件
     * @return
     */
    List<ProcessDefinition> listProcessDefinition(@Param("query") ProcessDefinitionQuery processDefinitionQuery);

    /**
     * 查询流程信息列表
     * @param processDefinitionQuery 查询条件
     * @return List<wfm_Process>
     */
    List<WfMProcess> listWfMProcess(@Param("query")ProcessDefinitionQuery processDefinitionQuery);


    /**
     * 根据流程编码删除流程信息
     * @param processReferenceCode processReferenceCode
     */
    void deleteWfMProcess(@Param("ids")String []processReferenceCode);

    /**
     * 根据流程编码删除流程角色信息
     * @param processReferenceCodes processReferenceCode
     */
    void deleteWfMProcessrole(@Param("ids")String []processReferenceCodes);

    /**
     * 根据流程编码删除流程角色信息
     * @param processReferenceCodes processReferenceCode
     */
    void deleteWfMProcessroleByProcessID(@Param("id")String processReferenceCodes);

    /**
     * 根据流程编码查询流程角色信息
     * @param query 查询条件
     * @return List<wfm_processrole>
     */
    List<WfMProcessrole> listWfMProcessrole(@Param("query")ProcessDefinitionQuery query);

    void addWfMProcess(ProcessDefinition process);
}
