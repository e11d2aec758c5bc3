package com.belvefen.pd.elearning.basic.information.basic.information.service;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The signed-in user as the gateway's headers give it.
 */
@Data
@AllArgsConstructor
public class AuthUser {
    private String userID;
    private String userName;
    private String scopeCode;
    private String roles;
}
