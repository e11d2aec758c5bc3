/*
 * Declares the operations for resource groups, for the links between menus and groups, and for the
 * operations attached to each menu's groups, along with the authorization queries built on them.
 * Constants name the three backing tables and the two preset group codes. The web layer calls
 * these methods directly: maintenance calls take group objects or id arrays, and the tree and
 * check methods take the acting user, an organization context and the object being authorized.
 */
package com.belvefen.kduck.module.menugroup.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.util.List;
import java.util.Map;

/**
 * 菜单分组服务，包含维护分组、给分组分配菜单和分组操作的相关功能。
 * <p>ResourceGroup：分组 {@value #TABLE_RESOURCE_GROUP}</p>
 * <p>MenuGroup：菜单和分组关联信息 {@value #TABLE_MENU_GROUP}</p>
 * <p>MenuGroupResource：菜单分组操作 {@value #TABLE_MENU_GROUP_RESOURCE}</p>
 * <p>预置分组编码：{@value #GROUP_VIEW}、{@value #GROUP_MANAGE}</p>
 */
public interface MenuGroupService {

    String TABLE_RESOURCE_GROUP = "K_RESOURCE_GROUP";
    String TABLE_MENU_GROUP = "K_MENU_GROUP";
    String TABLE_MENU_GROUP_RESOURCE = "K_MENU_GROUP_RESOURCE";
    /**
     * The preset codes are exact lowercase strings.
     */
    String GROUP_VIEW = "view";
    String GROUP_MANAGE = "manage";

    void addResourceGroup(ResourceGroup resourceGroup);

    void deleteResourceGroup(String[] groupIds);

    void updateResourceGroup(ResourceGroup resourceGroup);

    ResourceGroup getResourceGroup(String groupId);

    List<ResourceGroup> listResourceGroup(Map<String, Object> paramMap);

    /**
     * 保存菜单和分组的关联关系。
     *
     * @param menuGroupBatches 菜单分组关联对象
     */
    void saveMenuGroup(MenuGroupBatch[] menuGroupBatches);

    List<MenuGroupBatch> listMenuGroup();

    /**
     * menuId scopes the whole batch, so every entry in the array belongs to that one menu.
     */
    void saveMenuGroupResource(String menuId, MenuGroupResourceBatch[] menuGroupResourceBatches);

    List<MenuGroupResourceBatch> listMenuGroupResource(String menuId);

    void saveMenuGroupAuthority(MenuGroupAuthority menuGroupAuthority);

    /**
     * 根据分组获取到已授权菜单资源编号
     */
    Map<String, List<String>> getMenuGroupResourceByMenuGroupIds(String[] menuGroupIds);

    /**
     * In the controller, objectType is "user" or "post", and orgIds carries the managed
     * organizations that limit the tree.
     */
    List<TreeNodeUtils.Node<ValueMap>> treeMenuGroup(String currentUserId, String orgId, String objectId, String objectType,String[] orgIds);

    /**
     * 查询授权对象的全部授权菜单树
     */
    List<TreeNodeUtils.Node<ValueMap>> treeMenuGroup(String objectId, String objectType);


    /**
     * 根据菜单编码查询授权菜单内的授权分组
     *
     * @param userId 用户ID
     * @param orgId 机构ID
     * @param menuCode 菜单编码
     */
    List<MenuGroup> listAuthorityMenuGroup(String userId, String orgId, String menuCode);

    /**
     * The two isSelfAuth overloads differ only in whether the scope is a set of organizations or a
     * single one.
     */
    boolean isSelfAuth(String userId, String orgId, String objectId, String objectType, String[] scopeOrgIds);

    boolean isSelfAuth(String userId, String orgId, String objectId, String objectType, String scopeOrgId);
}
