/*
 * Implements WorkDayService as a Spring bean by forwarding each call unchanged to the injected
 * WorkDayDao, for WorkDay records and their WorkDayRules alike. No step here touches WorkDate
 * rows, and no method combines several DAO calls.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service.impl;

import com.belvefen.pd.elearning.basic.wf.workday.dao.WorkDayDao;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDay;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayQuery;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayRules;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkDayServiceImpl implements WorkDayService{

    /**
     * Spring fills this by field injection, so an instance made with new outside the container has
     * it null.
     */
    @Autowired
    private WorkDayDao workDayDao;
    
    @Override
    public void addWorkDay(WorkDay workDay) {
        workDayDao.addWorkDay(workDay);
    }

    @Override
    public void updateWorkDay(WorkDay workDay) {
        workDayDao.updateWorkDay(workDay);
    }
    
    /**
     * Only the WorkDay delete statement runs here. This method makes no call for the rules or
     * WorkDate rows of these ids, and it drops the returned count.
     */
    @Override
    public void deleteWorkDay(String[] ids) {
        workDayDao.deleteWorkDay(ids);
    }
    
    @Override
    public WorkDay getWorkDay(String id) {
        
        return workDayDao.getWorkDay(id);
    }
    
    @Override
    public List<WorkDay> listWorkDay(WorkDayQuery query) {
        
        return workDayDao.listWorkDay(query);
    }

    @Override
    public void deleteWorkDayRules(String workDayID) {
      workDayDao.deleteWorkDayRules(workDayID);
    }

    /**
     * Each call adds one rule, so a list of rules takes one call per rule.
     */
    @Override
    public void addWorkDayRules(WorkDayRules workDayRules) {
      workDayDao.addWorkDayRules(workDayRules);
    }

    @Override
    public List<WorkDayRules> listWorkDayRules(WorkDayQuery query) {
      return workDayDao.listWorkDayRules(query);
    }


}
