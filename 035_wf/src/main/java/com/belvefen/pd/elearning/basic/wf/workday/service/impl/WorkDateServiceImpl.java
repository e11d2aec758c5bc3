/*
 * Implements WorkDateService as a Spring bean by forwarding every call, with the same arguments,
 * to the injected WorkDateDao. It adds no checks, conversions or extra steps, so empty lists, null
 * ids and missing rows reach the mapper exactly as given.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service.impl;

import com.belvefen.pd.elearning.basic.wf.workday.dao.WorkDateDao;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDate;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDateQuery;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkDateServiceImpl implements WorkDateService{

    /**
     * Spring fills this by field injection, so an instance made with new outside the container has
     * it null.
     */
    @Autowired
    private WorkDateDao workDateDao;
    
    @Override
    public void addWorkDate(WorkDate workDate) {
        workDateDao.addWorkDate(workDate);
    }

    @Override
    public void updateWorkDate(WorkDate workDate) {
        workDateDao.updateWorkDate(workDate);
    }
    
    /**
     * The row count that the DAO returns is dropped here.
     */
    @Override
    public void deleteWorkDate(String[] ids) {
        workDateDao.deleteWorkDate(ids);
    }
    
    @Override
    public WorkDate getWorkDate(String id) {
        
        return workDateDao.getWorkDate(id);
    }
    
    @Override
    public List<WorkDate> listWorkDate(WorkDateQuery query) {
        
        return workDateDao.listWorkDate(query);
    }

    /**
     * The whole list goes to the DAO in a single call, and nothing here splits it or checks it for
     * duplicates.
     */
    @Override
    public void addWorkDateByYear(List<WorkDate> dateList) {
      workDateDao.addWorkDateByYear(dateList);
    }

    @Override
    public void deleteWorkDateByYear(String year) {
      workDateDao.deleteWorkDateByYear(year);
    }
    
    @Override
    public void deleteWorkDateByWorkDayID(String workDayID) {
      workDateDao.deleteWorkDateByWorkDayID(workDayID);
    }

}
