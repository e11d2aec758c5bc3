/*
 * Required course target: the unit a check uses decides whether each user's value is the count of
 * required courses passed or the required learning hours, both fetched from the course service
 * with COURSETYPE_REQ.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标：必修课：单位为门时取通过的必修课门数，否则取必修课学时
 */
@Service
public class RequireCourseTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private CourseFeignClient courseFeignClient;

    public RequireCourseTargetService() {
        super(CheckConstants.CHECK_TARGET_REQUIRE_COURSE, CheckConstants.CHECK_TARGET_USER_UNIT_CODE_3);
    }

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        // With unit CHECK_TARGET_USER_UNIT_CODE_3 the pass count is returned; any other code, null
        // included, falls through to learning hours.
        if (CheckConstants.CHECK_TARGET_USER_UNIT_CODE_3.equals(targetUnitCode)) {
            return courseFeignClient.getUserCoursePassNum(objIDs, CheckConstants.COURSETYPE_REQ,
                    dateRange[0].getTime(), dateRange[1].getTime()).getData();
        }
        return courseFeignClient.getUserCourseLearnHour(objIDs, CheckConstants.COURSETYPE_REQ,
                dateRange[0].getTime(), dateRange[1].getTime()).getData();
    }
}
