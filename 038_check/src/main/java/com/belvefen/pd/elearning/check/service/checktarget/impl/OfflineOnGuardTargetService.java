/*
 * Face-to-face on-the-job class hours target: it registers its target code and reports, per user,
 * the getFaceInLearningHours figure from the class service's totals.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.classes.UserClassLearningResult;

import org.springframework.stereotype.Service;

/**
 * 指标：面授在岗班学时
 */
@Service
public class OfflineOnGuardTargetService extends AbstractOfflineTargetService {

    public OfflineOnGuardTargetService() {
        super(CheckConstants.CHECK_TARGET_OFFLINE_ONGUARD_SCORE);
    }

    @Override
    protected double hours(UserClassLearningResult result) {
        return result.getFaceInLearningHours();
    }
}
