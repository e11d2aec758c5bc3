/*
 * MyBatis mapper for task routes: lists ProcessRoute records filtered by a ProcessRouteQuery bound
 * as "query", and inserts one ProcessRoute whose properties the mapped statement reads directly.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.dao;

import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRoute;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ProcessRouteDao {

    /**
     * 查询任务路由
     * @param query 查询条件
     * @return List<ProcessRoute>
     */
    List<ProcessRoute> listProcessRoute(@Param("query") ProcessRouteQuery query);

    /**
     * 保存任务路由
     * @param processRoute 路由对象
     */
    void addProcessRoute(ProcessRoute processRoute);

}
