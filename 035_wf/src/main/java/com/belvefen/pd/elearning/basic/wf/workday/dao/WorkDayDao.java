/*
 * Declares the MyBatis mapper for WorkDay records and their WorkDayRules. It covers add, update,
 * fetch by id and query-driven listing of WorkDay, and a multi-id delete that returns the affected
 * row count. It also covers delete, add and list of rules. WorkDayServiceImpl passes every call
 * straight through.
 */
package com.belvefen.pd.elearning.basic.wf.workday.dao;

import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDay;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayQuery;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayRules;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WorkDayDao{
    
    
    /**
     * 添加WorkDay
     * 
     */
    void addWorkDay(WorkDay workDay);
    
    /**
     * 修改WorkDay
     * 
     */
    void updateWorkDay(WorkDay workDay);
    
    /**
     * 删除WorkDay
     * 
     */
    int deleteWorkDay(@Param("ids") String[] ids);
    
    /**
     * 获取WorkDay
     * 
     */
    WorkDay getWorkDay(String id);
    
    /**
     * 查找WorkDay
     * 
     */
    List<WorkDay> listWorkDay(@Param("query") WorkDayQuery query);
    
    /**
     * 删除WorkDay的规则
     * 
     */
    void deleteWorkDayRules(@Param("id") String id);
    
    /**
     * 添加WorkDay规则
     * 
     */
    void addWorkDayRules(WorkDayRules workDayRules);
    
    /**
     * 查找WorkDay规则
     * 
     */
    List<WorkDayRules> listWorkDayRules(@Param("query") WorkDayQuery query);

}
