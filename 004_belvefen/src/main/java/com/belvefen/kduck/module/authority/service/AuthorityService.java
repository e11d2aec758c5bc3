/*
 * Declares the authority contract: granting menu-group rules to roles, users, posts and benchmark
 * posts, listing those grants, and listing the organizations, menus, menu resources and operations
 * a user can reach, plus copying and deleting grants. The type parameter T is the element type of
 * every grant list. The constants give the two table names, the allow and deny rule values, and
 * the object-type strings that addAuthority, listAuthority, copyAuthority and delete take as
 * objectType.
 */
package com.belvefen.kduck.module.authority.service;

import com.belvefen.kduck.module.menu.service.Menu;
import com.belvefen.kduck.module.menu.service.MenuResource;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.resource.service.ResourceOperate;
import com.belvefen.kduck.remote.annotation.ProxyService;

import java.util.List;
import java.util.Map;

/**
 * 定义权限服务接口
 *
 */
@ProxyService(serviceName = "authorityService")
public interface AuthorityService<T> {

    /**
     * Table name the batch service uses for its menu-group grant rows, both when selecting and
     * when inserting.
     */
    static final String TABLE_MENU_GROUP_AUTHORITY = "k_menu_group_authority";

    static final String TABLE_AUTHORITY = "k_authority";

    /**
     * Rule value for allow. The controller's API docs describe authorityRule 1 as allow and 2 as
     * deny.
     */
    static final Integer PERMIT = 1;

    static final Integer DENY = 2;

    /**
     * Object-type string stored in the object_type column; the batch service accepts only the four
     * TYPE_ values.
     */
    static final String TYPE_USER = "user";

    static final String TYPE_ROLE = "role";

    static final String TYPE_POST = "post";

    static final String TYPE_BENCHMARK_POST = "benchmarkpost";

    public void addAuthorityForRoles(String roleId, AuthorityRule[] menuResRules);

    public void addAuthorityForUsers(String orgId, String userId, AuthorityRule[] menuResRules);

    public void addAuthorityForPosts(String postId, AuthorityRule[] menuResRules);

    public void addAuthorityForBenchmarkPost(String benchmarkId, AuthorityRule[] menuResRules);

    /**
     * objectType takes one of the TYPE_ strings, and scopeOrg limits the grant to one
     * organization.
     */
    public void addAuthority(String objectType, String scopeOrg, String objectId, AuthorityRule[] menuResRules);

    public List<T> listAuthority(String objectType, String scopeOrgId, String objectId);

    public List<T> listPostAuthority(String postId);

    public List<T> listBenchmarkPostAuthority(String benchmarkId);

    public List<T> listUserAuthority(String orgId, String userId);

    public List<T> listRoleAuthority(String roleId);

    public String[] listAuthorityOrgIds(String userId);

    public List<Organization> listAuthorityOrg(String userId);

    public List<Menu> listAuthorityMenus(String userId, String scopeOrgId, String rootMenuId);

    public Map<String, List<MenuResource>> listAuthorityMenuRes(String userId, String scopeOrgId);

    public List<ResourceOperate> listAuthOperate(String userId);

    /**
     * The controller's API docs describe isMerge as whether to exclude denied rules.
     */
    public List<T> listAllAuthority(String userId, String orgId, boolean isMerge);

    public void copyAuthority(String srcObjectId, String scopeOrgId, String[] destObjectId, String objectType, String srcObjectType);

    public void deleteByAuthIds(String[] authorityIds);

    /**
     * Removes the grants of one object type for the listed ids within the scope organization. The
     * batch service calls it before inserting new rows.
     */
    public void delete(String objectType, String scopeOrgId, String[] objectIds);
}
