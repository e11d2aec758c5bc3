/*
 * MyBatis mapper for a process's tasks and the rows attached to them: plain tasks, human-task
 * details, escalations and routes. Reads are keyed by a single process ID or task ID. Deletes take
 * an array bound as "ids", so one call can remove the rows of several tasks.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ProcessTaskDao {

    /**
     * 新增普通任务
     * @param wfMTask 任务参数
     */
    void addWfMTask(WfMTask wfMTask);


    /**
     * taskType is a boxed Integer, so a caller may pass null; how that is handled depends on the
     * mapped SQL.
     */
    List<WfMTask> getTaskByProcessID(@Param("processID")String processID,@Param("taskType")Integer taskType);

    List<WfMTaskescalate> getTaskEscalateByTaskID(@Param("taskID")String taskID);

    void deleteTask(@Param("ids")String []ids);

    /**
     * This takes the same kind of "ids" array as deleteTask, so one array of task IDs can clear
     * both the tasks and their escalations.
     */
    void deleteTaskEscalateByTaskID(@Param("ids")String []ids);

    void addWfMHumantask(WfMHumantask wfMHumantask);


    List<WfMHumantask> getHumanTaskByTaskID(@Param("taskID")String taskID);


    void deleteHumanTaskByTaskID(@Param("ids")String[] ids);

    List<WfMRoute> getRouterByTaskID(@Param("taskID")String taskID);

    void deleteRouterByTaskID(@Param("ids")String[] ids);
}
