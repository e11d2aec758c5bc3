/*
 * Carries the account id, user id, e-mail, state, password and wxOpenID as one object, with
 * Lombok-generated accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;


import lombok.Data;

@Data
public class LoginUser {

    private String accountID;
    private String email;
    private Integer state;
    private String passwd;
    private String userID;
    private String wxOpenID;
}
