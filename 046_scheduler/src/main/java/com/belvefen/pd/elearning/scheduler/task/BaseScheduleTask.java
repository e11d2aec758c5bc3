/*
 * Contract for beans that LocalBeanTaskHandler calls directly, handing over the timing task id.
 */
package com.belvefen.pd.elearning.scheduler.task;

public interface BaseScheduleTask {
    void execute(String timingTaskId);
}
