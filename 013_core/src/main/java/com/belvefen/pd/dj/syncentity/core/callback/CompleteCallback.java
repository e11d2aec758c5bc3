/*
 * Spring component fulfilling the sync-completion callback contract; each callback call hands off
 * to the injected statistics service, so statistics are processed only when the caller fires it.
 */
package com.belvefen.pd.dj.syncentity.core.callback;

import com.belvefen.pd.dj.statistics.core.service.StatisticsDataService;
import com.belvefen.pd.dj.syncentity.core.callback.impl.CompleteCallbackImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 统计结束回调
 */
@Component
public class CompleteCallback implements CompleteCallbackImpl {

    @Autowired
    private StatisticsDataService statisticsDataService;

    @Override
    public void callback() {
        statisticsDataService.processStatisticsData();
    }
}
