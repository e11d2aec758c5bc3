/*
 * Adds task creation to the process service. initTask adds a task row to the instance bound to a
 * businessId and raises a to-do for the planned user. The extended startProcess chains the steps:
 * it starts the instance, then creates and at once finishes an "init" submission task. From that
 * finish's after hook, it marks the instance as in progress and opens the first real task.
 */
package com.belvefen.pd.component.simpleprocess.service.impl;

import com.belvefen.pd.component.simpleprocess.UserType;
import com.belvefen.pd.component.simpleprocess.constant.ProcessConstants;
import com.belvefen.pd.component.simpleprocess.service.CustomSimpleProcessService;
import com.belvefen.pd.component.simpleprocess.service.SimpleInstanceTask;
import com.belvefen.pd.component.simpleprocess.service.SimpleProcessInstance;
import com.belvefen.pd.component.simpleprocess.service.Submitter;
import com.belvefen.pd.component.simpleprocess.service.TaskHandler;
import com.belvefen.pd.component.simpleprocess.util.ProcessUtils;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomSimpleProcessServiceImpl extends AbstractProcessServiceImpl implements CustomSimpleProcessService {

    @Override
    public String initTask(String businessId, String taskCode, String taskName, Submitter submitter,
                           UserType planUserType, String planUserId) {

        SimpleProcessInstance ins =
                super.getForBean(processInstanceTableName, "businessId", businessId, SimpleProcessInstance::new);

        if(ins == null){
            throw new IllegalArgumentException("流程实例为空, businessId=" + businessId);
        }

        // The task belongs to the instance found by businessId; a missing instance is rejected
        // before anything is written.
        SimpleInstanceTask task = new SimpleInstanceTask(ins.getInstanceId(), taskCode, taskName, submitter, planUserType, planUserId);

        // After the insert, a to-do is raised under the code built from processCode and taskCode;
        // when no handler matches that code, the factory only logs an error.
        super.add(instanceTaskTableName, task);
        //生成待办
        super.toDoItemFactory.addTodoItemToCustom(ProcessUtils.getToDoItemCode(ins.getProcessCode(), task.getTaskCode()), ins.getBusinessId(), submitter, planUserType, new String[]{planUserId});

        return task.getInstanceTaskId();
    }

    /**
     * When called through the Spring proxy, any exception rolls back the instance, both task rows
     * and the to-do calls made here.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String startProcess(String processCode, String businessId, String instanceName, String createUserId, String taskCode, String taskName, Submitter submitter, UserType planUserType, String planUserId) {

        String insId = super.startProcess(processCode, businessId, instanceName, createUserId);

        //开始流程
        String initTaskId = initTask(businessId, "init", "提交申请", submitter, planUserType, createUserId);
        // The init task is planned for and finished by createUserId with finished = false, so the
        // instance stays open; the after hook then sets it to DOING and creates the first real
        // task for the caller's planned user.
        finishTask(initTaskId, ProcessConstants.INSTANCE_TASK_RESULT_NONE, "", createUserId, "", false, new TaskHandler() {
            @Override
            public void after(SimpleInstanceTask task) {
                updateInstanceState(insId, ProcessConstants.INSTANCE_STATE_DOING);
                initTask(businessId, taskCode, taskName, submitter, planUserType, planUserId);
            }
        });

        return insId;
    }

}
