/*
 * Sample LOCAL_BEAN task, registered as bean demoScheduleTask, that writes three info lines, three
 * error lines and a summary to the LogCollector fetched for its task id.
 */
package com.belvefen.pd.elearning.scheduler.task;

import com.belvefen.pd.elearning.scheduler.collector.LogCollector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("demoScheduleTask")
public class DemoTask implements BaseScheduleTask{

    private static final Logger log=LoggerFactory.getLogger(DemoTask.class);

    @Override
    public void execute(String timingTaskId) {
        LogCollector logCollector=LogCollector.getLogCollector(timingTaskId);

        logCollector.info("info 1");
        logCollector.info("info 2");
        logCollector.info("info 3");

        log.info("demo task[{}] execute",timingTaskId);

        logCollector.error("error 1");
        logCollector.error("error 2");
        logCollector.error("error 3");

        // AbstractTaskHandler reads this summary with getSimpleDesc from the collector it fetches
        // under the same id and stores it as the dispatch log data.
        logCollector.simpleDesc("新增3人,更新2人,失败2人");
    }
}
