/*
 * Exposes HTTP endpoints under /menu/group to maintain resource groups, assign groups to menus,
 * attach operations to menu groups and read authorization menu trees. Most handlers pass request
 * data straight to MenuGroupService and return JsonObject.SUCCESS or the wrapped result. The
 * authorization handlers read the acting user from AuthUserThreadLocal. Several also use
 * AuthorityService and OrganizationService to work out which organizations that user manages
 * before querying MenuGroupService. The two assignment list endpoints bundle their data with the
 * resource group list, so one response carries both the groups and the assignments.
 */
package com.belvefen.kduck.module.menugroup.web;

import com.belvefen.kduck.auth.AuthUserInfo;
import com.belvefen.kduck.auth.AuthUserThreadLocal;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.menugroup.service.MenuGroup;
import com.belvefen.kduck.module.menugroup.service.MenuGroupBatch;
import com.belvefen.kduck.module.menugroup.service.MenuGroupResourceBatch;
import com.belvefen.kduck.module.menugroup.service.MenuGroupService;
import com.belvefen.kduck.module.menugroup.service.ResourceGroup;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.kduck.web.swagger.ApiParamRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/menu/group")
@Api(tags = "菜单分组及相关授权")
public class MenuGroupController {

    /**
     * These three injected services are the controller's only state, so each request works solely
     * through them.
     */
    @Autowired
    private MenuGroupService menuGroupService;
    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private OrganizationService organizationService;

    @ApiOperation("新增资源分组")
    @ApiParamRequest(value = {
            @ApiField(name = "groupName", value = "分组名称"),
            @ApiField(name = "groupType", value = "分组类型: 1系统分组，2自定义分组"),
            @ApiField(name = "groupCode", value = "分组编码"),
            @ApiField(name = "orderNum", value = "排序")
    })
    @PostMapping("/add")
    public JsonObject addResourceGroup(@ApiIgnore ResourceGroup resourceGroup){

        // The group is bound from form or query parameters rather than a JSON body, and it is
        // passed on with no validation in the controller.
        menuGroupService.addResourceGroup(resourceGroup);
        return JsonObject.SUCCESS;
    }
    @ApiOperation(value = "删除资源分组")
    @ApiParamRequest(@ApiField(name = "ids", value = "分组IDs", allowMultiple = true))
    @DeleteMapping("/delete")
    public JsonObject deleteResourceGroup(String[] ids){

        // Spring binds ids from repeated or comma-separated parameters, and the array goes to the
        // service as received; when the parameter is absent, that is null.
        menuGroupService.deleteResourceGroup(ids);
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "更新资源分组")
    @ApiParamRequest(value = {
            @ApiField(name = "groupId", value = "分组ID"),
            @ApiField(name = "groupName", value = "分组名称"),
            @ApiField(name = "groupCode", value = "分组编码"),
            @ApiField(name = "groupType", value = "分组类型: 1系统分组，2自定义分组"),
            @ApiField(name = "orderNum", value = "排序")
    })
    @PutMapping("/update")
    public JsonObject deleteResourceGroup(@ApiIgnore ResourceGroup resourceGroup){

        // This handler shares the name deleteResourceGroup with the DELETE endpoint, which Java
        // allows because the parameter types differ, but it performs an update through PUT.
        menuGroupService.updateResourceGroup(resourceGroup);
        return JsonObject.SUCCESS;
    }

    @ApiOperation("菜单资源详情")
    @ApiParamRequest(@ApiField(name = "groupId", value = "分组ID"))
    @GetMapping("/get")
    public @ApiJsonResponse(code = "K_RESOURCE_GROUP") JsonObject getResourceGroup(String groupId){

        // The result is wrapped as returned, and the controller has no not-found branch of its
        // own.
        ResourceGroup resourceGroup =  menuGroupService.getResourceGroup(groupId);
        return new JsonObject(resourceGroup);
    }

    @ApiOperation(value = "查询资源分组")
    @GetMapping("/list")
    public @ApiJsonResponse(isArray = true, code = "K_RESOURCE_GROUP") JsonObject listResourceGroup(
            @ApiIgnore Map<String, Object> conditionMap){

        // The request parameters arrive as a map and become the service filter, whereas the two
        // list endpoints below pass null instead of a filter.
        List<ResourceGroup> resourceGroupList = menuGroupService.listResourceGroup(conditionMap);
        return new JsonObject(resourceGroupList);
    }

    @ApiOperation("保存菜单分组")
    @ApiJsonRequest(value = {
            @ApiField(name = "menuId", value = "菜单ID"),
            @ApiField(name = "menuGroups[].groupId", value = "分组ID")
    })
    @PostMapping("/menuGroup/save")
    public JsonObject saveMenuGroup(@RequestBody MenuGroupBatch[] menuGroupBatch){

        // The body must be a JSON array of batches, each pairing a menu with its groups as
        // documented above.
        menuGroupService.saveMenuGroup(menuGroupBatch);
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "查询菜单分组")
    @GetMapping("/menuGroup/list")
    public @ApiJsonResponse(value = {
            @ApiField(name = "resourceGroups[].groupId", value = "分组ID"),
            @ApiField(name = "resourceGroups[].groupName", value = "分组名称"),
            @ApiField(name = "resourceGroups[].groupType",
                    value = "分组类型: 1系统分组，2自定义分组", dataType = "int"),
            @ApiField(name = "resourceGroups[].orderNum", value = "排序", dataType = "int"),
            @ApiField(name = "menuGroups[].menuId", value = "菜单ID"),
            @ApiField(name = "menuGroups[].groups[].menuGroupId", value = "菜单分组ID"),
            @ApiField(name = "menuGroups[].groups[].groupId", value = "分组ID"),
    }) JsonObject listMenuGroup(){
        // The two reads are independent, and the map built from them puts the group list under
        // "resourceGroups" and the menu assignments under "menuGroups".
        List<MenuGroupBatch> menuGroupList = menuGroupService.listMenuGroup();
        List<ResourceGroup> resourceGroupList =  menuGroupService.listResourceGroup(null);
        Map<String, Object> returnJson =
                ParamMap.create("resourceGroups", resourceGroupList).set("menuGroups", menuGroupList).toMap();

        return new JsonObject(returnJson);
    }

    @ApiOperation(value = "保存菜单分组操作")
    @ApiParamRequest( @ApiField(name = "menuId", value = "菜单ID"))
    @ApiJsonRequest( value = {
            @ApiField(name = "menuResId", value = "资源分组ID"),
            @ApiField(name = "groups[].groupId", value = "资源分组ID"),
            @ApiField(name = "groups[].menuGroupId",
                    value = "菜单操作ID,如果是新的菜单分组操作，则该属性可为null"),
    })
    @PostMapping("/menuGroup/resource/save")
    public JsonObject saveMenuGroupResource(String menuId,
            @RequestBody MenuGroupResourceBatch[] menuGroupResourceBatch){

        // menuId comes from the query string while the batches come from the JSON body, so a
        // caller must send both for the save to be scoped to the right menu.
        menuGroupService.saveMenuGroupResource(menuId, menuGroupResourceBatch);

        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "查询菜单分组操作")
    @ApiParamRequest( @ApiField(name = "menuId", value = "菜单ID"))
    @ApiJsonResponse(value = {
            @ApiField(name = "resourceGroups[].groupId", value = "分组ID"),
            @ApiField(name = "resourceGroups[].groupName", value = "分组名称"),
            @ApiField(name = "resourceGroups[].groupType",
                    value = "分组类型: 1系统分组，2自定义分组", dataType = "int"),
            @ApiField(name = "resourceGroups[].orderNum", value = "排序", dataType = "int"),
            @ApiField(name = "menuGroupResources[].menuResId", value = "菜单操作ID"),
            @ApiField(name = "menuGroupResources[].menuResName", value = "菜单操作名称"),
            @ApiField(name = "menuGroupResources[].groups[].menuGroupId", value = "菜单分组ID"),
            @ApiField(name = "menuGroupResources[].groups[].groupResId", value = "菜单分组操作ID"),
            @ApiField(name = "menuGroupResources[].groups[].menuResId", value = "菜单资源ID"),
            @ApiField(name = "menuGroupResources[].groups[].groupId", value = "资源分组ID"),
    })
    @GetMapping("/menuGroup/resource/list")
    public JsonObject  listMenuGroupResource(@RequestParam("menuId") String menuId){

        // The result pairs the full group list with this menu's operation assignments under
        // "resourceGroups" and "menuGroupResources".
        List<ResourceGroup> resourceGroupList =  menuGroupService.listResourceGroup(null);
        List<MenuGroupResourceBatch> menuGroupResourceList =  menuGroupService.listMenuGroupResource(menuId);
        Map<String, Object> returnJson =
                ParamMap.create("resourceGroups", resourceGroupList)
                        .set("menuGroupResources", menuGroupResourceList).toMap();

        return new JsonObject(returnJson);
    }

    @GetMapping(value = "/authority/treeMenuGroupByUser")
    @ApiOperation(value = "查询用户分级授权菜单树（包含选中状态）")
    @ModelOperate(name = "查询用户分级授权菜单树", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name="userId", value = "被加授权的用户ID", paramType = "query", required = true),
            @ApiImplicitParam(name="orgId", value = "当前机构主键", paramType = "query", required = true)
    })
    public JsonObject treeMenuGroupByUser(@RequestParam("userId") String userId,
                                        @RequestParam("orgId") String orgId){
        // The acting user comes from the thread-bound auth info, while the userId parameter names
        // the user being granted rights, so these are two different people.
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
        User user = authUserInfo.getUser();


        //1.根据当前机构主键 获取当前机构机构对象
        Organization organization = organizationService.getOrganization(orgId);
        //2.查询用户权限范围的机构及子机构(为了获取dataPath)
        List<Organization> list = authorityService.listAuthorityOrg(user.getUserId());
        //3.将其作为查询条件 查询树结构信息和选中状态
        String[] orgIds = list.stream()
                .filter(item -> organization.getDataPath().contains(item.getOrgId()))
                .map(Organization::getOrgId).toArray(String[]::new);
        // orgIds keeps only the managed organizations whose id occurs as text inside the chosen
        // organization's dataPath. For example, with dataPath "/a/b/c" and managed orgs a and d,
        // only a passes the filter. The service then receives the acting user, the chosen org, the
        // target user, the fixed type "user" and that filtered array.
        List<TreeNodeUtils.Node<ValueMap>> nodes = menuGroupService.treeMenuGroup(user.getUserId(),orgId,userId,"user",orgIds);

        return new JsonObject(nodes);
    }

    @GetMapping(value = "/authority/isSelfAuth")
    @ApiOperation(value = "是否为自己的权限")
    @ModelOperate(name = "是否为自己的权限", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name="objectId", value = "授权对象主键", paramType = "query", required = true),
            @ApiImplicitParam(name="objectType", value = "授权对象类型", paramType = "query", required = true),
            @ApiImplicitParam(name="orgId", value = "当前机构主键", paramType = "query", required = true),
            @ApiImplicitParam(name="scopeOrgId", value = "管理范围机构主键", paramType = "query", required = true)
    })
    public JsonObject isSelfAuth(@RequestParam("objectId") String objectId,
                                 @RequestParam("objectType") String objectType,
                                 @RequestParam("orgId") String orgId,
                                 @RequestParam("scopeOrgId") String scopeOrgId){
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();

        User user = authUserInfo.getUser();

        // The scope organization arrives as one string, so this uses the single-scope overload of
        // isSelfAuth, and the boolean itself becomes the response data.
        boolean selfAuth = menuGroupService.isSelfAuth(user.getUserId(), orgId, objectId, objectType, scopeOrgId);

        return new JsonObject(selfAuth);
    }

    @GetMapping(value = "/authority/treeMenuGroupByPost")
    @ApiOperation(value = "查询自定义岗位分级授权菜单树（包含选中状态）")
    @ModelOperate(name = "查询自定义岗位分级授权菜单树", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name="postId", value = "用户主键", paramType = "query", required = true)
    })
    public JsonObject treeMenuGroupByPost(@RequestParam("postId") String postId){
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();

        User user = authUserInfo.getUser();

        //查询用户权限范围的机构及子机构
        List<Organization> list = authorityService.listAuthorityOrg(user.getUserId());

        String[] orgRootNodes  = list.stream().map(Organization::getOrgId).toArray(String[]::new);
        // Unlike the user tree, every managed organization is passed with no filtering by a chosen
        // org. orgId is null here and the type is fixed as "post".
        List<TreeNodeUtils.Node<ValueMap>> nodes = menuGroupService.treeMenuGroup(user.getUserId(),null,postId,"post",orgRootNodes);

        return new JsonObject(nodes);
    }

    @GetMapping(value = "/authority/treeMenuGroupByRole")
    @ApiOperation(value = "查询角色所有授权菜单树（包含选中状态）")
    @ModelOperate(name = "查询角色所有授权菜单树", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name="roleId", value = "角色主键", paramType = "query", required = true)
    })
    public JsonObject treeMenuGroupByRole(@RequestParam("roleId") String roleId){
        // Role trees ignore the acting user and organizations and use the two-argument overload
        // with the fixed type "role".
        List<TreeNodeUtils.Node<ValueMap>> nodes = menuGroupService.treeMenuGroup(roleId,"role");
        return new JsonObject(nodes);
    }

    @GetMapping(value = "/authority/treeMenuGroupByBenchmarkPost")
    @ApiOperation(value = "查询基准岗位所有授权菜单树（包含选中状态）")
    @ModelOperate(name = "查询基准岗位所有授权菜单树", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name="benchmarkPostId", value = "基准岗位主键", paramType = "query", required = true)
    })
    public JsonObject treeMenuGroupByBenchmarkPost(@RequestParam("benchmarkPostId") String benchmarkPostId){
        // The benchmark-post tree uses the same two-argument overload with the fixed type
        // "benchmarkpost".
        List<TreeNodeUtils.Node<ValueMap>> nodes = menuGroupService.treeMenuGroup(benchmarkPostId,"benchmarkpost");
        return new JsonObject(nodes);
    }

    @GetMapping(value = "/authority/listAuthorityMenuGroup")
    @ApiOperation(value = "根据菜单编码查询授权菜单内的分组")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgId", value = "机构节点ID", paramType = "query"),
            @ApiImplicitParam(name="menuCode", value = "菜单编码", paramType = "query", required = true)
    })
    public JsonObject listAuthorityMenuGroup(@RequestParam(value = "orgId",required = false) String orgId,
                                             @RequestParam(value = "menuCode") String menuCode){
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
        User user = authUserInfo.getUser();

        //查询用户具备管理权限机构数据
        List<Organization> organizationList = authorityService.listAuthorityOrg(user.getUserId());
        // The ids are gathered into a List so they can be filtered again below when an
        // organization is chosen.
        List<String> orgIds = organizationList.stream().map(Organization::getOrgId).collect(Collectors.toList());
        //过滤掉管理机构不在当前选择机构范围内的数据
        if(orgId!=null&&!orgId.equals("")){
            // When orgId is non-empty, only managed orgs whose id equals a whole segment of the
            // chosen org's slash-separated dataPath survive. For example, "/a/b/c" yields the
            // segments a, b and c, so managed orgs a and d reduce to a. This compares whole
            // segments, whereas the user tree endpoint above uses a substring check.
            Organization organization = organizationService.getOrganization(orgId);
            String[] orgIdArr = organization.getDataPath().split("/");
            List<String> orgIdList = Arrays.asList(orgIdArr);
            orgIds =orgIds.stream().filter(item -> orgIdList.contains(item)).collect(Collectors.toList());
        }

        // A LinkedHashMap keyed by groupId merges the per-organization results. A group found
        // under several orgs appears once, keeps the position where it was first seen, and holds
        // the value from the last org that returned it.
        LinkedHashMap<String, MenuGroup> map = new LinkedHashMap<>();
        orgIds.forEach(id -> {
            // There is one service call per remaining organization, so an empty orgIds list makes
            // no calls and returns an empty collection.
            List<MenuGroup> menuGroups1 = menuGroupService.listAuthorityMenuGroup(user.getUserId(),id,menuCode);
            // Collectors.toMap throws IllegalStateException if one organization's list holds two
            // groups with the same groupId. MenuGroup::new needs a MenuGroup constructor that
            // takes a MenuGroup.
            Map<String, MenuGroup> menuGroupMap = menuGroups1.stream().collect(Collectors.toMap(MenuGroup::getGroupId, MenuGroup::new));
            map.putAll(menuGroupMap);
        });
        // The response is the map's value view, in the insertion order set by the merge above.
        Collection<MenuGroup> menuGroups = map.values();
        return new JsonObject(menuGroups);
    }
}
