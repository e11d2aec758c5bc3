/*
 * Overall face-to-face hours target: it registers its target code and reports, per user, the
 * getFaceLearningHours figure from the class service's learning totals.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.client.classes.UserClassLearningResult;

import org.springframework.stereotype.Service;

/**
 * 指标：面授学时
 */
@Service
public class OfflineScoreTargetService extends AbstractOfflineTargetService {

    public OfflineScoreTargetService() {
        super(CheckConstants.CHECK_TARGET_OFFLINE_SCORE);
    }

    @Override
    protected double hours(UserClassLearningResult result) {
        return result.getFaceLearningHours();
    }
}
