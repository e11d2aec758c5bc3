/*
 * Spring's scheduler calls autoTransfer at second zero of every minute. It only delegates to
 * FsmInstanceService.autoTransfer, and it runs only if scheduling is enabled.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance;

import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstanceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 自动流转定时任务
 */
@Component
public class AutoInstanceTask {

    @Autowired
    private FsmInstanceService fsnInsService;

    @Scheduled(cron="0 0/1 * * * ?")
    public void autoTransfer(){
        fsnInsService.autoTransfer();
    }
}
