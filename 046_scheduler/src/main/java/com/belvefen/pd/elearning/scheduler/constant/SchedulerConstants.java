package com.belvefen.pd.elearning.scheduler.constant;

/**
 *
 * 任务调度系统常量类
 *
 */
public class SchedulerConstants {

    //是否激活 1=Y  2=N
    public static final Integer ACTIVE_STATE_Y = 1;
    /**
     * Active flag uses 1 and 2, not 1 and 0, so a zero value matches neither.
     */
    public static final Integer ACTIVE_STATE_N = 2;

    //任务调度方法名
    public static final String METHOD = "execute";

    //同步状态  1=已完成  2=执行中
    public static final Integer SYN_STATE_FINSH = 1;
    /**
     * Values here match the synState comment on DispatchLog.
     */
    public static final Integer SYN_STATE_ONGOING = 2;

    //状态  1=成功  2=失败
    public static final Integer STATE_SUCCESS = 1;
    /**
     * Values here match the resultState comment on DispatchLog.
     */
    public static final Integer STATE_FAIL = 2;

}
