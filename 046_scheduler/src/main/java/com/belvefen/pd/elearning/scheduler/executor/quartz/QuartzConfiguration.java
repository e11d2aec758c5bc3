package com.belvefen.pd.elearning.scheduler.executor.quartz;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

/**
 * The Quartz scheduler that QuartzExecutorStarter fills with the open timing tasks; it starts with
 * the program.
 */
@Configuration
@ConditionalOnProperty(name = "schedule.executor", havingValue = "quartz")
public class QuartzConfiguration {

    @Bean
    public SchedulerFactoryBean schedulerFactoryBean() {
        return new SchedulerFactoryBean();
    }
}
