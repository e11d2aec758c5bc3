/*
 * Defines the service operations on WorkDate that callers use. WorkDateServiceImpl implements each
 * one with a single matching WorkDateDao call.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import java.util.List;

/**
 * deleteWorkDate returns void, so the affected row count that the DAO reports never reaches
 * callers of this interface.
 */
public interface WorkDateService {
    
    
    
    /**
     * 添加WorkDate
     * 
     */
    void addWorkDate(WorkDate workDate);
    
    /**
     * 修改WorkDate
     * 
     */
    void updateWorkDate(WorkDate workDate);
    
    /**
     * 删除WorkDate
     * 
     */
    void deleteWorkDate(String[] ids);
    
    /**
     * 获取WorkDate
     * 
     */
    WorkDate getWorkDate(String id);
    
    /**
     * 查找WorkDate
     * 
     */
    List<WorkDate> listWorkDate(WorkDateQuery query);
    
    /**
     * 批量添加WorkDate
     * 
     */
    void addWorkDateByYear(List<WorkDate> dateList);
    
    /**
     * 按年份删除WorkDate
     * 
     */
    void deleteWorkDateByYear(String year);
    
    /**
     * 按WorkDay删除WorkDate
     * 
     */
    void deleteWorkDateByWorkDayID(String workDayID);

}
