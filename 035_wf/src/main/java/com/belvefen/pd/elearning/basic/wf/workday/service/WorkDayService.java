/*
 * Defines the service operations on WorkDay records and their rules. WorkDayServiceImpl implements
 * each one with a single matching WorkDayDao call.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import java.util.List;

/**
 * Rules are only removed through a WorkDay id; no method here deletes one rule by its own id.
 */
public interface WorkDayService {
    
    
    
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
    void deleteWorkDay(String[] ids);
    
    /**
     * 获取WorkDay
     * 
     */
    WorkDay getWorkDay(String id);
    
    /**
     * 查找WorkDay
     * 
     */
    List<WorkDay> listWorkDay(WorkDayQuery query);
    
    /**
     * 删除WorkDay的规则
     * 
     */
    void deleteWorkDayRules(String workDayID);
    
    /**
     * 添加WorkDay规则
     * 
     */
    void addWorkDayRules(WorkDayRules workDayRules);
    
    /**
     * 查找WorkDay规则
     * 
     */
    List<WorkDayRules> listWorkDayRules(WorkDayQuery query);
    
}
