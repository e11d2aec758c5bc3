/*
 * Timing task operations used by the scheduler; TimingTaskServiceImpl passes the first four
 * straight to the mapper, while listOpenTask fixes its own filter.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.service;

import com.belvefen.pd.elearning.scheduler.timingtask.query.TimingTaskQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TimingTaskService {

    List<TimingTask> getTimingTaskList(@Param("query") TimingTaskQuery query);

    TimingTask getTimingTask(String timingTaskId);

    void addTimingTask(TimingTask timingTask);

    void updateTimingTask(TimingTask timingTask);

    List<TimingTask> listOpenTask();
}
