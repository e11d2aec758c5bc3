/*
 * Elective course target: depending on the unit a check uses, it returns either the number of
 * elective courses each user passed or their elective learning hours, both from the course service
 * filtered by COURSETYPE_UNREQ.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标：选修课：单位为门时取通过的选修课门数，否则取选修课学时
 */
@Service
public class OptionalCourseTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private CourseFeignClient courseFeignClient;

    public OptionalCourseTargetService() {
        super(CheckConstants.CHECK_TARGET_OPTIONAL_COURSE, CheckConstants.CHECK_TARGET_USER_UNIT_CODE_3);
    }

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        // equals is called on the constant, so a null targetUnitCode takes the hours branch; only
        // CHECK_TARGET_USER_UNIT_CODE_3, which is also the default unit, selects pass counts.
        if (CheckConstants.CHECK_TARGET_USER_UNIT_CODE_3.equals(targetUnitCode)) {
            return courseFeignClient.getUserCoursePassNum(objIDs, CheckConstants.COURSETYPE_UNREQ,
                    dateRange[0].getTime(), dateRange[1].getTime()).getData();
        }
        return courseFeignClient.getUserCourseLearnHour(objIDs, CheckConstants.COURSETYPE_UNREQ,
                dateRange[0].getTime(), dateRange[1].getTime()).getData();
    }
}
