/*
 * Exposes the authority service over HTTP under /authority. POST endpoints take object ids as
 * query parameters and a rule array as a JSON body, and pass them to AuthorityService. GET
 * endpoints wrap grants, organization scopes, menus, menu resources and operations in a
 * JsonObject. Write endpoints catch any exception and answer with a JsonObject holding code -1 and
 * the exception's message instead of an HTTP error; on success they return the shared
 * JsonObject.SUCCESS. listAuthorityMenus is the only endpoint that combines calls: it fetches the
 * user's organizations first, then queries menus once per organization and merges the results.
 */
package com.belvefen.kduck.module.authority.web;

import com.belvefen.kduck.module.authority.service.Authority;
import com.belvefen.kduck.module.authority.service.AuthorityRule;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.menu.service.Menu;
import com.belvefen.kduck.module.menu.service.MenuResource;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.resource.service.ResourceOperate;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiOperationSupport;
import io.swagger.annotations.DynamicParameter;
import io.swagger.annotations.DynamicParameters;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 授权管理接口
 */
@RestController
@RequestMapping("/authority")
@Api(tags = "授权管理")
@ModelResource(value = "授权管理")
public class AuthorityController {

    /**
     * Raw type, so the list results are assigned to List<Authority> through an unchecked
     * conversion. The compiler does not check that the elements really are Authority.
     */
    @Autowired
    private AuthorityService authorityService;

    /**
     * Resolved from the property kduck.auth-type when the bean is created. With no value and no
     * default, the controller cannot be created.
     */
    @Value("${kduck.auth-type}")
    private String authType;

    /**
     * 为角色设置权限
     *
     * @param roleId       角色主键
     * @param menuResRules List<MenuResRule>
     * @return 是否成功
     */
    @ApiOperation(value = "为角色设置权限")
    @ModelOperate(name = "为角色设置权限", group = "1")
    @ApiOperationSupport(params = @DynamicParameters(properties = {
            @DynamicParameter(name = "menuResId", value = "资源操作主键", required = true, dataTypeClass = String.class, example = "资源操作主键"),
            @DynamicParameter(name = "authorityRule", value = "授权规则 1：允许，2：拒绝", dataTypeClass = String.class, example = "1：允许，2：拒绝")}), author = "devuser")
    @ApiImplicitParams(@ApiImplicitParam(name = "roleId", value = "角色主键", paramType = "query", required = true))
    @PostMapping("/addAuthorityForRoles")
    public JsonObject addAuthorityForRoles(@RequestParam("roleId") String roleId, @RequestBody AuthorityRule[] menuResRules) {
        // Any exception from the service becomes a failure response. Its message goes straight to
        // the caller and may be null.
        try {
            authorityService.addAuthorityForRoles(roleId, menuResRules);
        } catch (Exception e) {
            // Null data with code -1 marks failure, so callers must read the code rather than
            // expect an HTTP error status.
            JsonObject fail = new JsonObject(null, -1, e.getMessage());
            return fail;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 为用户设置权限
     *
     * @param orgId        机构主键
     * @param userId       用户id
     * @param menuResRules List<MenuResRule>
     * @return 是否成功
     */
    @ApiOperation(value = "为用户设置权限")
    @ModelOperate(name = "为用户设置权限", group = "1")
    @ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "授权范围机构主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true)})
    @PostMapping("/addAuthorityForUsers")
    public JsonObject addAuthorityForUsers(@RequestParam("orgId") String orgId,
                                           @RequestParam("userId") String userId,
                                           @RequestBody AuthorityRule[] menuResRules) {
        // Same failure handling as the role endpoint. orgId scopes the user's grants to one
        // organization.
        try {
            authorityService.addAuthorityForUsers(orgId, userId, menuResRules);
        } catch (Exception e) {
            JsonObject fail = new JsonObject(null, -1, e.getMessage());
            return fail;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 为岗位设置权限
     *
     * @param postId       岗位id
     * @param menuResRules List<MenuResRule>
     * @return 是否成功
     */
    @ApiOperation(value = "为岗位设置权限")
    @ModelOperate(name = "为岗位设置权限", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "postId", value = "岗位主键", paramType = "query", required = true))
    @PostMapping("/addAuthorityForPosts")
    public JsonObject addAuthorityForPosts(@RequestParam("postId") String postId,
                                           @RequestBody AuthorityRule[] menuResRules) {
        // Posts carry no organization scope in this call, unlike users.
        try {
            authorityService.addAuthorityForPosts(postId, menuResRules);
        } catch (Exception e) {
            JsonObject fail = new JsonObject(null, -1, e.getMessage());
            return fail;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 查询单个岗位授权
     *
     * @param postId 岗位id
     * @return 授权列表
     */
    @ApiOperation(value = "查询岗位授权")
    @ModelOperate(name = "查询岗位授权", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "postId", value = "岗位主键", paramType = "query", required = true))
    @GetMapping("/listPostAuthority")
    public JsonObject listPostAuthority(@RequestParam("postId") String postId) {
        // The service result is returned as data unchanged, so an empty list reaches the caller as
        // an empty array.
        List<Authority> authorities = authorityService.listPostAuthority(postId);
        return new JsonObject(authorities);
    }

    /**
     * 查询单个用户授权
     *
     * @param userId 用户id
     * @return 授权列表
     */
    @ApiOperation(value = "查询用户授权")
    @ModelOperate(name = "查询用户授权", group = "1")
    @ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "授权范围机构主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true)})
    @GetMapping("/listUserAuthority")
    public JsonObject listUserAuthority(@RequestParam("orgId") String orgId, @RequestParam("userId") String userId) {
        // Both orgId and userId are required, because a user's grants are kept per scope
        // organization.
        List<Authority> authorities = authorityService.listUserAuthority(orgId, userId);
        return new JsonObject(authorities);
    }

    /**
     * 查询单个角色授权
     *
     * @param roleId 角色id
     * @return 授权列表
     */
    @ApiOperation(value = "查询角色授权")
    @ModelOperate(name = "查询角色授权", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "roleId", value = "角色主键", paramType = "query", required = true))
    @GetMapping("/listRoleAuthority")
    public JsonObject listRoleAuthority(@RequestParam("roleId") String roleId) {
        List<Authority> authorities = authorityService.listRoleAuthority(roleId);
        return new JsonObject(authorities);
    }

    /**
     * 查询用户的分级管理范围
     *
     * @return 机构主键数组
     */
    @ApiOperation(value = "查询用户的分级管理范围，返回机构主键数组")
    @ModelOperate(name = "查询用户的分级管理范围，返回机构主键数组", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true))
    @GetMapping("/listAuthorityOrgIds")
    public JsonObject listAuthorityOrgIds(String userId){
        // userId has no @RequestParam. A missing parameter reaches the service as null instead of
        // being rejected as on the annotated endpoints.
        String[] orgIds = authorityService.listAuthorityOrgIds(userId);
        return new JsonObject(orgIds);
    }
    /**
     * 查询用户的分级管理范围
     *
     * @return 机构对象列表
     */
    @ApiOperation(value = "查询用户的分级管理范围，返回机构对象")
    @ApiImplicitParams(@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true))
    @GetMapping("/listAuthorityOrg")
    public JsonObject listAuthorityOrg(String userId){
        // No empty check here, unlike listAuthorityMenus; whatever the service returns is wrapped
        // as is.
        return new JsonObject(authorityService.listAuthorityOrg(userId));
    }
    /**
     * 获取有权限的菜单主键
     *
     * @return 菜单集合
     */
    @ApiOperation(value = "获取有权限的菜单主键")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "rootMenuId", value = "根菜单主键", paramType = "query", required = true)})
    @GetMapping("/listAuthorityMenus")
    public JsonObject listAuthorityMenus(String userId,String rootMenuId){
        // The user's organization scope decides which organizations are searched for menus.
        List<Organization> organizationList = authorityService.listAuthorityOrg(userId);
        // A user with no organization gets a JsonObject built with no data, not an empty menu
        // list.
        if (organizationList ==null || organizationList.size() == 0){
            return new JsonObject();
        }
        List<String> orgIds = organizationList.stream().map(Organization::getOrgId).collect(Collectors.toList());
        Map<String, Menu> map = new HashMap<>();
        // One listAuthorityMenus call per organization, with that organization as the scope.
        orgIds.forEach(orgId -> {
            List<Menu> menus = authorityService.listAuthorityMenus(userId, orgId,rootMenuId);
            // Keyed by menu id. Two menus with the same id in one organization's list make toMap
            // throw IllegalStateException. Across organizations, putAll lets a later
            // organization's entry replace an earlier one. For example, org A returning m1 and m2
            // and org B returning m2 and m3 yields three menus, with m2 taken from B.
            Map<String, Menu> collect = menus.stream().collect(Collectors.toMap(Menu::getMenuId, Menu::new));
            map.putAll(collect);
        });
        // HashMap values, so the order does not follow the order the service returned.
        Collection<Menu> menus = map.values();
        return new JsonObject(menus);
    }
    /**
     * 获取有权限的菜单操作关系
     *
     * @return 菜单资源映射
     */
    @ApiOperation(value = "获取有权限的菜单操作关系")
    @ModelOperate(name = "获取有权限的菜单操作关系", group = "1")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true)})
    @GetMapping("/listAuthorityMenuRes")
    public JsonObject listAuthorityMenuRes(String userId,String orgId){
        // orgId is passed as the scope organization, and the result maps keys to lists of menu
        // resources as built by the service.
        Map<String, List<MenuResource>> authorityMenuResMap = authorityService.listAuthorityMenuRes(userId, orgId);
        return new JsonObject(authorityMenuResMap);
    }

    /**
     * 查询所有能访问的资源操作
     *
     * @return 资源操作列表
     */
    @ApiOperation(value = "查询所有能访问的资源操作")
    @ModelOperate(name = "查询所有能访问的资源操作", group = "1")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true)})
    @GetMapping("/listAuthOperate")
    public JsonObject listAuthOperate(String userId) {
        // Only userId is passed, so the operations are not narrowed to any organization here.
        List<ResourceOperate> resourceOperates = authorityService.listAuthOperate(userId);
        return new JsonObject(resourceOperates);
    }

    /**
     * 为基准岗位设置权限
     *
     * @param benchmarkId   基准岗位id
     * @param menuResRules List<MenuResRule>
     * @return 是否成功
     */
    @ApiOperation(value = "为基准岗位设置权限")
    @ModelOperate(name = "为基准岗位设置权限", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "benchmarkId", value = "基准岗位主键", paramType = "query", required = true))
    @PostMapping("/addAuthorityForBenchmarkPost")
    public JsonObject addAuthorityForBenchmarkPost(@RequestParam("benchmarkId") String benchmarkId,
                                                  @RequestBody AuthorityRule[] menuResRules) {
        // Same catch-and-wrap failure handling as the other write endpoints.
        try {
            authorityService.addAuthorityForBenchmarkPost(benchmarkId, menuResRules);
        } catch (Exception e) {
            JsonObject fail = new JsonObject(null, -1, e.getMessage());
            return fail;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 查询单个基准岗位授权
     *
     * @param benchmarkId 基准岗位id
     * @return 授权列表
     */
    @ApiOperation(value = "查询基准岗位授权")
    @ModelOperate(name = "查询基准岗位授权", group = "1")
    @ApiImplicitParams(@ApiImplicitParam(name = "benchmarkId", value = "基准岗位主键", paramType = "query", required = true))
    @GetMapping("/listBenchmarkPostAuthority")
    public JsonObject listBenchmarkPostAuthority(@RequestParam("benchmarkId") String benchmarkId) {
        // Read counterpart of addAuthorityForBenchmarkPost, keyed by the benchmark post id alone.
        List<Authority> authorities = authorityService.listBenchmarkPostAuthority(benchmarkId);
        return new JsonObject(authorities);
    }

    /**
     * 查询用户在机构下的所有权限
     *
     * @param userId 用户id
     * @return 授权列表
     */
    @ApiOperation(value = "查询用户在机构下的所有权限")
    @ModelOperate(name = "查询用户在机构下的所有权限", group = "1")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "isMerge", value = "是否排除禁用权限", paramType = "query",dataTypeClass = Boolean.class, required = true)})
    @GetMapping("/listAllAuthority")
    public JsonObject listAllAuthority(@RequestParam("userId") String userId, @RequestParam("orgId") String orgId, @RequestParam("isMerge") Boolean isMerge) {
        // isMerge is unboxed into the service's boolean parameter. It is marked required, so it is
        // present whenever this line runs.
        List<Authority> authorities = authorityService.listAllAuthority(userId, orgId, isMerge);
        return new JsonObject(authorities);
    }
    @GetMapping("/getAuthorityType")
    @ApiOperation(value = "获取授权类型")
    public JsonObject getAuthorityType(){
        // Returns the configured string unchanged.
        return new JsonObject(authType);
    }
}
