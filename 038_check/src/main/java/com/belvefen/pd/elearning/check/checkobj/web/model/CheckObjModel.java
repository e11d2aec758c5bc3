/*
 * Extends a check object row with an organization name and the list of target results, the type
 * returned by getObjListByOrgID and listOrgCheck; both added fields start null and the list is
 * stored and returned as given.
 */
package com.belvefen.pd.elearning.check.checkobj.web.model;

import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import java.util.List;

/**
 * 考核对象及其各指标完成情况
 */
public class CheckObjModel extends CheckObj {

    private String orgName;
    private List<CheckTargetObj> targetObjs;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<CheckTargetObj> getTargetObjs() {
        return targetObjs;
    }

    public void setTargetObjs(List<CheckTargetObj> targetObjs) {
        this.targetObjs = targetObjs;
    }
}
