/*
 * Fills a ModelProcess from one of three sources. One loader reads the definition tables through
 * ProcessDefinitionService and ProcessTaskService. One takes a ProcessFile already in memory. One
 * fetches a file's JSON from the file service and hands it to the ProcessFile loader. Tasks from
 * the tables and from a file both go through addTask, so a task is built the same way whichever
 * source it came from.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.support;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.AddFileJson;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ProcessFile;
import com.belvefen.pd.elearning.basic.wf.engine.definition.feign.MsFileFeignClient;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionService;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTask;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTaskService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the in-memory process model: the process row, its roles by code, and its tasks by code,
 * each with its human task, its escalations by type and its routes by route code. The start
 * task's first route is the process's start route.
 */
@Service
public class ModelManagerImpl implements IModelManager {

    @Autowired
    private ProcessDefinitionService processDefinitionService;

    @Autowired
    private ProcessTaskService processTaskService;

    @Autowired
    private MsFileFeignClient msFileFeignClient;

    @Override
    public ModelProcess loadProcessModel(String pfileid) {
        try {
            // loadFile's reply is parsed as AddFileJson, and only that JSON is set on the new
            // ProcessFile before it is loaded.
            AddFileJson fileJson = new ObjectMapper().readValue(msFileFeignClient.loadFile(pfileid, true), AddFileJson.class);
            ProcessFile pfile = new ProcessFile();
            pfile.setFileJson(fileJson);
            return loadProcessModel(pfile);
        } catch (IOException e) {
            // A read or parse failure becomes an unchecked IllegalStateException that carries the
            // file id and the cause.
            throw new IllegalStateException("流程文件读取失败: " + pfileid, e);
        }
    }

    @Override
    public ModelProcess loadProcessModel(String processID, int version) {
        // The processID argument is searched as the process code, together with the given version.
        ProcessDefinitionQuery<WfMProcess> query = new ProcessDefinitionQuery<>();
        query.setSearchProcessCode(processID);
        query.setSearchProcessver(version);
        query.setPageSize(-1);
        List<WfMProcess> processList = processDefinitionService.listWfMProcess(query);
        ModelProcess model = new ModelProcess();
        // When nothing matches, an empty model with no process, roles or tasks is returned rather
        // than null.
        if (processList.isEmpty()) {
            return model;
        }
        // If several rows match, only the first one is used.
        WfMProcess process = processList.get(0);
        model.setMprocess(process);
        ProcessDefinitionQuery<WfMProcessrole> roleQuery = new ProcessDefinitionQuery<>();
        // Roles are looked up by the processid of the row found, and each role is entered by its
        // role code.
        roleQuery.setSearchProcessID(process.getProcessid());
        roleQuery.setPageSize(-1);
        for (WfMProcessrole role : processDefinitionService.listWfMProcessrole(roleQuery)) {
            model.setRoleMap(role.getRolecode(), role);
        }
        // A null taskType is passed, and each task then costs three more lookups, for its human
        // tasks, escalations and routes.
        for (WfMTask task : processTaskService.getTaskByProcessID(process.getProcessid(), null)) {
            List<WfMHumantask> humanTasks = processTaskService.getHumanTaskByTaskID(task.getTaskid());
            // Only the first human task is kept; a task with none gets null.
            addTask(model, task, humanTasks.isEmpty() ? null : humanTasks.get(0),
                processTaskService.getTaskEscalateByTaskID(task.getTaskid()),
                processTaskService.getRouterByTaskID(task.getTaskid()));
        }
        return model;
    }

    @Override
    public ModelProcess loadProcessModel(ProcessFile pfile) {
        ModelProcess model = new ModelProcess();
        model.setMprocess(pfile.getProcess());
        // A null role list leaves the role map empty.
        if (pfile.getRoleList() != null) {
            for (WfMProcessrole role : pfile.getRoleList()) {
                model.setRoleMap(role.getRolecode(), role);
            }
        }
        AddFileJson fileJson = pfile.getFileJson();
        // Without file JSON or a task list, the model holds only the process and roles.
        if (fileJson == null || fileJson.getTaskList() == null) {
            return model;
        }
        for (ProcessTask processTask : fileJson.getTaskList()) {
            // Each file task is copied into a WfMTask, so addTask receives the same type as on the
            // table path.
            WfMTask task = new WfMTask();
            task.setTaskid(processTask.getTaskid());
            task.setProcessid(processTask.getProcessid());
            task.setTaskcode(processTask.getTaskcode());
            task.setTaskname(processTask.getTaskname());
            task.setTasktype(processTask.getTasktype());
            task.setTaskorderid(processTask.getTaskorderid());
            // Escalations are copied into a new list, which stays empty when taskExtend is null,
            // because addTask loops over it.
            List<WfMTaskescalate> escalates = new ArrayList<>();
            if (processTask.getTaskExtend() != null) {
                for (WfMTaskescalate escalate : processTask.getTaskExtend()) {
                    escalates.add(escalate);
                }
            }
            List<WfMRoute> routes = new ArrayList<>();
            // Routes are not nested under tasks in the file, so the whole router list is scanned
            // for each task and the entries with its task id are kept. Three tasks and ten routes
            // make thirty comparisons, and a task without an id gets no routes.
            if (fileJson.getRouterList() != null) {
                for (WfMRoute route : fileJson.getRouterList()) {
                    if (task.getTaskid() != null && task.getTaskid().equals(route.getTaskid())) {
                        routes.add(route);
                    }
                }
            }
            addTask(model, task, processTask.getHumantask(), escalates, routes);
        }
        return model;
    }

    private void addTask(ModelProcess model, WfMTask task, WfMHumantask humanTask, List<WfMTaskescalate> escalates,
            List<WfMRoute> routes) {
        ModelTask modelTask = new ModelTask();
        modelTask.setMtask(task);
        modelTask.setHumanTask(humanTask);
        // Escalations are entered by escalation type and routes by route code, each in list order.
        for (WfMTaskescalate escalate : escalates) {
            modelTask.setTaskescalateMap(escalate.getEscalatetype(), escalate);
        }
        for (WfMRoute route : routes) {
            modelTask.setRouteMap(route.getRoutecode(), route);
        }
        // A task of type START_NODE becomes the start task, and its first route, if it has one,
        // becomes the process's start route.
        if (task.getTasktype() != null && task.getTasktype().intValue() == WfConstant.START_NODE) {
            model.setStartTask(modelTask);
            // With no routes, the start route is left unset.
            if (!routes.isEmpty()) {
                model.setStartRoute(routes.get(0));
            }
        }
        // END_NODE marks the end task; a task with a null type is neither the start nor the end
        // task.
        if (task.getTasktype() != null && task.getTasktype().intValue() == WfConstant.END_NODE) {
            model.setEndTask(modelTask);
        }
        // Every task, start and end tasks included, is also entered by its task code.
        model.setTaskMap(task.getTaskcode(), modelTask);
    }
}
