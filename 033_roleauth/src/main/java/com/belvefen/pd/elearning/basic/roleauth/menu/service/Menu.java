package com.belvefen.pd.elearning.basic.roleauth.menu.service;

import com.belvefen.kcloud.core.validation.ValidGroups;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

import lombok.Data;

/**
 * A menu entry (table k_menu). Menus hang under a group root ("GROUP_MENU") or under another menu;
 * children and title are filled by the service when it builds a tree.
 */
@Data
public class Menu {
    @NotNull(groups = ValidGroups.Update.class)
    private String menuID;
    private String parentMenuId;
    @NotBlank
    private String menuName;
    private String menuIcon;
    private String menuCode;
    private String menuGroup;
    private Integer orderNum;
    private Integer isShow;
    private Integer menuType;
    private String title;
    private List<Menu> children = new ArrayList<>();
}
