package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of the role list, passed to the mapper as "query".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RoleQuery extends Query<Role> {
    private String searchRoleName;
}
