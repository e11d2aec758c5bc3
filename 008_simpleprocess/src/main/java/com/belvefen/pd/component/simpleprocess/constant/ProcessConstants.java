/*
 * Integer codes for instance state, instance task state and task handling result. Both state
 * groups run undo 10, doing 20, finished 30; results are none 0, agree 10, reject 20.
 */
package com.belvefen.pd.component.simpleprocess.constant;

public class ProcessConstants {

    // 流程实例状态
    public static final Integer INSTANCE_STATE_UNDO = 10;
    public static final Integer INSTANCE_STATE_DOING = 20;
    public static final Integer INSTANCE_STATE_FINISHED = 30;


    // 实例任务状态
    public static final Integer INSTANCE_TASK_STATE_UNDO = 10;
    public static final Integer INSTANCE_TASK_STATE_DOING = 20;
    public static final Integer INSTANCE_TASK_STATE_FINISHED = 30;

    // 实例任务处理结果
    public static final Integer INSTANCE_TASK_RESULT_NONE = 0;
    public static final Integer INSTANCE_TASK_RESULT_AGREE = 10;
    public static final Integer INSTANCE_TASK_RESULT_REJECT = 20;
}
