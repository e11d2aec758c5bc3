/*
 * Reports each user's total online study time within the window from the course service's
 * learn-flow call, with CHECK_TARGET_USER_UNIT_CODE_2 as the default unit.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标：在线总学习时长：学习流水的时长
 */
@Service
public class OnlineTotalTimeTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private CourseFeignClient courseFeignClient;

    public OnlineTotalTimeTargetService() {
        super(CheckConstants.CHECK_TARGET_ONLINE_TOTAL_TIME, CheckConstants.CHECK_TARGET_USER_UNIT_CODE_2);
    }

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        // dateRange[0] and dateRange[1] go out as epoch milliseconds, and the reply's data map is
        // returned unchanged; targetUnitCode does not change the call.
        return courseFeignClient.getUserLearnFlows(objIDs, dateRange[0].getTime(), dateRange[1].getTime()).getData();
    }
}
