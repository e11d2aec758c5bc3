package com.belvefen.pd.elearning.scheduler.dispatchlog.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 调度日志业务接口
 */
public interface DispatchLogService {

    /**
     * 查询日志列表
     *
     * @param query 查询条件
     * @return 返回日志列表
     */
    List<DispatchLog> getDispatchLogList(@Param("query") DispatchLogQuery query);

    /**
     * 查询日志
     *
     * @param logId 日志ID
     * @return 返回日志
     */
    DispatchLog getDispatchLog(@Param("logId") String logId);

    /**
     * 添加日志
     *
     * @param dispatchLog 日志
     */
    void addDispatchLog(DispatchLog dispatchLog);

    /**
     * 修改日志信息
     *
     * @param dispatchLog 日志
     */
    void updateDispatchLog(DispatchLog dispatchLog);
}
