/*
 * Counts the online classes each user passed within the window through the class service's
 * pass-number call, with CHECK_TARGET_USER_UNIT_CODE_4 as the default unit.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.classes.ClassFeignClient;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 指标：在线班，通过的在线班个数
 */
@Service
public class OnlineClassTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private ClassFeignClient classFeignClient;

    public OnlineClassTargetService() {
        super(CheckConstants.CHECK_TARGET_ONLINE_CLASS, CheckConstants.CHECK_TARGET_USER_UNIT_CODE_4);
    }

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        // Dates go out as epoch milliseconds, and a null start or end throws NullPointerException
        // at getTime; the reply's data map is returned as is whatever targetUnitCode is.
        return classFeignClient.getUserOnlineClassPassNum(objIDs, dateRange[0].getTime(), dateRange[1].getTime())
                .getData();
    }
}
