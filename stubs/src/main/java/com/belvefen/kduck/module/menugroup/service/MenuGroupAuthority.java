// Stand-in for the kduck framework's MenuGroupAuthority: an authority on a menu group (k_menu_group_authority).
package com.belvefen.kduck.module.menugroup.service;

import java.util.Map;

import com.belvefen.kduck.module.authority.service.Authority;

public class MenuGroupAuthority extends Authority {

    public static final String MENU_GROUP_AUTHORITY_ID = "menuGroupAuthorityId";

    public MenuGroupAuthority() {
    }

    public MenuGroupAuthority(Map<String, Object> map) {
        super(map);
    }

    public String getMenuGroupAuthorityId() {
        return getValueAsString(MENU_GROUP_AUTHORITY_ID);
    }

    public void setMenuGroupAuthorityId(String menuGroupAuthorityId) {
        setValue(MENU_GROUP_AUTHORITY_ID, menuGroupAuthorityId);
    }
}
