package com.belvefen.pd.component.simpleprocess.service;

import com.belvefen.pd.component.simpleprocess.UserType;

/**
 * 提供对流程任务的编程开发，应能满足简单流程的需求。
 * <p>
 *  建议：定义业务任务编码常量，在{@link #finishTask}方法的{@link TaskHandler#after}后处理方法中，
 *  以{@link SimpleInstanceTask#getTaskCode()}和{@link SimpleInstanceTask#getHandleResult()}判断结果，
 *  以流程编码+任务编码+审批结果作为条件，调用{@link #initTask}进行后续任务的操作。
 */
public interface CustomSimpleProcessService extends SimpleProcessService {

    /**
     * 开启一个自定义流程。
     *
     * @param processCode 流程编码
     * @param businessId 绑定的业务ID
     * @param instanceName 流程名称
     * @param createUserId 创建人ID
     * @param taskCode 任务编码
     * @param taskName 任务名称
     * @param submitter 任务提交人信息，可用以区分流程参数
     * @param UserType 计划审批人类型
     * @param planUserId 计划审批人
     * @return 实例ID
     */
    String startProcess(String processCode, String businessId, String instanceName, String createUserId,
                        String taskCode, String taskName, Submitter submitter, UserType UserType, String planUserId);

    /**
     * Shortcut that treats the planned approver as a single user, passing UserType.USER.
     */
    default String startProcess(String processCode, String businessId, String instanceName, String createUserId,
                                String taskCode, String taskName, Submitter submitter, String planUserId) {
        return this.startProcess(processCode,businessId,instanceName,
                createUserId, taskCode, taskName, submitter,UserType.USER,planUserId);
    }

    /**
     * 添加一个新的任务，相关的自定义流程进程中使用。
     *
     * @param businessId 业务ID
     * @param taskCode 任务编码
     * @param taskName 任务名称
     * @param submitter 任务提交人信息，可用以区分流程参数
     * @param UserType 计划审批人类型
     * @param planUserId 计划审批人
     */
    String initTask(String businessId, String taskCode, String taskName, Submitter submitter,
                    UserType UserType, String planUserId);

    /**
     * Same USER default as the startProcess overload; the returned value comes straight from the
     * full initTask.
     */
    default String initTask(String businessId, String taskCode, String taskName, Submitter submitter,
                           String planUserId){
        return initTask(businessId,taskCode,taskName,submitter,UserType.USER,planUserId);
    }
}
