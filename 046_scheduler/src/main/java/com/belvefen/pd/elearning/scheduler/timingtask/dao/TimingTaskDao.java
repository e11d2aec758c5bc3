/*
 * MyBatis mapper for timing task records; the @Param names query and timingTaskId are the names
 * the mapped SQL uses to reach the query object and the id.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.dao;

import com.belvefen.pd.elearning.scheduler.timingtask.query.TimingTaskQuery;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TimingTaskDao {
    List<TimingTask> getTimingTaskList(@Param("query") TimingTaskQuery query);

    TimingTask getTimingTask(@Param("timingTaskId") String timingTaskId);

    void addTimingTask(TimingTask timingTask);

    void updateTimingTask(TimingTask timingTask);
}
