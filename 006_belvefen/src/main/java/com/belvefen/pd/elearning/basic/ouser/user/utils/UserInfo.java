/*
 * Holds email, first_name, password and type. Lombok derives getFirst_name from the underscored
 * field name.
 */
package com.belvefen.pd.elearning.basic.ouser.user.utils;


import lombok.Data;

@Data
public class UserInfo {

    private String email;
    private String first_name;
    private String password;
    private Integer type;
}
