/*
 * Holds one user's state in one check: the check id, the object id and name, the progress and the
 * time it was passed, with plain accessors.
 */
package com.belvefen.pd.elearning.client.check;

import java.util.Date;

/**
 * A user's progress in one check (1 = complete).
 */
public class UserCheck {
    /**
     * The check id, objID and objName are plain strings with no format or null checks.
     */
    private String checkID;
    private String objID;
    private String objName;
    /**
     * Boxed, so it can be null when no progress was given. Compare it by value, not with ==,
     * because two equal Double objects need not be the same reference.
     */
    private Double checkProgress;
    /**
     * Null until set, for example while the check is not passed.
     */
    private Date passTime;

    public String getCheckID() {
        return checkID;
    }

    public void setCheckID(String checkID) {
        this.checkID = checkID;
    }

    public String getObjID() {
        return objID;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public Double getCheckProgress() {
        return checkProgress;
    }

    public void setCheckProgress(Double checkProgress) {
        this.checkProgress = checkProgress;
    }

    public Date getPassTime() {
        return passTime;
    }

    public void setPassTime(Date passTime) {
        this.passTime = passTime;
    }
}
