package com.belvefen.pd.elearning.basic.roleauth.menu.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * An operation of a menu (table k_menu_operation): a code and the request it permits.
 */
@Data
public class MenuOperation {
    @NotNull(groups = ValidGroups.Update.class)
    private String operationID;
    private String menuID;
    private String opCode;
    private String opName;
    private String reqMethod;
    private String reqUrl;
}
