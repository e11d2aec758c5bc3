/*
 * Declares the MyBatis mapper for WorkDate rows. It covers add, update and fetch by id, and
 * filtered listing through a WorkDateQuery. It also covers a batch insert of a list and bulk
 * deletes by id array, by year string or by owning WorkDay id. WorkDateServiceImpl forwards each
 * of its calls here unchanged.
 */
package com.belvefen.pd.elearning.basic.wf.workday.dao;

import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDate;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WorkDateDao{
    
    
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
    int deleteWorkDate(@Param("ids") String[] ids);
    
    /**
     * 获取WorkDate
     * 
     */
    WorkDate getWorkDate(String id);
    
    /**
     * 查找WorkDate
     * 
     */
    List<WorkDate> listWorkDate(@Param("query") WorkDateQuery query);
    
    /**
     * 批量添加WorkDate
     * 
     */
    void addWorkDateByYear(@Param("dateList") List<WorkDate> dateList);
    
    /**
     * 按年份删除WorkDate
     * 
     */
    void deleteWorkDateByYear(@Param("year") String year);
    
    /**
     * 按WorkDay删除WorkDate
     * 
     */
    void deleteWorkDateByWorkDayID(@Param("workDayID") String workDayID);

}
