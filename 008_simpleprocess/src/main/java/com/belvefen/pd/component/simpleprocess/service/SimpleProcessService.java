package com.belvefen.pd.component.simpleprocess.service;

import com.belvefen.pd.component.simpleprocess.ProcessType;

import java.util.List;

/**
 * 该服务以一个标准的审批流程作为基准，能够满足一些简单的审批流程工作(如报名、报销申请...)。
 * <p>
 * 高级定制流程请使用{@link CustomSimpleProcessService}进行开发。
 */
public interface SimpleProcessService {

    /**
     * 在流程注册表中添加一个新的流程。
     *
     * @param processCode 流程编码
     * @param processName 流程名称
     * @param processType 流程类型
     */
    void addProcess(String processCode, String processName, ProcessType processType);


    /**
     * 通过标准流程实例化一个新的审批流程。
     *
     * @param processCode 流程编码
     * @param businessId 关联业务对应的业务ID
     * @param instanceName 流程实例名称
     * @param createUserId 创建人ID
     * @return 流程实例ID
     */
    String startProcess(String processCode, String businessId, String instanceName, String createUserId);

    /**
     * 完成一个任务步骤，{@link TaskHandler#after}后处理方法中可通过其参数判定该任务所处的流程位置，控制下一步的任务或者流程结束。
     *
     * @param instanceId  流程实例ID
     * @param handleResult 任务结果
     * @param handlerId         处理人ID
     * @param handlerName       处理人名称
     * @param handleOpinion     任务意见
     * @param toNext            是否进入下一阶段任务
     * @param taskHandler       任务处理器，在任务前后时期执行一段自定义代码。
     */
    void finishTask(String instanceId, Integer handleResult, String handlerId, String handlerName,
                    String handleOpinion, boolean toNext, TaskHandler taskHandler);

    /**
     * 完成一个实例任务。
     *
     * @param instanceTaskId       实例任务ID
     * @param handleResult 任务结果
     * @param handlerId         处理人ID
     * @param handlerName       处理人名称
     * @param handleOpinion     处理意见
     * @param toNext            是否进入下一阶段任务
     * @param taskHandler       任务处理器，在任务前后时期执行一段自定义代码。
     */
    void finishInstanceTask(String instanceTaskId, Integer handleResult, String handlerId, String handlerName,
                            String handleOpinion, boolean toNext, TaskHandler taskHandler);

    /**
     * 获取实例中所有的任务数据。
     *
     * @param instanceId 流程实例ID
     * @return 任务列表
     */
    List<SimpleInstanceTask> listTask(String instanceId);

    /**
     * 获取用于审批实例中的计划审批人列表。
     *
     * @param instanceId 流程实例ID
     * @return 计划审批人ID列表
     */
    List<String> getInstanceCurrentHandler(String instanceId);

    /**
     * 根据流程实例ID，获取流程实例对象。
     *
     * @param instanceId 流程实例ID
     * @return 实例
     */
    SimpleProcessInstance getInstance(String instanceId);

    /**
     * 根据关联的业务ID，获取流程实例对象。
     *
     * @param businessId 业务ID
     * @return 实例
     */
    SimpleProcessInstance getInstanceByBusinessId(String businessId);

    /**
     * 更新流程实例状态。
     *
     * @param instanceId 流程实例ID
     * @param instanceState 实例状态
     */
    void updateInstanceState(String instanceId, Integer instanceState);
}
