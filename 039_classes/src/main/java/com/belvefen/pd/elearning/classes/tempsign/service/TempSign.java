/*
 * A temporary sign-in of a class as plain properties: who created it and when, whether it is open
 * and enabled, and how many have and have not signed. The two constants give the codes of the open
 * state and of the enabled flag.
 */
package com.belvefen.pd.elearning.classes.tempsign.service;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TempSign {

    /** Enabled: 1 yes, 2 no. */
    public static final Integer IS_ENABLE = 1;
    /** Sign-in state: 1 open, 2 closed. */
    public static final Integer SIGN_STATE_ACTIVE = 1;

    private String classID;
    private String tempSignID;
    private String objectID;
    private Date createDate;
    /**
     * Holds the code compared with SIGN_STATE_ACTIVE. Both are Integer objects, so compare them
     * with equals; a null state matches neither code.
     */
    private Integer signState;
    private String createUser;
    /**
     * hasSignNum and noHasSignNum, the count still unsigned, are boxed and stay null until set, so
     * unboxing an unset count throws NullPointerException.
     */
    private Integer hasSignNum;
    /**
     * Compared against IS_ENABLE the same way, with equals on the boxed values.
     */
    private Integer isEnable;
    private Integer noHasSignNum;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getTempSignID() {
        return tempSignID;
    }

    public void setTempSignID(String tempSignID) {
        this.tempSignID = tempSignID;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getSignState() {
        return signState;
    }

    public void setSignState(Integer signState) {
        this.signState = signState;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getHasSignNum() {
        return hasSignNum;
    }

    public void setHasSignNum(Integer hasSignNum) {
        this.hasSignNum = hasSignNum;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getNoHasSignNum() {
        return noHasSignNum;
    }

    public void setNoHasSignNum(Integer noHasSignNum) {
        this.noHasSignNum = noHasSignNum;
    }
}
