package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

import lombok.Data;

/**
 * A role (table k_role). The role ID is required when a role is updated.
 */
@Data
public class Role {
    @NotNull(groups = ValidGroups.Update.class)
    private String roleID;
    @NotBlank
    private String roleName;
    private String roleCode;
    private String roleDesc;
    private Boolean isEnable;
    private String createUser;
    private Date createDate;
}
