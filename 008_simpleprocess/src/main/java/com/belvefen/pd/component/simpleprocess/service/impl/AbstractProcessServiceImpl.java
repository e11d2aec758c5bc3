/*
 * Stores simple process definitions, their running instances and each instance's tasks in three
 * tables, and keeps a business to-do item in step with each finished task. A definition is added
 * once per unique code. startProcess writes an instance tied to a businessId. Tasks are then
 * reached through that businessId, because listTask first resolves the instance and then selects
 * its task rows. Finishing a task updates the task row, may close the instance, completes the
 * to-do through BizToDoItemFactory and runs the caller's TaskHandler hooks around that work. Task
 * rows themselves are created by subclasses such as CustomSimpleProcessServiceImpl.
 */
package com.belvefen.pd.component.simpleprocess.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.domain.todo.entity.valueobject.ProcessUser;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.component.simpleprocess.ProcessType;
import com.belvefen.pd.component.simpleprocess.UserType;
import com.belvefen.pd.component.simpleprocess.constant.ProcessConstants;
import com.belvefen.pd.component.simpleprocess.extend.PlanUserExtends;
import com.belvefen.pd.component.simpleprocess.service.SimpleInstanceTask;
import com.belvefen.pd.component.simpleprocess.service.SimpleProcess;
import com.belvefen.pd.component.simpleprocess.service.SimpleProcessInstance;
import com.belvefen.pd.component.simpleprocess.service.SimpleProcessService;
import com.belvefen.pd.component.simpleprocess.service.TaskHandler;
import com.belvefen.pd.component.simpleprocess.todo.BizToDoItemFactory;
import com.belvefen.pd.component.simpleprocess.util.ProcessUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public abstract class AbstractProcessServiceImpl extends DefaultService implements SimpleProcessService {

    public final static String processTableName = "simple_process";
    public final static String processInstanceTableName = "simple_process_instance";
    public final static String instanceTaskTableName = "simple_instance_task";

    /**
     * Optional bean, needed only when a task's planned user type is POST, ROLE or POSITION;
     * getPlanUserExtends throws when it is absent.
     */
    @Autowired(required = false)
    private PlanUserExtends planUserExtends;
    @Autowired
    protected BizToDoItemFactory toDoItemFactory;

    @Override
    public void addProcess(String processCode, String processName, ProcessType processType) {
        // Codes must be unique: if a lookup by processCode finds a row, the new definition is
        // rejected before anything is written.
        SimpleProcess process = getProcessByCode(processCode);
        if(process != null){
            throw new IllegalArgumentException("processCode重复");
        }
        super.add(processTableName, new SimpleProcess(processCode, processName, processType));
    }

    @Override
    public String startProcess(String processCode, String businessId, String instanceName, String createUserId) {

        // The instance is written only when the definition exists, and the returned id is read
        // from the instance object after add, so callers must keep it to refer to the instance.
        SimpleProcess process = getProcessByCode(processCode);
        if(process == null){
            throw new IllegalArgumentException("无该流程定义，请检查processCode是否正确");
        }

        SimpleProcessInstance ins = new SimpleProcessInstance(instanceName, processCode, businessId, createUserId);
        super.add(processInstanceTableName, ins);

        return ins.getInstanceId();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void finishTask(String instanceTaskId, Integer handleResult, String handleOpinion,
                           String handlerId, String handlerName,
                           boolean finished, TaskHandler taskHandler) {

        SimpleInstanceTask task = super.getForBean(instanceTaskTableName, instanceTaskId, SimpleInstanceTask::new);
        if(task == null){
            throw new IllegalArgumentException("环节不存在");
        }

        if(taskHandler != null){
            // before sees the loaded task before any field changes, so a handler can inspect the
            // unchanged state or stop the whole step by throwing.
            taskHandler.before(task);
        }

        //更新当前环节任务
        task.setHandleResult(handleResult);
        task.setHandleOpinion(handleOpinion);
        task.setHandlerId(handlerId);
        task.setHandlerName(handlerName);
        task.setTaskState(ProcessConstants.INSTANCE_TASK_STATE_FINISHED);
        task.setHandleTime(new Date());
        super.update(instanceTaskTableName, task);

        //如果完成流程，更新流程实例当状态为已完成
        SimpleProcessInstance ins = super.getForBean(processInstanceTableName, task.getInstanceId(), SimpleProcessInstance::new);

        if(finished == true){

            ins.setInstanceState(ProcessConstants.INSTANCE_STATE_FINISHED);
            ins.setFinishTime(new Date());
            super.update(processInstanceTableName, ins);

        }
        //完成待办
        toDoItemFactory.completeTodoItem(
                ProcessUtils.getToDoItemCode(ins.getProcessCode(), task.getTaskCode()),
                ins.getBusinessId(),
                new ProcessUser(handlerId, handlerName));

        // after runs last, once the task, the instance and the to-do are all updated;
        // CustomSimpleProcessServiceImpl uses it to open the next task.
        if(taskHandler != null){
            taskHandler.after(task);
        }
    }

    @Override
    public void finishInstanceTask(String businessId, Integer handleResult, String handleOpinion, String handlerId,
                                   String handlerName, boolean finished, TaskHandler taskHandler) {
        // Finishes the single DOING task of the instance found by businessId. For example, tasks
        // [finished init, DOING approve] filter down to approve, and that task is finished. With
        // no instance or no tasks the call returns quietly, while zero or several DOING tasks
        // raise RuntimeException.
        List<SimpleInstanceTask> tasks = listTask(businessId);

        if(tasks == null || tasks.isEmpty()) return;
        List<SimpleInstanceTask> doingTasks = tasks.stream().filter(t -> ProcessConstants.INSTANCE_TASK_STATE_DOING.equals(t.getTaskState())).collect(Collectors.toList());
        if(doingTasks != null && doingTasks.size() == 1){
            finishTask(doingTasks.get(0).getInstanceTaskId(), handleResult, handleOpinion, handlerId, handlerName, finished, taskHandler);
            return;
        }

        if(doingTasks == null || doingTasks.isEmpty()){
            throw new RuntimeException("无进行中的任务");
        }

        if(doingTasks.size() > 1){
            throw new RuntimeException("进行中的任务个数大于1，不能同时完成多个任务");
        }

    }

    @Override
    public List<SimpleInstanceTask> listTask(String businessId) {
        // A null state leaves out the task_state condition, so every task of the instance is
        // returned.
        return listTask(businessId, null);
    }

    @Override
    public List<String> getInstanceCurrentHandler(String businessId) {
        // Only the first DOING task, in task_order_num then handle_time order, decides the
        // handlers.
        List<SimpleInstanceTask> tasks = listTask(businessId, ProcessConstants.INSTANCE_TASK_STATE_DOING);

        if(tasks != null && !tasks.isEmpty()){
            SimpleInstanceTask task = tasks.get(0);
            // A missing type counts as USER. For example, a null type with planUserId u1 gives the
            // list [u1]; POST, ROLE and POSITION instead expand the id into user ids through
            // PlanUserExtends.
            UserType planUserType = task.getPlanUserType() == null ? UserType.USER : task.getPlanUserType();

            switch (planUserType){
                case POST:
                case ROLE:
                case POSITION:
                    return getPlanUserExtends().getUserIds(planUserType, task.getPlanUserId());
            }
            return Stream.of(task.getPlanUserId()).collect(Collectors.toList());
        }else{
            throw new IllegalArgumentException("无进行中的待办");
        }
    }

    @Override
    public SimpleProcessInstance getInstance(String instanceId) {
        return super.getForBean(processInstanceTableName, instanceId, SimpleProcessInstance::new);
    }

    @Override
    public SimpleProcessInstance getInstanceByBusinessId(String businessId) {
        // The lookup goes by the businessId field rather than by the primary key.
        return super.getForBean(processInstanceTableName, "businessId", businessId, SimpleProcessInstance::new);
    }

    @Override
    public void updateInstanceState(String instanceId, Integer instanceState) {
        SimpleProcessInstance instance = getInstance(instanceId);
        instance.setInstanceState(instanceState);
        super.update(processInstanceTableName, instance);
    }

    /**
     * 根据流程编码获取流程定义
     * @param processCode 流程编码
     * @return SimpleProcess
     */
    private SimpleProcess getProcessByCode(String processCode){
        return super.getForBean(processTableName, "processCode", processCode, null, SimpleProcess::new);
    }

    /**
     * Returns an empty list when no instance has this businessId. Otherwise it selects the tasks
     * whose instance_id equals the instance's id, adds a task_state condition when a state is
     * given, and orders by task_order_num, then handle_time.
     */
    private List<SimpleInstanceTask> listTask(String businessId, Integer taskState){
        SimpleProcessInstance ins = getInstanceByBusinessId(businessId);
        if(ins == null) return Collections.emptyList();

        BeanEntityDef instanceTaskDef = super.getEntityDef(instanceTaskTableName);
        Map<String, Object> paraMap = ParamMap.create("instanceId", ins.getInstanceId()).toMap();
        SelectBuilder builder = new SelectBuilder();
        builder.from("", instanceTaskDef);
        SelectConditionBuilder selectConditionBuilder = builder.where("instance_id", ConditionBuilder.ConditionType.EQUALS, "instanceId");
        // The parameter goes into the map only together with its condition, so the bound names
        // always match the placeholders used.
        if(taskState != null) {
            paraMap.put("taskState", taskState);
            selectConditionBuilder.and("task_state", ConditionBuilder.ConditionType.EQUALS, "taskState");
        }
        builder.bindParamMap(paraMap);

        selectConditionBuilder.orderBy().asc("task_order_num").asc("handle_time");
        return super.listForBean(builder.build(), SimpleInstanceTask::new);
    }

    private PlanUserExtends getPlanUserExtends(){
        // Fails at first use rather than at startup, because the field is injected with required =
        // false.
        if(planUserExtends == null){
            throw new IllegalArgumentException("手工实现PlanUserExtends接口，才能使用");
        }
        return planUserExtends;
    }
}
