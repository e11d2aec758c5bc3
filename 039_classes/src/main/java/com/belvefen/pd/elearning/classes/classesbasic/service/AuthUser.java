package com.belvefen.pd.elearning.classes.classesbasic.service;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The signed-in user as the gateway's headers give it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthUser {
    private String userID;
    private String userName;
    private String scopeCode;
    private String roles;

    public AuthUser(String userID) {
        this.userID = userID;
    }
}
