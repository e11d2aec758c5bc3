/*
 * Manages resource groups, the menu-group rows that attach a group to a menu (K_MENU_GROUP), and
 * the links from those rows to menu resources (K_MENU_GROUP_RESOURCE). It also builds menu trees
 * whose nodes carry each group's authorization state. Writes go through the inherited
 * DefaultService helpers, keyed by entity code. The save methods replace a menu's rows: they
 * delete the old rows first and then batch add the new ones, inside one transaction. The list
 * methods read flat rows and fold consecutive rows that share a menu or menu-resource id into
 * batches. The tree methods combine menus from MenuService, menu groups, all resource groups and
 * authorities from AuthorityService into per-menu group lists with disabled and checked flags, and
 * TreeNodeUtils then links the flat nodes by parentId.
 */
package com.belvefen.kduck.module.menugroup.service.impl;

import com.belvefen.kduck.dao.NameFieldFilter;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.menu.service.Menu;
import com.belvefen.kduck.module.menu.service.MenuService;
import com.belvefen.kduck.module.menugroup.service.MenuGroup;
import com.belvefen.kduck.module.menugroup.service.MenuGroupAuthority;
import com.belvefen.kduck.module.menugroup.service.MenuGroupBatch;
import com.belvefen.kduck.module.menugroup.service.MenuGroupResource;
import com.belvefen.kduck.module.menugroup.service.MenuGroupResourceBatch;
import com.belvefen.kduck.module.menugroup.service.MenuGroupService;
import com.belvefen.kduck.module.menugroup.service.ResourceGroup;
import com.belvefen.kduck.module.menugroup.service.query.MenuGroupQuery;
import com.belvefen.kduck.module.menugroup.service.query.MenuGroupResourceByMenuGroupIdsQuery;
import com.belvefen.kduck.module.menugroup.service.query.MenuGroupResourceByMenuIdForDeleteQuery;
import com.belvefen.kduck.module.menugroup.service.query.MenuGroupResourceForDeleteQuery;
import com.belvefen.kduck.module.menugroup.service.query.MenuGroupResourceQuery;
import com.belvefen.kduck.module.menugroup.service.query.ResourceGroupQuery;
import com.belvefen.kduck.module.position.service.PositionUser;
import com.belvefen.kduck.module.position.service.PositionUserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service built on DefaultService. Every persistence call uses its inherited add, update,
 * delete, list and query helpers, addressed by entity codes such as K_RESOURCE_GROUP, K_MENU_GROUP
 * and K_MENU_GROUP_RESOURCE.
 */
@Service
public class MenuGroupServiceImpl extends DefaultService implements MenuGroupService {

    /**
     * Supplies the menus for both treeMenuGroup overloads. The scoped variant uses path menus and
     * the unrestricted one uses menus by parent id.
     */
    @Autowired
    private MenuService menuService;

    /**
     * Source of authorities. It gives all authorities of a user in an org for the scoped tree and
     * listAuthorityMenuGroup, and per-object authorities when tree entries are marked checked.
     */
    @Autowired
    private AuthorityService authorityService;

    /**
     * Used only by isSelfAuth, to find the users holding a position when the object type is post.
     */
    @Autowired
    private PositionUserService positionUserService;

    @Override
    public void addResourceGroup(ResourceGroup resourceGroup) {
        super.add("K_RESOURCE_GROUP", resourceGroup);
    }

    @Override
    public void deleteResourceGroup(String[] ids) {
        //有多表删除，只好通过查找语句处理了
        //删除菜单- 资源分组联系
        QuerySupport delQuery = super.getQuery(MenuGroupResourceForDeleteQuery.class, ParamMap.create("groupId", ids).toMap());
        ValueMapList valueMapList = super.list(delQuery);
        List<Object> groupResIdList = valueMapList.getValueList("groupResId");
        // Skipped when no link rows match, so delete is never called with an empty id array.
        if(!groupResIdList.isEmpty()){
            super.delete("K_MENU_GROUP_RESOURCE", groupResIdList.toArray(new String[]{}));
        }
        //删除菜单- 分组联系
        super.delete("K_MENU_GROUP", "groupId", ids);
        //删除资源分组主体表
        super.delete("K_RESOURCE_GROUP", ids);
    }

    @Override
    public void updateResourceGroup(ResourceGroup resourceGroup) {
        super.update("K_RESOURCE_GROUP", resourceGroup);
    }

    @Override
    public ResourceGroup getResourceGroup(String id) {
        return super.getForBean("K_RESOURCE_GROUP", id, ResourceGroup::new);
    }

    @Override
    public List<ResourceGroup> listResourceGroup(Map<String, Object> conditionMap) {
        // A null conditionMap is passed straight to the query. The other methods here call it that
        // way to get every resource group.
        QuerySupport query = super.getQuery(ResourceGroupQuery.class, conditionMap);
        return super.listForBean(query, ResourceGroup::new);
    }

    @Transactional
    @Override
    public void saveMenuGroup(MenuGroupBatch[] menuGroupBatch) {
        // Each batch replaces the whole group set of one menu: all K_MENU_GROUP rows of its menuId
        // are deleted, then its groups are inserted with menuId supplied as a shared value. When
        // two batches share a menuId, the later one wins.
        for (MenuGroupBatch groupBatch : menuGroupBatch) {
            super.delete("K_MENU_GROUP", "menuId", new String[]{groupBatch.getMenuId()});
            MenuGroup[] menuGroups = groupBatch.getMenuGroups();
            ParamMap paramMap = ParamMap.create("menuId", groupBatch.getMenuId());
            super.batchAdd("K_MENU_GROUP", menuGroups, paramMap.toMap());
        }
    }

    @Override
    public List<MenuGroupBatch> listMenuGroup() {
        QuerySupport query = super.getQuery(MenuGroupQuery.class, null);
        List<MenuGroup> menuGroupList = super.listForBean(query, MenuGroup::new);

        //组合结果
        List<MenuGroupBatch> menuGroupBatchList = new ArrayList<>();

        // Folds the flat rows into one batch per run of equal menuId, so rows of one menu must
        // arrive next to each other. A menu split across runs yields several batches. For example,
        // rows m1, m1, m2 give a batch for m1 with two groups and a batch for m2 with one.
        String menuId = null;
        List<MenuGroup> tempGroupList = null;
        for (MenuGroup menuGroup : menuGroupList) {
            // A new menuId closes the previous run and starts a new list. The first row only
            // starts a list, because menuId is still null.
            if (!menuGroup.getMenuId().equals(menuId)) {
                if (menuId != null) {
                    MenuGroupBatch menuGroupBatch = new MenuGroupBatch();
                    menuGroupBatch.setMenuId(menuId);
                    menuGroupBatch.setMenuGroups(tempGroupList.toArray(new MenuGroup[]{}));
                    menuGroupBatchList.add(menuGroupBatch);
                }
                menuId = menuGroup.getMenuId();
                tempGroupList = new ArrayList<>();
            }
            tempGroupList.add(menuGroup);
        }
        // The last run is never closed inside the loop, so it is flushed here. The isEmpty check
        // prevents a batch with a null menuId when there are no rows.
        if (!menuGroupList.isEmpty()) {
            MenuGroupBatch menuGroupBatch = new MenuGroupBatch();
            menuGroupBatch.setMenuId(menuId);
            menuGroupBatch.setMenuGroups(tempGroupList.toArray(new MenuGroup[]{}));
            menuGroupBatchList.add(menuGroupBatch);
        }
        return menuGroupBatchList;
    }

    @Transactional
    @Override
    public void saveMenuGroupResource(String menuId,MenuGroupResourceBatch[] menuGroupResourceBatch) {
        // All existing resource links of the menu are removed first, so the method replaces rather
        // than merges. With @Transactional, the delete and the inserts below commit together.
        QuerySupport query = super.getQuery(MenuGroupResourceByMenuIdForDeleteQuery.class, ParamMap.create("menuId", menuId).toMap());
        ValueMapList groupResList = super.list(query);
        if(!CollectionUtils.isEmpty(groupResList)){
            super.delete("K_MENU_GROUP_RESOURCE",groupResList.getValueList("groupResId").toArray(new String[]{}));
        }
        for (MenuGroupResourceBatch resourceBatch : menuGroupResourceBatch) {
            MenuGroupResource[] menuGroupResources = resourceBatch.getGroups();
            for(MenuGroupResource menuGroupResource : menuGroupResources){
                //判断menuGroupId是否为空
                if(!StringUtils.hasText(menuGroupResource.getMenuGroupId())){
                    String groupId = menuGroupResource.getValueAsString("groupId");
                    //对比menuId与groupId是否存在于K_MENU_GROUP表中，若不存在，添加一条记录
                    Map<String, Object> paramMap = ParamMap.create("menuId",menuId).set("groupId", groupId).toMap();
                    // Reuses the query variable; the delete query above is no longer needed.
                    query = super.getQuery(MenuGroupQuery.class, paramMap);
                    MenuGroup menuGroup = super.getForBean(query,MenuGroup::new);
                    if(menuGroup == null){
                        menuGroup = new MenuGroup();
                        menuGroup.setMenuId(menuId);
                        menuGroup.setGroupId(groupId);
                        super.add("K_MENU_GROUP",menuGroup);
                    }
                    // Reads the id from the bean after the insert, so this relies on add leaving
                    // the new row's id on the bean.
                    menuGroupResource.setMenuGroupId(menuGroup.getMenuGroupId());
                }
            }
            // Inserts the batch's resources, with the batch's menuResId supplied as a shared value
            // for every row.
            super.batchAdd("K_MENU_GROUP_RESOURCE", menuGroupResources, ParamMap.create("menuResId", resourceBatch.getMenuResId()).toMap());
        }
    }

    @Override
    public List<MenuGroupResourceBatch> listMenuGroupResource(String menuId) {
        // Throws IllegalArgumentException when menuId is null or blank.
        Assert.hasText(menuId, "menuId必须指定值");
        // All resource groups, indexed by groupId, are needed both to enrich linked rows and to
        // pad every batch with the groups it lacks.
        List<ResourceGroup> resourceGroupList = listResourceGroup(null);
        //Map<groupId, ResourceGroup>
        Map<String, ResourceGroup> resourceGroupMap = new HashMap<>();
        for (ResourceGroup resourceGroup : resourceGroupList) {
            resourceGroupMap.put(resourceGroup.getGroupId(), resourceGroup);
        }
        QuerySupport query = super.getQuery(MenuGroupResourceQuery.class, ParamMap.create("menuId", menuId).toMap());
        // Only these five fields are mapped onto each bean. The code below treats a row with a
        // null groupResId as a menu resource with no linked group.
        List<MenuGroupResource> menuGroupResourceList = super.listForBean(query, null,
                new NameFieldFilter("name", "groupId", "groupResId", "menuGroupId", "menuResId"),
                MenuGroupResource::new);
        if (menuGroupResourceList.isEmpty()) {
            return Collections.emptyList();
        }

        //组合结果
        List<MenuGroupResourceBatch> menuGroupResBatchList = new ArrayList<>();

        // Rows are folded into one batch per consecutive run of menuResId. addLast records whether
        // the final row belonged to such a run, because only then is a batch still open after the
        // loop.
        String menuResId = null;
        String menuResName = null;
        List<MenuGroupResource> tempGroupResList = null;
        boolean addLast = true;
        for (MenuGroupResource menuGroupRes : menuGroupResourceList) {
            addLast = true;
            // A row with no groupResId becomes a batch on its own, and fillData fills it with
            // every resource group marked hasGroup false.
            if (menuGroupRes.getGroupResId() == null) {
                MenuGroupResourceBatch menuGroupBatch = new MenuGroupResourceBatch();
                menuGroupBatch.setMenuResId(menuGroupRes.getMenuResId());
                menuGroupBatch.setMenuResName(menuGroupRes.getValueAsString("name"));
                tempGroupResList = new ArrayList<>();
                fillData(resourceGroupList, tempGroupResList);
                menuGroupBatch.setGroups(tempGroupResList.toArray(new MenuGroupResource[]{}));
                menuGroupResBatchList.add(menuGroupBatch);
                addLast = false;
                continue;
            }
            // A new menuResId closes the previous run, pads it through fillData, and starts a
            // fresh list.
            if (!menuGroupRes.getMenuResId().equals(menuResId)) {
                if (menuResId != null) {
                    MenuGroupResourceBatch menuGroupBatch = new MenuGroupResourceBatch();
                    menuGroupBatch.setMenuResId(menuResId);
                    menuGroupBatch.setMenuResName(menuResName);
                    fillData(resourceGroupList, tempGroupResList);
                    menuGroupBatch.setGroups(tempGroupResList.toArray(new MenuGroupResource[]{}));
                    menuGroupResBatchList.add(menuGroupBatch);
                }
                menuResId = menuGroupRes.getMenuResId();
                menuResName = menuGroupRes.getValueAsString("name");
                tempGroupResList = new ArrayList<>();
            }

            // Each linked row must refer to a known resource group; otherwise the whole call fails
            // with a RuntimeException. The group's fields are then merged into the row,
            // overwriting keys with the same name.
            ResourceGroup resourceGroup = resourceGroupMap.get(menuGroupRes.get("groupId"));
            if (resourceGroup == null) {
                throw new RuntimeException("指定的菜单分组不存在，groupId=" + menuGroupRes.get("groupId"));
            }
            menuGroupRes.putAll(resourceGroup);
            tempGroupResList.add(menuGroupRes);
        }
        // Example: rows r1 (no link), r2 g1, r2 g2. The loop adds a batch for r1 at once. r2
        // starts a run without flushing anything, since menuResId is still null. This flush then
        // adds r2 with g1 and g2 marked hasGroup true and the other groups marked false.
        if (addLast) {
            MenuGroupResourceBatch menuGroupBatch = new MenuGroupResourceBatch();
            menuGroupBatch.setMenuResId(menuResId);
            menuGroupBatch.setMenuResName(menuResName);
            fillData(resourceGroupList, tempGroupResList);
            menuGroupBatch.setGroups(tempGroupResList.toArray(new MenuGroupResource[]{}));
            menuGroupResBatchList.add(menuGroupBatch);
        }
        // Batches are returned ordered by menu resource name, not in the query's order.
        Collections.sort(menuGroupResBatchList,Comparator.comparing(MenuGroupResourceBatch::getMenuResName));
        return menuGroupResBatchList;
    }

    /**
     * Makes the list hold every resource group. The first entry matching a group's id gets
     * hasGroup true, each missing group is appended as a copy with hasGroup false, and the list is
     * then sorted by orderNum ascending. The sort is stable, so entries with equal orderNum keep
     * their order. Example: groups A (orderNum 2) and B (orderNum 1) with a list holding A yield B
     * false, then A true.
     */
    private void fillData(List<ResourceGroup> resourceGroupList, List<MenuGroupResource> tempGroupResList) {

        for (ResourceGroup resourceGroup : resourceGroupList) {
            boolean isExist = false;
            for (MenuGroupResource menuGroupResource : tempGroupResList) {
                // The break stops the scan at the first entry with this groupId, so only that
                // entry is marked.
                if (menuGroupResource.get("groupId").equals(resourceGroup.getGroupId())) {
                    menuGroupResource.put("hasGroup", true);
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                MenuGroupResource menuGroupResource = new MenuGroupResource();
                menuGroupResource.putAll(resourceGroup);
                menuGroupResource.put("hasGroup", false);
                tempGroupResList.add(menuGroupResource);
            }
        }
        // Reads orderNum from the merged group fields. Linked rows carry them after putAll, and
        // padded entries carry them as copies.
        Collections.sort(tempGroupResList, (o1, o2) -> {
            if(o1.getValueAsInteger("orderNum") > o2.getValueAsInteger("orderNum")){
                return 1;
            }
            if(o1.getValueAsInteger("orderNum") < o2.getValueAsInteger("orderNum")){
                return -1;
            }
            return 0;
        });
    }

    @Override
    public Map<String, List<String>> getMenuGroupResourceByMenuGroupIds(String[] menuGroupIds) {
        QuerySupport query = super.getQuery(MenuGroupResourceByMenuGroupIdsQuery.class, ParamMap.create("menuGroupId", menuGroupIds).toMap());
        // Only menuGroupId and menuResId are mapped for each row.
        List<MenuGroupResource> menuGroupResourcesList = super.listForBean(query, null,
                new NameFieldFilter("menuGroupId", "menuResId"),
                MenuGroupResource::new);
        // Maps each menuGroupId to the menuResIds linked to it, in query order. Menu groups with
        // no links get no key.
        Map<String, List<String>> resultMap = new HashMap<>();
        for (MenuGroupResource menuGroupResource : menuGroupResourcesList) {
            String menuGroupId = menuGroupResource.getMenuGroupId();
            List<String> menuResIdList = resultMap.get(menuGroupId);
            if (menuResIdList == null) {
                menuResIdList = new ArrayList<>();
                resultMap.put(menuGroupId, menuResIdList);
            }
            menuResIdList.add(menuGroupResource.getMenuResId());
        }
        return resultMap;
    }

    @Override
    public void saveMenuGroupAuthority(MenuGroupAuthority menuGroupAuthority) {

    }

    @Override
    public boolean isSelfAuth(String authUserId, String orgId, String objectId, String objectType, String[] scopeOrgIds) {
        // For object type user, the object must be the authorizing user and the user's org must be
        // one of the scope orgs. For post, the authorizing user must hold that position. Any other
        // type, or a position with no users, gives false.
        if("user".equals(objectType)){
            return authUserId.equals(objectId) && Arrays.asList(scopeOrgIds).contains(orgId);
        }else if("post".equals(objectType)){
            List<PositionUser> list = positionUserService.listByPositionIds(new String[]{objectId});
            if(!list.isEmpty()){
                long count = list.stream().filter(p -> p.getUserId().equals(authUserId)).count();
                return count > 0;
            }
        }
        return false;
    }

    @Override
    public boolean isSelfAuth(String authUserId, String orgId, String objectId, String objectType, String scopeOrgId) {
        // Same rules as the array overload, except that a single scope org is compared by
        // equality.
        if("user".equals(objectType)){
            return authUserId.equals(objectId) && orgId.equals(scopeOrgId);
        }else if("post".equals(objectType)){
            List<PositionUser> list = positionUserService.listByPositionIds(new String[]{objectId});
            if(!list.isEmpty()){
                long count = list.stream().filter(p -> p.getUserId().equals(authUserId)).count();
                return count > 0;
            }
        }
        return false;
    }

    @Override
    public List<TreeNodeUtils.Node<ValueMap>> treeMenuGroup(String authUserId, String orgId, String objectId, String objectType, String[] scopeOrgIds) {

        // A null scope returns null rather than the empty list the other exits return.
        if(scopeOrgIds == null){
            return null;
        }

        List<MenuGroupAuthority> menuGroupAuthorities = new ArrayList<>();
        // Gathers the authorizing user's authorities across every scope org. Repeats are kept, so
        // a menuGroupId may occur more than once in the id array below.
        for(String scopeOrgId : scopeOrgIds){
            menuGroupAuthorities.addAll(authorityService.listAllAuthority(authUserId, scopeOrgId, true));
        }
        if(!menuGroupAuthorities.isEmpty()){
            String[] menuGroupIds = menuGroupAuthorities.stream().map(MenuGroupAuthority::getMenuGroupId).toArray(String[]::new);

            // Passes a null menuCode, so no particular menu code is asked for.
            List<MenuGroup> menuGroups = listMenuGroupByIds(menuGroupIds, null);
            String[] menuIds = menuGroups.stream().map(MenuGroup::getMenuId).toArray(String[]::new);

            // Menus are fetched for the menu ids of the authorized groups. They are then cut down
            // to those whose name is in the fixed list below and whose id is not -1.
            List<Menu> menus = menuService.listPathMenus(menuIds);
            List<String> sixMenu = new ArrayList<>();
            sixMenu.add("工作台");
            sixMenu.add("分级授权");
            sixMenu.add("菜单管理");
            sixMenu.add("日志管理");
            sixMenu.add("数据字典");
            sixMenu.add("党组织信息管理");
            sixMenu.add("党员信息管理");
            sixMenu.add("保管登记");
            sixMenu.add("报废台账");
            sixMenu.add("党组织和所在单位汇总表");
            sixMenu.add("党员基本情况汇总表");
            menus = menus.stream().filter(item -> sixMenu.contains(item.getMenuName()) && !item.getMenuId().equals("-1")).collect(Collectors.toList());
            if(menus == null || menus.isEmpty()){
                return Collections.EMPTY_LIST;
            }

            // selfAuth decides whether every group entry is disabled. objectId is passed on as the
            // id used for the authority lookup in getMenuTree.
            boolean selfAuth = isSelfAuth(authUserId, orgId, objectId, objectType, scopeOrgIds);
            return treeLevelMenuResByMenuIds(menus, objectId, objectType, orgId, menuGroups, selfAuth);
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<TreeNodeUtils.Node<ValueMap>> treeMenuGroup(String objectId, String objectType) {
        // Starts from the menus that getMenusByParentId returns for a null parent. Groups are
        // marked against the object's authorities with no org.
        ValueMapList menusValueList = menuService.getMenusByParentId(null);
        List<Menu> menus = menusValueList.convertList(Menu::new);
        return treeMenuResByMenuIds(menus, objectId, objectType);
    }
    
    //匹配父级菜单及有分组的认证节点
    private List<TreeNodeUtils.Node<ValueMap>> treeLevelMenuResByMenuIds(List<Menu> menus, String userId, String objectType, String orgId, List<MenuGroup> menuGroups, boolean selfAuth){
    	
        //匹配pid及其可分配的菜单权限值
        String[] menuIds = menus.stream().map(Menu::getMenuId).toArray(String[]::new);
        Map<String, List<MenuGroup>> map = new HashMap<>();
        // Authorized menu groups are keyed by menuId concatenated with groupId; on a duplicate key
        // the later group is kept.
        Map<String, MenuGroup> menuGroupMap = menuGroups.stream().collect(Collectors.toMap(p -> p.getMenuId() + p.getGroupId(), Function.identity(), (key1, key2) -> key2));
        //获取所有分组
        List<ResourceGroup> resourceGroups = listResourceGroup(null);

        // menuIdSet holds the menus that have at least one K_MENU_GROUP row. Menus outside it get
        // no group list and show as plain nodes.
        Set<String> menuIdSet = getMenuIdSet();

        boolean hasManageGroup = hasManageGroup();

        // Builds one entry per resource group for each grouped menu. An entry the user is
        // authorized on reuses that menu group's id; the others get a random UUID, which matches
        // no authority in getMenuTree and so ends up checked empty. disabled is true when the
        // group is not authorized or when selfAuth holds.
        for (String menuId : menuIds) {
            if(menuIdSet.contains(menuId)){
                List<MenuGroup> mgList = new ArrayList<>();
                for (ResourceGroup resourceGroup : resourceGroups) {
                    MenuGroup menuGroup = new MenuGroup();
                    menuGroup.setMenuId(menuId);
                    menuGroup.setGroupId(resourceGroup.getGroupId());
                    menuGroup.setGroupCode(resourceGroup.getGroupCode());
                    menuGroup.setGroupName(resourceGroup.getGroupName());
                    MenuGroup mg = menuGroupMap.get(menuId + resourceGroup.getGroupId());
                    menuGroup.setMenuGroupId(mg != null ? mg.getMenuGroupId() : UUID.randomUUID().toString());
                    menuGroup.put("disabled", selfAuth || mg == null);
                    mgList.add(menuGroup);
                }
                // When a resource group with code manage exists, a menu without an authorized
                // manage entry is handled by selfAuth. Without selfAuth, it is dropped from the
                // caller's menus and from the map. With selfAuth, it stays but every entry is
                // disabled. Example: groups view and manage, with the user authorized only on m1
                // view. m1 is removed, or kept fully disabled under selfAuth.
                if(hasManageGroup) {
                    MenuGroup menuGroup = mgList.stream().filter(p -> "manage".equals(p.getGroupCode()) && menuGroupMap.get(p.getMenuId() + p.getGroupId()) != null)
                            .findFirst().orElse(null);
                    if (menuGroup == null) {
                        if (!selfAuth) {
                            menus.removeIf(p -> p.getMenuId().equals(menuId));
                            continue;
                        } else {
                            mgList.forEach(p -> p.put("disabled", true));
                        }
                    }
                }
                map.put(menuId, mgList);
            }
        }

        // If no menu got a group list, no tree is built.
        if(map.isEmpty()){
            return Collections.emptyList();
        }

        return getMenuTree(menus, map, userId, objectType, orgId);
    }
    
    //构建全部菜单及其分组的授权节点
    private List<TreeNodeUtils.Node<ValueMap>> treeMenuResByMenuIds(List<Menu> menus, String userId, String objectType){

        //匹配pid及其可分配的菜单权限值
        String[] menuIds = menus.stream().map(Menu::getMenuId).toArray(String[]::new);
        // The helper returns null for an empty id array, and that is replaced by an empty list so
        // the stream below works.
        List<MenuGroup> menuGroups = listMenuGroupByMenuIds(menuIds);
        if (menuGroups == null) {
            menuGroups = Collections.emptyList();
        }
        Map<String, List<MenuGroup>> map = new HashMap<>();
        Map<String, MenuGroup> menuGroupMap = menuGroups.stream().collect(Collectors.toMap(p -> p.getMenuId() + p.getGroupId(), Function.identity(), (key1, key2) -> key2));
        //获取所有分组
        List<ResourceGroup> resourceGroups = listResourceGroup(null);

        Set<String> menuIdSet = getMenuIdSet();

        for (String menuId : menuIds) {
            if(menuIdSet.contains(menuId)){
                List<MenuGroup> mgList = new ArrayList<>();
                for (ResourceGroup resourceGroup : resourceGroups) {
                    MenuGroup menuGroup = new MenuGroup();
                    menuGroup.setMenuId(menuId);
                    menuGroup.setGroupId(resourceGroup.getGroupId());
                    menuGroup.setGroupCode(resourceGroup.getGroupCode());
                    menuGroup.setGroupName(resourceGroup.getGroupName());
                    MenuGroup mg = menuGroupMap.get(menuId + resourceGroup.getGroupId());
                    menuGroup.setMenuGroupId(mg != null ? mg.getMenuGroupId() : UUID.randomUUID().toString());
                    // Unlike the scoped variant, this has no selfAuth or manage rule. An entry is
                    // disabled only when the menu has no menu group for that resource group.
                    menuGroup.put("disabled", mg == null);
                    mgList.add(menuGroup);
                }
                map.put(menuId, mgList);
            }
        }
        // Authorities are looked up with a null org.
        return getMenuTree(menus, map, userId, objectType, null);
    }

    private boolean hasManageGroup(){
        // The key menuCode only names the bound value; the condition compares group_code with
        // manage. The method returns true when any resource group has that code.
        Map<String, Object> paramMap = ParamMap.create("menuCode", "manage").toMap();
        BeanEntityDef entityDef = super.getEntityDef("K_RESOURCE_GROUP");
        SelectBuilder builder = new SelectBuilder(entityDef, paramMap);
        builder.where("group_code", ConditionBuilder.ConditionType.EQUALS, "menuCode");
        List<ResourceGroup> resourceGroups = super.listForBean(builder.build(), ResourceGroup::new);
        return !resourceGroups.isEmpty();
    }
    
	private List<TreeNodeUtils.Node<ValueMap>> getMenuTree(List<Menu> menus, Map<String, List<MenuGroup>> map, String objectId, String objectType, String orgId) {
        //获取对应的授权值
        List<MenuGroupAuthority> menuGroupAuthorities = authorityService.listAuthority(objectType, orgId, objectId);
        // Authorities are indexed by menuGroupId, and Collectors.toMap throws
        // IllegalStateException if two authorities share one.
        Map<String, MenuGroupAuthority> groupAuthorityMap = menuGroupAuthorities.stream().collect(Collectors.toMap(MenuGroupAuthority::getMenuGroupId, Function.identity()));

        ValueMapList resultList = new ValueMapList();
        // Each menu becomes a flat node with id, title and parentId; TreeNodeUtils links the nodes
        // into a tree by parentId afterwards.
        for(Menu menu : menus){
            ValueMap resultMap = new ValueMap();
            resultMap.put("id",menu.getMenuId());
            resultMap.put("title",menu.getMenuName());
            resultMap.put("parentId",menu.getParentId());
            resultList.add(resultMap);
            List<MenuGroup> menuGroupList = map.get(menu.getMenuId());
            if(menuGroupList == null || menuGroupList.isEmpty()){
                resultMap.put("showGroup",false);
                continue;
            }
            resultMap.put("showGroup",true);
            resultMap.put("groupList", menuGroupList);
            // The MenuGroup objects placed in groupList are updated in place with checked. The
            // value is empty when there is no authority, check when authorityRule is 1, and
            // disabled for any other rule.
            for(MenuGroup menuGroup : menuGroupList){
                MenuGroupAuthority menuGroupAuthority = groupAuthorityMap.get(menuGroup.getMenuGroupId());
                if(menuGroupAuthority == null){
                    menuGroup.put("checked","empty");
                    continue;
                }
                menuGroup.put("checked",menuGroupAuthority.getAuthorityRule() == 1 ? "check" : "disabled");
            }
        }
        List<TreeNodeUtils.Node<ValueMap>> nodes = TreeNodeUtils.formatTreeNode(resultList,"id","title","parentId");
        return nodes;
	}

    /**
     * 查询菜单的分组信息
     * @param menuIds  菜单id
     * @return 菜单分组列表，menuIds为空时返回null
     */
    List<MenuGroup> listMenuGroupByMenuIds(String[] menuIds){
        if(menuIds != null && menuIds.length > 0){
            Map<String, Object> paramMap = ParamMap.create("menuIds", menuIds).toMap();

            BeanEntityDef menuGroupEntity = getEntityDef("K_MENU_GROUP");
            BeanEntityDef resGroupEntity = getEntityDef("K_RESOURCE_GROUP");

            SelectBuilder selectBuilder = new SelectBuilder(paramMap);
            // groupName and groupId come from the resource-group side and the other menu-group
            // fields from mg. Rows are ordered by the groups' order_num.
            selectBuilder.bindFields("rg", BeanDefUtils.includeField(resGroupEntity.getFieldList(), "groupName", "groupId"));
            selectBuilder.bindFields("mg", BeanDefUtils.excludeField(menuGroupEntity.getFieldList(), "groupId"));
            selectBuilder.from("rg", resGroupEntity).leftJoinOn("mg", menuGroupEntity, "groupId")
                    .where().and("mg.menu_id", ConditionBuilder.ConditionType.IN, "menuIds")
                    .orderBy().asc("rg.order_num");
            return super.listForBean(selectBuilder.build(), MenuGroup::new);
        }
        return null;
    }

    /**
     * 查询列表权限的分组信息
     * @param menuGroupIds  菜单分组id
     * @param menuCode  菜单编码
     * @return 菜单分组列表
     */
    private List<MenuGroup> listMenuGroupByIds(String[] menuGroupIds, String menuCode){
        // Null or empty ids return an immutable empty list. Resource group, menu group and menu
        // are inner joined, so a menu group whose group or menu row is missing is not returned.
        // Results are ordered by the group's order_num.
        if(menuGroupIds != null && menuGroupIds.length > 0){
            Map<String, Object> paramMap = ParamMap.create("menuGroupId", menuGroupIds).set("menuCode", menuCode).toMap();

            BeanEntityDef menuGroupEntity = getEntityDef("K_MENU_GROUP");
            BeanEntityDef resGroupEntity = getEntityDef("K_RESOURCE_GROUP");
            BeanEntityDef menuEntity = getEntityDef("K_MENU");

            SelectBuilder selectBuilder = new SelectBuilder(paramMap);
            selectBuilder.bindFields("rg", BeanDefUtils.includeField(resGroupEntity.getFieldList(), "groupName", "groupCode"));
            selectBuilder.bindFields("m", BeanDefUtils.includeField(menuEntity.getFieldList(), "menuCode"));
            selectBuilder.bindFields("mg", menuGroupEntity.getFieldList());
            selectBuilder.from("rg", resGroupEntity).innerJoinOn("mg", menuGroupEntity, "groupId").innerJoinOn("m", menuEntity, "menuId")
                    .where().and("mg.menu_group_id", ConditionBuilder.ConditionType.IN, "menuGroupId")
                    .and("m.menu_code", ConditionBuilder.ConditionType.EQUALS, "menuCode")
                    .orderBy().asc("rg.order_num");
            return super.listForBean(selectBuilder.build(), MenuGroup::new);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Reads every K_MENU_GROUP row on each call and keeps only the distinct menu ids.
     */
    Set<String> getMenuIdSet(){
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef("K_MENU_GROUP"));
        List<MenuGroup> menuGroups = super.listForBean(selectBuilder.build(), MenuGroup::new);
        Set<String> menuIdSet = menuGroups.stream().map(MenuGroup::getMenuId).collect(Collectors.toSet());
        return menuIdSet;
    }

    @Override
    public List<MenuGroup> listAuthorityMenuGroup(String userId, String orgId, String menuCode) {
        // Returns the menu groups the user holds an authority on in this org, narrowed to the menu
        // with the given code. No authorities gives an empty list.
        List<MenuGroupAuthority> authorities = authorityService.listAllAuthority(userId, orgId, true);
        String[] menuGroupIds = authorities.stream().map(MenuGroupAuthority::getMenuGroupId).toArray(String[]::new);

        List<MenuGroup> menuGroups = listMenuGroupByIds(menuGroupIds, menuCode);
        return menuGroups;
    }

}
