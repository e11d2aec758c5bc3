/*
 * Data holder for one person record from the HR feed: personal details, unit, office and position.
 * isLinkUser takes IS_HAS_USER or NO_HAS_USER.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service;


import java.util.Date;

import lombok.Data;

@Data
public class UserPersonResource {

    /** isLinkUser: a user with this user name exists, or none does. */
    public static final Integer IS_HAS_USER = 1;
    public static final Integer NO_HAS_USER = 0;

    private String userPersonResourceID;

    private String officeName;
    private String userName;
    private String optType;
    private String unitName;
    private Integer isLinkUser;
    private Date birthday;
    private String education;
    private String email;
    private String gender;
    private String idCard;
    private String mobileNumber;
    private String name;
    private String nationality;
    private String political;
    private String position;
    private String positionClass;
    /**
     * isEnable is a String here, while the other records in this module hold it as an Integer.
     */
    private String isEnable;
}
