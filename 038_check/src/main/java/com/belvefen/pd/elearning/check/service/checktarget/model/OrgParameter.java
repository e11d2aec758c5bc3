/*
 * Holds the organizations and the check target objects that go with them as two lists passed
 * around together.
 */
package com.belvefen.pd.elearning.check.service.checktarget.model;

import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.client.ouser.OrgCheckModel;

import java.util.ArrayList;
import java.util.List;

public class OrgParameter {
    /**
     * Both lists start empty; setters replace the list itself, and getters hand back that same
     * list for callers to change.
     */
    List<OrgCheckModel> orgs = new ArrayList<>();
    List<CheckTargetObj> targetObjs = new ArrayList<>();

    public List<OrgCheckModel> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgCheckModel> orgs) {
        this.orgs = orgs;
    }

    public List<CheckTargetObj> getTargetObjs() {
        return targetObjs;
    }

    public void setTargetObjs(List<CheckTargetObj> targetObjs) {
        this.targetObjs = targetObjs;
    }
}
