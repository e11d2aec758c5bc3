/*
 * Exposes HTTP endpoints under /workbench/role for creating, editing and listing roles, linking
 * roles to menus and menu operations, and linking roles to users. Each handler binds request
 * parameters into a model or query object and delegates to the injected services. It wraps the
 * outcome in a JsonSuccessObject or JsonErrorObject. List endpoints reuse the incoming query as
 * both input and output: the service returns a list, setResultList stores it on the query, and the
 * same query, with its paging fields, is returned inside a JsonQueryObject. Role code and name
 * uniqueness is checked here, before the service is asked to save or update.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperationQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuService;
import com.belvefen.pd.elearning.basic.roleauth.role.service.Role;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenu;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuOpt;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleService;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUserQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.util.OrgUserFeignClient;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.MenuModel;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.MenuOperationModel;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.RoleUserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The controller holds no per-request fields, only injected collaborators, so concurrent requests
 * share nothing but these services.
 */
@RestController
@RequestMapping(value = "/workbench/role")
@Api(value = "角色管理")
public class RoleController {

    @Autowired
    private RoleService roleService;
    @Autowired
    private MenuService menuService;
    /**
     * Used only by listAssociationUser, which gets a page of users from it by ID.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;

    /**
     * Used only by listRoleUserInfo, which looks up users locally by an ID set instead of going
     * through the Feign client.
     */
    @Autowired
    private UserService userService;

    @PostMapping
    @ApiOperation(value = "新增角色", notes = "新增角色，角色名称不能为空")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
            @ApiImplicitParam(name = "roleName", value = "角色名称", paramType = "query"),
            @ApiImplicitParam(name = "roleCode", value = "角色编码", paramType = "query"),
            @ApiImplicitParam(name = "roleDesc", value = "角色描述", paramType = "query")})
    public JsonObject<Role> addRole(@ApiIgnore @Valid Role role, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {

        //判断角色是否已存在
        Role role2 = roleService.getRoleByRoleCode(role.getRoleCode());
        // Any existing role with the same code rejects the request before anything is written.
        if (role2 != null) {
            return new JsonErrorObject("角色编码为：" + role2.getRoleCode() + "的角色已存在");
        }

        // The name check runs only after the code check passes, so when both collide only the code
        // message is returned.
        Role roleByRoleName = roleService.getRoleByRoleName(role.getRoleName());
        if (roleByRoleName != null) {
            return new JsonErrorObject("角色名称为：" + roleByRoleName.getRoleName() + "的角色已存在");
        }
        // New roles always start enabled, and the creator is taken from the authService.USERID
        // header, so any client-sent values for these fields are overwritten.
        role.setIsEnable(true);
        role.setCreateUser(userID);
        role.setCreateDate(new Date());

        // The Role instance passed to saveRole is the one returned, so any fields saveRole sets on
        // it appear in the response.
        roleService.saveRole(role);
        return new JsonSuccessObject(role);
    }

    @DeleteMapping
    @ApiOperation(value = "删除角色")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "roleIDs", value = "角色编码数组", paramType = "query", required = true, allowMultiple = true)})
    public JsonObject<Object> deleteRole(String[] roleIDs) {
        // The whole array goes to the service in one call, and success is returned whenever that
        // call completes without throwing.
        roleService.deleteRole(roleIDs);
        return new JsonSuccessObject();
    }

    @PutMapping
    @ApiOperation(value = "修改角色")
    public JsonObject<Object> updateRole(@Validated(ValidGroups.Update.class) Role role) {
        // Unlike addRole, a match is allowed if it is the role being updated. For example,
        // renaming role R1 while keeping its code finds R1 itself; the IDs are equal, so the check
        // passes. Only a different role holding the code is rejected.
        Role role2 = roleService.getRoleByRoleCode(role.getRoleCode());
        if (role2 != null && !role2.getRoleID().equals(role.getRoleID())) {
            return new JsonErrorObject("角色编码为：" + role2.getRoleCode() + "的角色已存在");
        }

        // The name is checked by the same rule: only a different role already holding the name is
        // rejected.
        Role roleByRoleName = roleService.getRoleByRoleName(role.getRoleName());
        if (roleByRoleName != null && !roleByRoleName.getRoleID().equals(role.getRoleID())) {
            return new JsonErrorObject("角色名称为：" + roleByRoleName.getRoleName() + "的角色已存在");
        }
        roleService.updateRole(role);
        return new JsonSuccessObject();
    }

    @GetMapping
    @ApiOperation(value = "分页查询角色列表")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "searchRoleName", value = "角色名称", paramType = "query")})
    public JsonQueryObject<Role> listRole(@ApiIgnore RoleQuery query) {

        // The service reads the filter and paging fields from the query, and the results are then
        // stored back on that same object for the response.
        List<Role> roleList = roleService.listRole(query);
        query.setResultList(roleList);
        return new JsonQueryObject(query);
    }

    @GetMapping("/{roleID}")
    @ApiOperation(value = "根据角色编码查询角色")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "roleID", value = "角色编码", paramType = "path", required = true)})
    public JsonObject<Role> getRole(@PathVariable(value = "roleID") String roleID) {
        Role role = roleService.getRole(roleID);
        return new JsonSuccessObject(role);
    }

    @GetMapping("/listAssociationMenu")
    @ApiOperation(value = "查询角色关联菜单列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "searchRoleID", value = "角色ID", paramType = "query"),
            @ApiImplicitParam(name = "searchMenuName", value = "菜单名称", paramType = "query")})
    public JsonQueryObject<Object> listAssociationMenu(@ApiIgnore MenuQuery query) {
        // The role ID does not filter the menu page itself. It only scopes each menu's operation
        // lookup below.
        String roleID = query.getSearchRoleID();
        List<Menu> listMenuByPage = menuService.listMenuByPage(query);

        List<MenuModel> models = new ArrayList<>();

        // This makes one operation query per menu on the page, so a page of 10 menus costs 11
        // service calls. Models keep the page's menu order.
        for (Menu menu : listMenuByPage) {
            MenuModel menuModel = new MenuModel();
            menuModel.setMenu(menu);

            MenuOperationQuery mquery = new MenuOperationQuery();
            mquery.setSearchMenuID(menu.getMenuID());
            mquery.setSearchRoleID(roleID);
            // The operation list for each menu is fetched for the given role, so the same menu
            // page shows different operation data per role.
            List<MenuOperationModel> listMenuOperationModel = menuService.listMenuOperationModel(mquery);
            menuModel.setMenuOpList(listMenuOperationModel);
            models.add(menuModel);
        }

        query.setResultList(models);
        return new JsonQueryObject(query);
    }

    @PostMapping("/associationMenu")
    @ApiOperation(value = "关联菜单")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "menuIDs", value = "菜单编码数组", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query", required = true)})
    public JsonObject<Object> associationMenu(@RequestParam("menuIDs") String[] menuIDs, @RequestParam("roleID") String roleID) {
        // All menu IDs are linked to the role in a single service call.
        roleService.addRoleMenu(menuIDs, roleID);
        return new JsonSuccessObject();
    }

    @PutMapping("/deleteOperation")
    @ApiOperation(value = "修改角色关联菜单的操作的状态")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "operationID", value = "菜单操作编码", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "isEnable", value = "是否有效：true/false", paramType = "query", required = true)})
    public JsonObject<Object> deleteOperation(@RequestParam("operationID") String operationID, @RequestParam("roleID") String roleID,
                                              @RequestParam("isEnable") Boolean isEnable) {

        // The role-menu row is updated before the sibling rows are read below, so the scan sees
        // the new enable state.
        RoleMenu findRoleMenuByIDs = roleService.findRoleMenuByIDs(operationID, roleID);
        findRoleMenuByIDs.setIsEnable(isEnable);
        roleService.updateRoleMenuState(findRoleMenuByIDs);

        //如果操作是false,需要依据菜单ID获取所有的状态都是false的对象进行删除
        String menuID = findRoleMenuByIDs.getMenuID();

        RoleMenuQuery roleQuery = new RoleMenuQuery();
        roleQuery.setSearchMenuID(menuID);
        roleQuery.setSearchRoleID(roleID);
        //根据角色ID和menuID获取所有的menu_roleID,如果isenable都是false,则删除该数据
        List<RoleMenu> listRoleMenu = roleService.listRoleMenu(roleQuery);
        // isOver stays true only when no row for this role and menu is enabled; an empty list also
        // leaves it true. For example, states [false, false] lead to deletion, while [false, true]
        // keep the link.
        Boolean isOver = true;
        for (RoleMenu roleMenu : listRoleMenu) {
            if (roleMenu.getIsEnable()) {
                isOver = false;
            }
        }
        if (isOver) {
            // The whole menu link for this role is removed through the same service call that
            // deleteMenu uses, wrapping the single menu ID in an array.
            String[] menuIDs = {menuID};
            roleService.deleteRoleMenu(menuIDs, roleID);
        }

        return new JsonSuccessObject();
    }

    @DeleteMapping("/deleteMenu")
    @ApiOperation(value = "删除关联的菜单以及菜单所有的操作")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "menuIDs", value = "菜单编码数组", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query", required = true)})
    public JsonObject<Object> deleteMenu(@RequestParam("menuIDs") String[] menuIDs, @RequestParam("roleID") String roleID) {
        // Removes the links for every given menu for this role, including their operations, as the
        // API description states.
        roleService.deleteRoleMenu(menuIDs, roleID);
        return new JsonSuccessObject();
    }

    @GetMapping("/listAssociationUser")
    @ApiOperation(value = "查询角色关联用户列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "searchRoleId", value = "角色ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名称", paramType = "query"),
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query")})
    public JsonMapObject listAssociationUser(@ApiIgnore RoleUserQuery query) {
        List<String> userIDList = new ArrayList<>();
        // A non-empty role ID takes precedence, and the role code is used only when the ID is null
        // or empty. If both are empty, the ID list stays empty.
        if (query.getSearchRoleId() != null && !query.getSearchRoleId().equals("")) {
            userIDList = roleService.getUserByRoleID(query.getSearchRoleId());
        } else if (query.getSearchRoleCode() != null && !query.getSearchRoleCode().equals("")) {
            userIDList = roleService.listUserIDByRoleCode(query.getSearchRoleCode());
        }
        // The query is replaced by the Feign result only when users were found. Otherwise the
        // original query, with no result list set by this method, is returned. The fourth argument
        // is passed as null, and "ADMIN" is passed as a fixed value.
        if (userIDList != null && !userIDList.isEmpty()) {
            //通过用户服务获取分页数据
            query = orgUserFeignClient.listUser(query.getSearchOrgId(), query.getSearchName(),
                    query.getSearchUserName(), null, userIDList.toArray(new String[]{}), "ADMIN",
                    query.getCurrentPage(), query.getPageSize());
        }

        // "result" holds the paged user data, while "userIds" holds every user ID linked to the
        // role, unpaged.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", query);
        resultMap.put("userIds", userIDList);
        return new JsonMapObject(resultMap);
    }

    @GetMapping("/listRoleUserInfo")
    @ApiOperation(value = "查询角色关联用户列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "searchRoleId", value = "角色ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchUserName", value = "用户名称", paramType = "query"),
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query")})
    public JsonObject listRoleUserInfo(@ApiIgnore RoleUserQuery query) {
        //根据RoleId获取用户列表
        List<String> userIDList = new ArrayList<>();
        // Uses the same role ID over role code precedence as listAssociationUser.
        if (query.getSearchRoleId() != null && !query.getSearchRoleId().equals("")) {
            userIDList = roleService.getUserByRoleID(query.getSearchRoleId());
        } else if (query.getSearchRoleCode() != null && !query.getSearchRoleCode().equals("")) {
            userIDList = roleService.listUserIDByRoleCode(query.getSearchRoleCode());
        }
        // Returns the service result directly rather than a paged query wrapper. The org filter is
        // not passed on here, unlike in listAssociationUser.
        if (userIDList != null && !userIDList.isEmpty()) {
            UserQuery<OrgUserModel> uquery = new UserQuery<OrgUserModel>();
            uquery.setPageSize(-1);
            uquery.setSearchUserIds(userIDList.toArray(new String[]{}));
            return new JsonSuccessObject(userService.listUserOrgs(uquery));
        }
        // With no linked users, the response is a success with no payload instead of an empty
        // list.
        return new JsonSuccessObject();
    }

    @GetMapping("/listUserByRoleCode")
    @ApiOperation(value = "查询角色关联菜单列表", notes = "服务间调用")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "roleCode", value = "角色roleCode", paramType = "query", required = true)})
    public JsonObject<Object> listUserByRoleCode(@RequestParam("roleCode") String roleCode) {

        // Returns only user IDs, not user details, for callers that resolve users themselves.
        List<String> listUserIDByRoleCode = roleService.listUserIDByRoleCode(roleCode);

        return new JsonSuccessObject(listUserIDByRoleCode);
    }

    @GetMapping("/associationUser")
    @ApiOperation(value = "关联用户")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userIDs", value = "用户编码数组", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query", required = true)})
    public JsonObject<Object> associationUser(String[] userIDs, String roleID) {
        // userIDs and roleID bind from query parameters by name, since neither has @RequestParam.
        roleService.addRoleUser(userIDs, roleID);
        return new JsonSuccessObject();
    }

    @DeleteMapping("/deleteRoleUser")
    @ApiOperation(value = "删除角色关联用户")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userIDs", value = "用户编码数组", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query", required = true)})
    public JsonObject<Object> deleteRoleUser(String roleID, String[] userIDs) {
        // The parameter order is roleID then userIDs, the reverse of associationUser's service
        // call. Binding is by name, so the order does not affect callers.
        roleService.deleteRoleUser(roleID, userIDs);
        return new JsonSuccessObject();
    }

    @GetMapping("/listRoleIDByUserId")
    @ApiOperation(value = "根据用户ID查询角色ID")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query", required = true)})
    public JsonObject<Object> listRoleIDByUserId(String userID) {
        List<String> roleIdList = roleService.listRoleIDByUserId(userID);
        // The list is converted to an Object array, so the payload serializes as a plain JSON
        // array of IDs.
        return new JsonSuccessObject(roleIdList.toArray());
    }


    @GetMapping("/listRoleUserByUserIds")
    @ApiOperation(value = "根据用户IDs查询用户角色列表")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userIds", value = "用户IDs", paramType = "query")})
    public JsonObject<Object> listRoleUserByUserIds(@RequestParam("userIds") String[] userIds) {

        // userIds is a required request parameter here, so a request without it fails binding
        // before the service is called.
        List<RoleUserModel> list = roleService.listRoleUserByUserIds(userIds);

        return new JsonSuccessObject(list);
    }

    @GetMapping("/listRoleMenuOpt")
    @ApiOperation(value = "查询角色对应菜单信息")
    public JsonObject<Object> listRoleMenuOpt(HttpServletRequest request, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        // The header is optional on this endpoint, so userID may be null when passed to the
        // service. The request parameter is not read.
        List<RoleMenuOpt> optList = roleService.listRoleMenuOpt(userID);
        return new JsonSuccessObject(optList);

    }


    @PutMapping("/setUserRole")
    @ApiOperation(value = "设置用户角色")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userId", value = "用户Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "roleId", value = "角色Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "state", value = "状态,1启用、2停用", paramType = "query", required = true)})
    public JsonObject<Object> setUserRole(String userId, String roleId, Integer state) {
        // state is passed through unchanged. The API description defines 1 as enable and 2 as
        // disable, and no range check is made here.
        roleService.setUserRole(userId, roleId, state);

        return new JsonSuccessObject();
    }

    @PutMapping("/setUserRoleByCode")
    @ApiOperation(value = "通过角色Code设置用户角色")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userId", value = "用户Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "roleCodes", value = "角色Code", paramType = "query", required = true),
            @ApiImplicitParam(name = "state", value = "状态,1启用、2停用", paramType = "query", required = true)})
    public JsonObject<Object> setUserRoleByCode(String userId, String[] roleCodes, Integer state) {
        // Codes are resolved and applied one at a time, so a failure partway leaves the earlier
        // codes already set for the user.
        for (String roleCode : roleCodes) {
            Role roleByRoleCode = roleService.getRoleByRoleCode(roleCode);
            // Each code is first turned into a role ID, because setUserRole works on role IDs
            // rather than codes.
            roleService.setUserRole(userId, roleByRoleCode.getRoleID(), state);
        }

        return new JsonSuccessObject();
    }


    @PutMapping("/setRoleUsers")
    @ApiOperation(value = "设置角色用户关系")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "userIds", value = "用户Id", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "roleId", value = "角色Id", paramType = "query", required = true)})
    public JsonObject<Object> setRoleUsers(String roleId, String[] userIds) {
        // Each user is linked with a fixed state of 1, meaning enable by the API description. This
        // endpoint only grants the role and never disables it.
        for (String userId : userIds) {
            // Calls are made per user, so a failure partway leaves the earlier users already
            // linked.
            roleService.setUserRole(userId, roleId, 1);
        }
        return new JsonSuccessObject();
    }

    @GetMapping("/listRoleUser")
    @ApiOperation(value = "查询用户角色关联列表")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "searchUserId", value = "用户id", paramType = "query", required = true)})
    public JsonQueryObject<RoleUserModel> listRoleUser(@ApiIgnore RoleUserQuery query) {
        // Uses the same query-in, query-out pattern as listRole. The service fills the list and
        // paging comes back on the same query.
        List<RoleUserModel> list = roleService.listRoleUserByQuery(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }

    @GetMapping("/listUserRole")
    @ApiOperation(value = "查询用户角色关联列表")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "searchUserId", value = "用户id", paramType = "query", required = true)})
    public JsonQueryObject<RoleUserModel> listUserRole(@ApiIgnore RoleUserQuery query) {
        // Same shape as listRoleUser, but the list comes from listUserRoleByQuery instead of
        // listRoleUserByQuery.
        List<RoleUserModel> listUserRoleByQuery = roleService.listUserRoleByQuery(query);
        query.setResultList(listUserRoleByQuery);

        return new JsonQueryObject(query);
    }
}
