/*
 * Runs the service's end-of-period completion once a day at midnight through Spring scheduling.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.service.impl;

import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatchService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class InfoCollectionBatchTask {

    @Autowired
    private InfoCollectionBatchService infoCollectionBatchService;

    // 每天零点补充信息 秒 分 时 日 月 周
    @Scheduled(cron = "0 0 0 * * ? ")
    public void infoCollectionBatchEnd(){
        try {
            infoCollectionBatchService.infoCollectionBatchEnd();
        } catch (Exception e) {
            // Rethrows the checked exception as an unchecked one, which a scheduled method may
            // throw, and keeps the original as the cause.
            throw new RuntimeException("采集周期结束补充完整党组织党员的采集信息调度运行失败",e);
        }
    }
}
