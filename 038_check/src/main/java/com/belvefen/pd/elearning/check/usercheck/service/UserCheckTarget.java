/*
 * Plain holder with no logic; both fields start null and are filled only through the setters.
 */
package com.belvefen.pd.elearning.check.usercheck.service;

import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;

/**
 * 考核指标与用户考核指标的组合
 */
public class UserCheckTarget {

    /**
     * basicTarget is the CheckTarget definition; userTarget is the matching CheckTargetObj for one
     * user.
     */
    private CheckTarget basicTarget;
    private CheckTargetObj userTarget;

    public CheckTarget getBasicTarget() {
        return basicTarget;
    }

    public void setBasicTarget(CheckTarget basicTarget) {
        this.basicTarget = basicTarget;
    }

    public CheckTargetObj getUserTarget() {
        return userTarget;
    }

    public void setUserTarget(CheckTargetObj userTarget) {
        this.userTarget = userTarget;
    }
}
