/*
 * Reads and writes the rows of TABLE_MENU_GROUP_AUTHORITY, each giving one object, by type and ID,
 * a rule on one menu group within an optional scope organisation. Writes replace an object's rows:
 * addAuthority deletes them and then batch-adds the new rules, and copyAuthority goes through it.
 * listAllAuthority gathers a user's own rows, then those of his positions from k_position_user and
 * of their benchmarks from k_position. The menu, menu-resource, operation and organisation lists
 * are all derived from that merged set by further queries.
 */
package com.belvefen.kduck.module.authority.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.authority.service.Authority;
import com.belvefen.kduck.module.authority.service.AuthorityRule;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.menu.service.Menu;
import com.belvefen.kduck.module.menu.service.MenuResource;
import com.belvefen.kduck.module.menu.service.MenuService;
import com.belvefen.kduck.module.menugroup.service.MenuGroupAuthority;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.resource.service.ResourceOperate;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The authorities of users, posts, benchmark posts and roles on menu groups (k_menu_group_authority,
 * where the batch authorization writes too), each within a scope organisation. A user's authorities
 * are his own and those of his posts (k_position_user) and of their benchmark posts; a menu group
 * that one of them denies is left out when merged.
 */
@Service
public class AuthorityServiceImpl extends DefaultService implements AuthorityService<Authority> {

    /**
     * Used only to add the menus above the permitted ones in listAuthorityMenus.
     */
    @Autowired
    private MenuService menuService;

    @Override
    public void addAuthorityForRoles(String roleId, AuthorityRule[] menuResRules) {
        // These wrappers store role, post and benchmark-post rows with a null scope; only user
        // rows carry the given organisation.
        addAuthority(TYPE_ROLE, null, roleId, menuResRules);
    }

    @Override
    public void addAuthorityForUsers(String orgId, String userId, AuthorityRule[] menuResRules) {
        addAuthority(TYPE_USER, orgId, userId, menuResRules);
    }

    @Override
    public void addAuthorityForPosts(String postId, AuthorityRule[] menuResRules) {
        addAuthority(TYPE_POST, null, postId, menuResRules);
    }

    @Override
    public void addAuthorityForBenchmarkPost(String benchmarkId, AuthorityRule[] menuResRules) {
        addAuthority(TYPE_BENCHMARK_POST, null, benchmarkId, menuResRules);
    }

    /** Replaces the object's authorities in the scope by the given rules. */
    @Override
    public void addAuthority(String objectType, String scopeOrg, String objectId, AuthorityRule[] menuResRules) {
        // Deleting first makes this a replace, not an append; with null or empty rules the object
        // ends with no rows in that scope.
        delete(objectType, scopeOrg, new String[]{objectId});
        List<MenuGroupAuthority> authorities = new ArrayList<>();
        for (AuthorityRule rule : menuResRules == null ? new AuthorityRule[0] : menuResRules) {
            MenuGroupAuthority authority = new MenuGroupAuthority();
            authority.setMenuGroupId(rule.getMenuGroupId());
            authority.setAuthorityRule(rule.getAuthorityRule());
            authority.setObjectId(objectId);
            authority.setObjectType(objectType);
            authority.setScopeOrgId(scopeOrg);
            authorities.add(authority);
        }
        // Skips the batch insert when there is nothing to add.
        if (!authorities.isEmpty()) {
            super.batchAdd(TABLE_MENU_GROUP_AUTHORITY, authorities);
        }
    }

    @Override
    public List<Authority> listAuthority(String objectType, String scopeOrgId, String objectId) {
        return listAuthority(objectType, scopeOrgId, new String[]{objectId});
    }

    private List<Authority> listAuthority(String objectType, String scopeOrgId, String[] objectIds) {
        // Answers empty without a query, which lets listAllAuthority pass a user with no posts or
        // no benchmarks straight through.
        if (objectIds.length == 0) {
            return new ArrayList<>();
        }
        Map<String, Object> params = ParamMap.create("objectType", objectType).set("scopeOrgId", scopeOrgId)
                .set("objectIds", objectIds).toMap();
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_MENU_GROUP_AUTHORITY), params);
        builder.where().and("OBJECT_TYPE", ConditionType.EQUALS, "objectType")
                .and("SCOPE_ORG_ID", ConditionType.EQUALS, "scopeOrgId")
                .and("OBJECT_ID", ConditionType.IN, "objectIds");
        return super.listForBean(builder.build(), map -> {
            Authority authority = new MenuGroupAuthority(map);
            // Copies the row's own ID under Authority.AUTHORITY_ID so callers can read it by
            // Authority's key, for example to pass it to deleteByAuthIds.
            authority.put(Authority.AUTHORITY_ID, map.get(MenuGroupAuthority.MENU_GROUP_AUTHORITY_ID));
            return authority;
        });
    }

    @Override
    public List<Authority> listPostAuthority(String postId) {
        return listAuthority(TYPE_POST, null, postId);
    }

    @Override
    public List<Authority> listBenchmarkPostAuthority(String benchmarkId) {
        return listAuthority(TYPE_BENCHMARK_POST, null, benchmarkId);
    }

    @Override
    public List<Authority> listUserAuthority(String orgId, String userId) {
        return listAuthority(TYPE_USER, orgId, userId);
    }

    @Override
    public List<Authority> listRoleAuthority(String roleId) {
        return listAuthority(TYPE_ROLE, null, roleId);
    }

    /** The user's own authorities (in the organisation, or in any) and those of his posts. */
    @Override
    public List<Authority> listAllAuthority(String userId, String orgId, boolean isMerge) {
        // A null orgId passes a null scope into the query, as listAuthorityOrgIds and lookups
        // without a scope do.
        List<Authority> all = new ArrayList<>(listAuthority(TYPE_USER, orgId, new String[]{userId}));
        SelectBuilder builder = new SelectBuilder(super.getEntityDef("k_position_user"), ParamMap.create("userId", userId).toMap());
        builder.where().and("USER_ID", ConditionType.EQUALS, "userId");
        // Removes duplicate positions of the user while keeping their order.
        Set<String> postIds = new LinkedHashSet<>();
        for (ValueMap positionUser : super.list(builder.build())) {
            postIds.add(positionUser.getValueAsString("positionId"));
        }
        // Runs even with no posts; the empty array makes listAuthority return at once.
        all.addAll(listAuthority(TYPE_POST, null, postIds.toArray(new String[0])));
        if (!postIds.isEmpty()) {
            SelectBuilder positions = new SelectBuilder(super.getEntityDef("k_position"),
                    ParamMap.create("positionIds", postIds.toArray(new String[0])).toMap());
            positions.where().and("POSITION_ID", ConditionType.IN, "positionIds");
            // Positions without a benchmark are dropped, and positions that share a benchmark ask
            // for it once.
            String[] benchmarkIds = super.list(positions.build()).stream().map(p -> p.getValueAsString("benchmarkId"))
                    .filter(id -> id != null).distinct().toArray(String[]::new);
            all.addAll(listAuthority(TYPE_BENCHMARK_POST, null, benchmarkIds));
        }
        // The unmerged list keeps every row, deny rules included, and may hold the same menu group
        // several times.
        if (!isMerge) {
            return all;
        }
        // A deny from any source removes the whole group. If the user's own row allows group G and
        // one of his posts denies G, every G row, the deny included, is left out. Rows are
        // compared by menu group only, not by scope.
        Set<String> denied = all.stream().filter(a -> DENY.equals(a.getValueAsInteger(Authority.AUTHORITY_RULE)))
                .map(a -> a.getValueAsString(Authority.MENU_GROUP_ID)).collect(Collectors.toSet());
        return all.stream().filter(a -> !denied.contains(a.getValueAsString(Authority.MENU_GROUP_ID)))
                .collect(Collectors.toList());
    }

    /** The menu groups that the user is permitted in the scope organisation (any scope without one). */
    private String[] permittedMenuGroupIds(String userId, String scopeOrgId) {
        // Distinct IDs, since several sources may grant the same group.
        return listAllAuthority(userId, scopeOrgId, true).stream()
                .map(a -> a.getValueAsString(Authority.MENU_GROUP_ID)).distinct().toArray(String[]::new);
    }

    @Override
    public String[] listAuthorityOrgIds(String userId) {
        // Rows without a scope, such as the post and benchmark rows that the wrappers above write,
        // add no organisation.
        return listAllAuthority(userId, null, true).stream().map(a -> a.getValueAsString(Authority.SCOPE_ORG_ID))
                .filter(id -> id != null).distinct().toArray(String[]::new);
    }

    @Override
    public List<Organization> listAuthorityOrg(String userId) {
        String[] orgIds = listAuthorityOrgIds(userId);
        if (orgIds.length == 0) {
            return new ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder(super.getEntityDef("k_organization"), ParamMap.create("orgIds", orgIds).toMap());
        builder.where().and("ORG_ID", ConditionType.IN, "orgIds").orderBy().asc("DATA_PATH");
        return super.listForBean(builder.build(), Organization::new);
    }

    private List<ValueMap> listMenuGroups(String[] menuGroupIds) {
        if (menuGroupIds.length == 0) {
            return new ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder(super.getEntityDef("k_menu_group"), ParamMap.create("ids", menuGroupIds).toMap());
        builder.where().and("MENU_GROUP_ID", ConditionType.IN, "ids");
        return super.list(builder.build());
    }

    /** The permitted menus with the menus above them, below the root menu where one is given. */
    @Override
    public List<Menu> listAuthorityMenus(String userId, String scopeOrgId, String rootMenuId) {
        // Each permitted group's menuId, once each.
        String[] menuIds = listMenuGroups(permittedMenuGroupIds(userId, scopeOrgId)).stream()
                .map(g -> g.getValueAsString("menuId")).distinct().toArray(String[]::new);
        // listPathMenus adds the menus above the permitted ones. With a root given, a menu is kept
        // only when its path holds the root ID followed by "/"; a null or empty root keeps every
        // menu.
        return menuService.listPathMenus(menuIds).stream()
                .filter(m -> rootMenuId == null || rootMenuId.isEmpty()
                        || (m.getMenuPath() != null && m.getMenuPath().contains(rootMenuId + "/")))
                .collect(Collectors.toList());
    }

    /** The permitted menu resources, by the id of their menu. */
    @Override
    public Map<String, List<MenuResource>> listAuthorityMenuRes(String userId, String scopeOrgId) {
        String[] groupIds = permittedMenuGroupIds(userId, scopeOrgId);
        Map<String, List<MenuResource>> result = new LinkedHashMap<>();
        // Each step returns the empty map as soon as there is nothing to look up, so no query runs
        // with an empty ID list.
        if (groupIds.length == 0) {
            return result;
        }
        SelectBuilder groupRes = new SelectBuilder(super.getEntityDef("k_menu_group_resource"), ParamMap.create("ids", groupIds).toMap());
        groupRes.where().and("MENU_GROUP_ID", ConditionType.IN, "ids");
        String[] resIds = super.list(groupRes.build()).stream().map(r -> r.getValueAsString("menuResId")).distinct().toArray(String[]::new);
        if (resIds.length == 0) {
            return result;
        }
        SelectBuilder builder = new SelectBuilder(super.getEntityDef("k_menu_resource"), ParamMap.create("ids", resIds).toMap());
        builder.where().and("MENU_RES_ID", ConditionType.IN, "ids");
        for (MenuResource resource : super.listForBean(builder.build(), MenuResource::new)) {
            // Groups the resources by their menu ID, in the order the query returns them.
            result.computeIfAbsent(resource.getValueAsString(MenuResource.MENU_ID), k -> new ArrayList<>()).add(resource);
        }
        return result;
    }

    /** The permitted menu resources of every scope as operations (resource: the menu). */
    @Override
    public List<ResourceOperate> listAuthOperate(String userId) {
        List<ResourceOperate> operates = new ArrayList<>();
        // A null scope, so permissions from every scope end up in one list.
        for (List<MenuResource> resources : listAuthorityMenuRes(userId, null).values()) {
            for (MenuResource resource : resources) {
                ResourceOperate operate = new ResourceOperate();
                // The resource's own ID becomes the operation ID, and its menu becomes the
                // resource.
                operate.put("operateId", resource.getValueAsString(MenuResource.MENU_RES_ID));
                operate.put("resourceId", resource.getValueAsString(MenuResource.MENU_ID));
                operate.put("operateName", resource.getValueAsString(MenuResource.MENU_RES_NAME));
                operate.put("operateCode", resource.getValueAsString(MenuResource.MENU_RES_CODE));
                operates.add(operate);
            }
        }
        return operates;
    }

    /** Gives the destination objects the source object's authorities in the scope. */
    @Override
    public void copyAuthority(String srcObjectId, String scopeOrgId, String[] destObjectId, String objectType, String srcObjectType) {
        // Reads the source's rows in the same scope that the copies are written to.
        List<Authority> source = listAuthority(srcObjectType, scopeOrgId, srcObjectId);
        // Only the menu group and the rule are carried over; the new rows get the destination's
        // ID, the given type and the scope.
        AuthorityRule[] rules = source.stream().map(a -> {
            AuthorityRule rule = new AuthorityRule();
            rule.put(AuthorityRule.MENU_GROUP_ID, a.getValueAsString(Authority.MENU_GROUP_ID));
            rule.put(AuthorityRule.AUTHORITY_RULE, a.getValueAsInteger(Authority.AUTHORITY_RULE));
            return rule;
        }).toArray(AuthorityRule[]::new);
        // Each destination goes through addAuthority, so its rows in the scope are replaced, and
        // an empty source clears them.
        for (String destId : destObjectId) {
            addAuthority(objectType, scopeOrgId, destId, rules);
        }
    }

    @Override
    public void deleteByAuthIds(String[] authorityIds) {
        // Deletes by the rows' own IDs, as listAuthority exposes them under
        // Authority.AUTHORITY_ID.
        super.delete(TABLE_MENU_GROUP_AUTHORITY, authorityIds);
    }

    @Override
    public void delete(String objectType, String scopeOrgId, String[] objectIds) {
        // Returns before any statement is built when there are no IDs, so callers may pass none.
        if (objectIds == null || objectIds.length == 0) {
            return;
        }
        Map<String, Object> params = ParamMap.create("objectType", objectType).set("scopeOrgId", scopeOrgId)
                .set("objectIds", objectIds).toMap();
        DeleteBuilder builder = new DeleteBuilder(super.getEntityDef(TABLE_MENU_GROUP_AUTHORITY), params);
        // Uses the same conditions and parameters as listAuthority, so a delete removes exactly
        // the rows that a list with these arguments returns.
        builder.where().and("OBJECT_TYPE", ConditionType.EQUALS, "objectType")
                .and("SCOPE_ORG_ID", ConditionType.EQUALS, "scopeOrgId")
                .and("OBJECT_ID", ConditionType.IN, "objectIds");
        super.executeUpdate(builder.build());
    }
}
