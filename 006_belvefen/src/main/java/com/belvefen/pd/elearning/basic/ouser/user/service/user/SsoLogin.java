package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import java.util.Date;

import lombok.Data;

/**
 * The single sign-on record of a user for the office system.
 */
@Data
public class SsoLogin {

    private String id;
    private String userId;
    private String token;
    private Date loginDate;
}
