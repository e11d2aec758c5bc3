/*
 * Pairs a userId with a roleName, with Lombok-generated accessors, equals and hashCode.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import lombok.Data;

@Data
public class RoleUserModel {

    private String roleName;
    private String userId;
}
