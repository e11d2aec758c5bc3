/*
 * Holds one user's identity record: an identity code, the owning user, a creation time and an
 * enable flag. It also defines the constants that IdentityServiceImpl uses to fill and filter
 * those fields.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.identity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 用户身份信息
 */
public class Identity {
    /**
     * These booleans are autoboxed into isEnable. IdentityServiceImpl disables identities by
     * setting N rather than deleting the rows.
     */
    public static final boolean IS_ENABLE_Y = true;
    public static final boolean IS_ENABLE_N = false;

    public static final String IDENTITY_CODE_USER = "USER";
    public static final String IDENTITY_CODE_ADMIN = "ADMIN";
    public static final String IDENTITY_CODE_TEACHER = "TEACHER";
    public static final String IDENTITY_CODE_EUSER = "EUSER";


    /**
     * The four codes are copied into an ArrayList in the order USER, ADMIN, TEACHER, EUSER.
     * Because it is a plain ArrayList, the shared list itself can be modified at runtime.
     */
    public static final List<String> IDENTITY_CODES = new ArrayList<String>(
        Arrays.asList(IDENTITY_CODE_USER, IDENTITY_CODE_ADMIN,IDENTITY_CODE_TEACHER,IDENTITY_CODE_EUSER)
    );

    /**
     * A null or empty id marks a record that saveIdentity will insert; any other value makes it an
     * update.
     */
    private String sysIdentityId;
    private String sysIdentityCode;
    private Date createDate;
    /**
     * This is a Boolean object, so it stays null until saveIdentity or addBathIdentity sets it on
     * insert.
     */
    private Boolean isEnable;
    private String userId;


    public String getSysIdentityId() {
        return sysIdentityId;
    }

    public void setSysIdentityId(String sysIdentityId) {
        this.sysIdentityId = sysIdentityId;
    }

    public String getSysIdentityCode() {
        return sysIdentityCode;
    }

    public void setSysIdentityCode(String sysIdentityCode) {
        this.sysIdentityCode = sysIdentityCode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
