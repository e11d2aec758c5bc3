package com.belvefen.pd.elearning.basic.roleauth.menu.web.model;

import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;

import java.util.List;

import lombok.Data;

/**
 * The menus of one menu group, titled with the group's name.
 */
@Data
public class MenuWithNoGroupModel {
    private String title;
    private List<Menu> menuList;
}
