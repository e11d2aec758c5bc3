/*
 * Base for face-to-face class hour targets: it asks the class service for each user's learning
 * totals within the date window and keeps one hours figure per user, picked by the subclass
 * through hours. The default unit is fixed to CHECK_TARGET_USER_UNIT_CODE.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.UserLearningQuery;
import com.belvefen.pd.elearning.check.client.classes.ClassFeignClient;
import com.belvefen.pd.elearning.check.client.classes.UserClassLearningResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 面授班学时指标：取班级服务的学员学习汇总
 */
public abstract class AbstractOfflineTargetService extends AbstractUserTargetExtendsService {

    @Autowired
    private ClassFeignClient classFeignClient;

    protected AbstractOfflineTargetService(String targetCode) {
        super(targetCode, CheckConstants.CHECK_TARGET_USER_UNIT_CODE);
    }

    /**
     * @return 该指标所取的学时
     */
    protected abstract double hours(UserClassLearningResult result);

    @Override
    public Map<String, Double> getTargetActValue(String[] objIDs, Date[] dateRange, String targetUnitCode) {
        UserLearningQuery query = new UserLearningQuery();
        query.setUserIDs(objIDs);
        // dateRange must hold at least two entries, start then end; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        query.setStartDate(dateRange[0]);
        query.setEndDate(dateRange[1]);
        Map<String, Double> values = new HashMap<>();
        // Users missing from the reply are absent from the map, and a repeated user ID keeps the
        // later value.
        for (UserClassLearningResult result : classFeignClient.listTotalUserLearning(query)) {
            values.put(result.getUserID(), hours(result));
        }
        return values;
    }
}
