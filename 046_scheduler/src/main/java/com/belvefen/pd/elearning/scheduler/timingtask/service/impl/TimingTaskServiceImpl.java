/*
 * Implements TimingTaskService by delegating each call to TimingTaskDao without changing arguments
 * or results. Only listOpenTask builds its own TimingTaskQuery instead of taking one from the
 * caller.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.service.impl;

import com.belvefen.pd.elearning.scheduler.TaskState;
import com.belvefen.pd.elearning.scheduler.constant.SchedulerConstants;
import com.belvefen.pd.elearning.scheduler.timingtask.dao.TimingTaskDao;
import com.belvefen.pd.elearning.scheduler.timingtask.query.TimingTaskQuery;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TimingTaskServiceImpl implements TimingTaskService{

    @Autowired
    private TimingTaskDao timingTaskDao;

    @Override
    public List<TimingTask> getTimingTaskList(TimingTaskQuery query) {
        List<TimingTask> list= timingTaskDao.getTimingTaskList(query);
        return list;
    }

    @Override
    public TimingTask getTimingTask(String timingTaskId) {
        return timingTaskDao.getTimingTask(timingTaskId);
    }

    @Override
    public void addTimingTask(TimingTask timingTask) {
        timingTaskDao.addTimingTask(timingTask);
    }

    @Override
    public void updateTimingTask(TimingTask timingTask) {
        timingTaskDao.updateTimingTask(timingTask);
    }

    @Override
    public List<TimingTask> listOpenTask() {
        TimingTaskQuery query = new TimingTaskQuery();
        // Open tasks are those with active state ACTIVE_STATE_Y and state equal to the enum name
        // OPEN. Every other query field keeps its TimingTaskQuery default, and the mapper's SQL
        // decides how each field becomes a condition.
        query.setActiveState(SchedulerConstants.ACTIVE_STATE_Y);
        query.setState(TaskState.OPEN.name());
        List<TimingTask> taskList = timingTaskDao.getTimingTaskList(query);
        return taskList;
    }

}
