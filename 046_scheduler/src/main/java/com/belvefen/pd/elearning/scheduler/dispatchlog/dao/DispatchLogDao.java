/*
 * MyBatis mapper for dispatch log rows: list by query, fetch one by id, insert and update. The
 * @Param names "query" and "logId" are the names the mapped statements use to reach their
 * arguments, while insert and update read the record's own properties directly.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.dao;

import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLog;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DispatchLogDao {


    /**
     * 查询任务日志列表
     * @param query  查询条件
     * @return 返回日志列表
     */
    List<DispatchLog> getDispatchLogList(@Param("query") DispatchLogQuery query);

    /**
     * 根据任务日志Id获取任务日志信息
     * @param logId
     * @return
     */
    DispatchLog getDispatchLog(@Param("logId") String logId);

    /**
     * 新增任务日志信息
     * @param dispatchLog
     */
    void addDispatchLog(DispatchLog dispatchLog);

    /**
     * 修改任务日志信息
     * @param dispatchLog
     */
    void updateDispatchLog(DispatchLog dispatchLog);

}
