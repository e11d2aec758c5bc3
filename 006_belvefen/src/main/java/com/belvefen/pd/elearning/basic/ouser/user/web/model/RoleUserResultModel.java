/*
 * Wraps RoleUserModel rows in a data list, which stays null until it is set.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import java.util.List;

import lombok.Data;

@Data
public class RoleUserResultModel {

    private List<RoleUserModel> data;
}
