/*
 * Reports each user's online course learning hours within the window from the course service,
 * passing null in the argument where the elective and required targets pass a course type.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标：在线学时：课程学时
 */
@Service
public class OnlineScoreTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private CourseFeignClient courseFeignClient;

    public OnlineScoreTargetService() {
        super(CheckConstants.CHECK_TARGET_ONLINE_SCORE, CheckConstants.CHECK_TARGET_USER_UNIT_CODE);
    }

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        // Start and end are sent as epoch milliseconds; the data map comes back unchanged, and
        // which users appear in it is decided by the reply.
        return courseFeignClient.getUserCourseLearnHour(objIDs, null, dateRange[0].getTime(), dateRange[1].getTime())
                .getData();
    }
}
