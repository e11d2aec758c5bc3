/*
 * Exposes REST endpoints under /workbench/role that manage roles and their links to menus, menu
 * operations and users. Each handler binds request data into a domain or query object, delegates
 * to RoleService or MenuService, and wraps the outcome in a JSON success, error, map or query
 * envelope. Create and update refuse a role code or name that another role already holds. The user
 * listing first resolves user IDs locally, then asks the remote user service through
 * OrgUserFeignClient for the matching page. Disabling a role's menu operation removes the whole
 * menu link once no enabled operation remains under it.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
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
 * The only fields are the three injected collaborators, so handlers share no per-request state.
 */
@RestController
@RequestMapping("/workbench/role")
@Api(value="角色管理")
public class RoleController {
	
	@Autowired
	private RoleService roleService;
	
	@Autowired
	private MenuService menuService;
	
	/**
	 * Used only by listAssociationUser, to fetch user details for IDs found in the role-user
	 * links.
	 */
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	/**
	 * Role fields are bound from request parameters and checked with the default validation group.
	 * The creator ID comes from the required authService.USERID header, so Spring rejects a
	 * request without that header before the method runs.
	 */
	@PostMapping
	@ApiOperation(value = "新增角色",notes = "新增角色，角色名称不能为空")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID"),
		@ApiImplicitParam(name = "roleName",paramType = "query",value="角色名称"),
		@ApiImplicitParam(name = "roleCode",paramType = "query",value="角色编码"),
		@ApiImplicitParam(name = "roleDesc",paramType = "query",value="角色描述")
	})
	public JsonObject<Role> addRole(@ApiIgnore @Valid Role role,
			@ApiParam(name = "authService.USERID",value="当前用户ID",required = true) @RequestHeader(name="authService.USERID") String userID) {
		
		//角色编码查重
		Role role2 = roleService.getRoleByRoleCode(role.getRoleCode());
		// The code is checked before the name, so a request that clashes on both reports only the
		// code.
		if(role2 != null) {
			return new JsonErrorObject("角色编码为："+role2.getRoleCode()+"的角色已存在");
		}
		
		//角色名称查重
		Role roleByRoleName = roleService.getRoleByRoleName(role.getRoleName());
		if(roleByRoleName != null) {
			return new JsonErrorObject("角色名称为："+roleByRoleName.getRoleName()+"的角色已存在");
		}

		// These server-side values overwrite whatever the client sent: a new role always starts
		// enabled, with the header user as creator and the current time as creation date.
		role.setIsEnable(true);
		role.setCreateUser(userID);
		role.setCreateDate(new Date());
		
		// The same object passed to saveRole is returned in the success body, so any field the
		// service sets on it reaches the caller.
		roleService.saveRole(role);
		return new JsonSuccessObject(role);
	}
	
	@DeleteMapping
	@ApiOperation(value = "删除角色")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleIDs",paramType = "query",value="角色编码数组",required = true,allowMultiple = true)
	})
	public JsonObject<Object> deleteRole(String[] roleIDs) {

		roleService.deleteRole(roleIDs);

		return new JsonSuccessObject();
	}
	
	/**
	 * Validation here uses the Update group, not the default group used on create.
	 */
	@PutMapping
	@ApiOperation(value = "修改角色")
	public JsonObject<Object> updateRole(@Validated(ValidGroups.Update.class) Role role){

		//判断角色编码是否存在(更新判断)
		Role role2 = roleService.getRoleByRoleCode(role.getRoleCode());
		// A match counts as a conflict only when it belongs to a different role. Updating role R1
		// while keeping its own code finds R1 itself, the IDs are equal, and the update goes
		// ahead.
		if(role2 != null && !role2.getRoleID().equals(role.getRoleID())) {
			return new JsonErrorObject("角色编码为："+role2.getRoleCode()+"的角色已存在");
		}
		
		//判断角色名称是否存在(更新判断)
		Role roleByRoleName = roleService.getRoleByRoleName(role.getRoleName());
		if(roleByRoleName != null && !roleByRoleName.getRoleID().equals(role.getRoleID())) {
			return new JsonErrorObject("角色名称为："+roleByRoleName.getRoleName()+"的角色已存在");
		}
		
		// Reached only after both uniqueness checks pass. Unlike addRole, no enable flag, creator
		// or date is set here.
		roleService.updateRole(role);
		
		return new JsonSuccessObject();
	}
	
	/**
	 * The same RoleQuery carries the filters in and goes back out with its result list filled.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询角色列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchRoleName",paramType = "query",value="角色名称")
	})
	public JsonQueryObject<Role> listRole(@ApiIgnore RoleQuery query){
				
		List<Role> roleList = roleService.listRole(query);
		query.setResultList(roleList);
	
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping(value="/{roleID}")
	@ApiOperation(value = "根据角色编码查询角色")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleID",paramType = "path",value="角色编码",required = true)
	})
	public JsonObject<Role> getRole(
			@PathVariable("roleID") String roleID){
		
		Role role = roleService.getRole(roleID);
		
		return new JsonSuccessObject(role);
	}
	
	@GetMapping(value="/listAssociationMenu")
	@ApiOperation(value = "查询角色关联菜单列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchRoleID",paramType = "query",value="角色ID"),
		@ApiImplicitParam(name = "searchMenuName",paramType = "query",value="菜单名称")
	})
	public JsonQueryObject<Object> listAssociationMenu(@ApiIgnore MenuQuery query){
		// The role ID is kept so that each menu's operations are looked up in the context of this
		// role.
		String roleID = query.getSearchRoleID();
		
		//查询菜单
		List<Menu> listMenuByPage = menuService.listMenuByPage(query);
		
		List<MenuModel> models = new ArrayList<MenuModel>();
		// Issues one operation query per menu on the page, so a page of ten menus makes ten
		// further service calls.
		for(Menu menu : listMenuByPage) {
			MenuModel menuModel = new MenuModel();
			menuModel.setMenu(menu);
			MenuOperationQuery mquery = new MenuOperationQuery();
			mquery.setSearchMenuID(menu.getMenuID());
			mquery.setSearchRoleID(roleID);
			//根据菜单ID查询操作方法
			List<MenuOperationModel> listMenuOperationModel = menuService.listMenuOperationModel(mquery);
			
			menuModel.setMenuOpList(listMenuOperationModel);
			models.add(menuModel);
		}
		
		// The menu entities are replaced by MenuModel wrappers, in the same order, each pairing a
		// menu with its operation list.
		query.setResultList(models);
		
		return new JsonQueryObject<>(query);
	}
	
	@PostMapping(value="/associationMenu")
	@ApiOperation(value = "关联菜单")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "menuIDs",paramType = "query",value="菜单编码数组",required = true,allowMultiple = true),
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID",required = true)
	})
	public JsonObject<Object> associationMenu(
			@RequestParam("menuIDs") String[] menuIDs,
			@RequestParam("roleID") String roleID){
		
		// Both parameters are required, so Spring rejects the request before this call when either
		// one is absent.
		roleService.addRoleMenu(menuIDs,roleID);
		
		return new JsonSuccessObject();
	}
	
	/**
	 * Toggles one operation link of a role and then tidies up the menu link, which is kept only
	 * while at least one operation under it stays enabled for that role.
	 */
	@PutMapping("/deleteOperation")
	@ApiOperation(value = "修改角色关联菜单的操作的状态")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "operationID",paramType = "query",value="菜单操作编码",required = true,allowMultiple = true),
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID",required = true),
		@ApiImplicitParam(name = "isEnable",paramType = "query",value="是否有效：true/false",required = true)
	})
	public JsonObject<Object> deleteOperation(
			@RequestParam("operationID") String operationID,
			@RequestParam("roleID") String roleID,
			@RequestParam("isEnable") Boolean isEnable){
		
		//查询角色菜单关联信息
		RoleMenu findRoleMenuByIDs = roleService.findRoleMenuByIDs(operationID, roleID);
		
		// The flag is changed on the fetched link and saved before the listing below, so the
		// listing sees the new state. Listing first would read the old flag and could keep a menu
		// whose last operation was just disabled.
		findRoleMenuByIDs.setIsEnable(isEnable);
		
		//修改角色菜单关联表的状态信息
		roleService.updateRoleMenuState(findRoleMenuByIDs);
		
		// The menu ID comes from the stored link, not from the request, so the check below covers
		// the menu that owns this operation.
		String menuID = findRoleMenuByIDs.getMenuID();
		
		RoleMenuQuery roleQuery = new RoleMenuQuery();
		roleQuery.setSearchMenuID(menuID);
		roleQuery.setSearchRoleID(roleID);
		//根据角色ID,菜单ID查询关联信息
		List<RoleMenu> listRoleMenu = roleService.listRoleMenu(roleQuery);
		
		//查看菜单下是否还有启用的操作
		Boolean isOver = true;
		// Example: a menu has operations A and B, and A is already disabled. Disabling B leaves no
		// link enabled, isOver stays true and the menu link is removed. An empty list also leaves
		// isOver true.
		for(RoleMenu roleMenu : listRoleMenu) {
			if(roleMenu.getIsEnable()) {
				isOver = false;
			}
		}
		
		//如果当前角色没有此菜单下的任何操作，则删除关联该菜单信息
		if(isOver) {
			// deleteRoleMenu takes an array, so the single menu ID is wrapped in a one-element
			// array.
			String[] menuIDs = {menuID};
			//删除角色菜单关联信息
			roleService.deleteRoleMenu(menuIDs,roleID);
		}
		
		return new JsonSuccessObject();
	}
	
	@DeleteMapping(value="/deleteMenu")
	@ApiOperation(value = "删除关联的菜单以及菜单所有的操作")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "menuIDs",paramType = "query",value="菜单编码数组",required = true,allowMultiple = true),
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID",required = true)
	})
	public JsonObject<Object> deleteMenu(
			@RequestParam("menuIDs") String[] menuIDs,
			@RequestParam("roleID") String roleID){
		
			// This is the same service call deleteOperation makes when a menu has no enabled
			// operation left, here applied to every listed menu at once.
			roleService.deleteRoleMenu(menuIDs,roleID);
		
		return new JsonSuccessObject();
	}
	
	@GetMapping(value="/listAssociationUser")
	@ApiOperation(value = "查询角色关联用户列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchRoleId",paramType = "query",value="角色ID",required = true),
		@ApiImplicitParam(name = "searchOrgId",paramType = "query",value="机构ID"),
		@ApiImplicitParam(name = "searchUserName",paramType = "query",value="用户名称"),
		@ApiImplicitParam(name = "searchName",paramType = "query",value="姓名")
	})
	public JsonMapObject listAssociationUser(@ApiIgnore RoleUserQuery query){

		List<String> userIDList = new ArrayList<>();
		// A non-empty role ID takes precedence, and the role code is used only when the ID is null
		// or empty. When neither is given, the list stays empty.
		if(query.getSearchRoleId() != null && !query.getSearchRoleId().equals("")) {
			//根据角色ID查询用户ID
			userIDList = roleService.getUserByRoleID(query.getSearchRoleId());
		}else if(query.getSearchRoleCode() != null && !query.getSearchRoleCode().equals("")) {
			//根据角色编码查询用户ID
			userIDList = roleService.listUserIDByRoleCode(query.getSearchRoleCode());
		}
		// The remote call happens only when some user is linked. Otherwise the response carries
		// the query as it was bound from the request, and no result list is set here.
		if(userIDList != null && !userIDList.isEmpty()) {
			// The remote result replaces query, so the map's result entry holds the remote
			// service's page. The linked IDs go in as searchUserIds to narrow the search to those
			// users, no exclusion list is sent, and the identity code is always the literal ADMIN.
			query = orgUserFeignClient.listUser(query.getSearchOrgId(),query.getSearchName(),query.getSearchUserName(),null,userIDList.toArray(new String[0]), "ADMIN", query.getCurrentPage(), query.getPageSize());
		}

		Map<String,Object> resultMap = new HashMap<String,Object>();
		resultMap.put("result",query);
		// The full list of linked user IDs is returned next to the page, whatever the page size.
		resultMap.put("userIds",userIDList);

		return new JsonMapObject(resultMap);
	}
	
	@GetMapping(value = "/listUserByRoleCode")
	@ApiOperation(value = "查询角色关联菜单列表",notes = "服务间调用")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleCode",paramType = "query",value="角色roleCode",required = true)
	})
	public JsonObject<Object> listUserByRoleCode(@RequestParam("roleCode") String roleCode){
		
		// Returns only user IDs, with no remote user lookup, unlike listAssociationUser.
		List<String> listUserIDByRoleCode = roleService.listUserIDByRoleCode(roleCode);
		
		return new JsonSuccessObject(listUserIDByRoleCode);
	}

	@GetMapping(value="/associationUser")
	@ApiOperation(value = "关联用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIDs",paramType = "query",value="用户编码数组",required = true,allowMultiple = true),
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID",required = true)
	})
	public JsonObject<Object> associationUser(String[] userIDs,String roleID){
		
		// Mapped to GET, so links are created from a plain query string. Parameters are bound
		// without @RequestParam, so absent values reach the service as null.
		roleService.addRoleUser(userIDs, roleID);
		
		return new JsonSuccessObject();
	}

	@DeleteMapping(value="/deleteRoleUser")
	@ApiOperation(value = "删除角色关联用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIDs",paramType = "query",value="用户编码数组",required = true,allowMultiple = true),
		@ApiImplicitParam(name = "roleID",paramType = "query",value="角色ID",required = true)
	})
	public JsonObject<Object> deleteRoleUser(String roleID, String[] userIDs) {
		
		// The service takes the role ID first and the user IDs second.
		roleService.deleteRoleUser(roleID, userIDs);
		
		return new JsonSuccessObject();
	}

	@GetMapping(value="/listRoleIDByUserId")
	@ApiOperation(value="根据用户ID查询角色ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userID",paramType = "query",value="用户ID",required = true)
	})
	public JsonObject<Object> listRoleIDByUserId(String userID) {

		List<String> roleIdList = roleService.listRoleIDByUserId(userID);

		// The list is converted to an Object array before being wrapped in the success body.
		return new JsonSuccessObject(roleIdList.toArray());
	}

	@GetMapping(value = "/listRoleUserByUserIds")
	@ApiOperation(value = "根据用户IDs查询用户角色列表")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户IDs", name = "userIds")
	})
	public JsonObject<Object> listRoleUserByUserIds(@RequestParam("userIds") String[] userIds) {
		List<RoleUserModel> list = roleService.listRoleUserByUserIds(userIds);
		return new JsonSuccessObject(list);
	}

	@GetMapping(value = "/listRoleMenuOpt")
	@ApiOperation(value = "查询角色对应菜单信息")
	public JsonObject<Object> listRoleMenuOpt(HttpServletRequest request,
			@ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required=false) String userID
			){

		// The header is optional here, so userID is null when the header is absent and is passed
		// to the service as is.
		List<RoleMenuOpt> optList = roleService.listRoleMenuOpt(userID);
		return new JsonSuccessObject(optList);
	}

	@PutMapping(value = "/setUserRole")
	@ApiOperation(value = "设置用户角色")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户Id", name = "userId",required=true),
		@ApiImplicitParam(paramType = "query", value = "角色Id", name = "roleId",required=true),
		@ApiImplicitParam(paramType = "query", value = "状态,1启用、2停用", name = "state",required=true)
	})
	public JsonObject<Object> setUserRole(String userId,String roleId,Integer state) {
		
		// The state is forwarded unchanged, so this one call serves both enabling and disabling.
		roleService.setUserRole(userId,roleId,state);
		
		return new JsonSuccessObject();
	}
	@PutMapping(value = "/setUserRoleByCode")
	@ApiOperation(value = "通过角色Code设置用户角色")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户Id", name = "userId",required=true),
		@ApiImplicitParam(paramType = "query", value = "角色Code", name = "roleCodes",required=true),
		@ApiImplicitParam(paramType = "query", value = "状态,1启用、2停用", name = "state",required=true)
	})
	public JsonObject<Object> setUserRoleByCode(String userId,String[] roleCodes,Integer state) {
		
		// Each code is looked up and then applied with the same state, one lookup and one update
		// per code, in array order.
		for(String roleCode:roleCodes) {
			Role roleByRoleCode = roleService.getRoleByRoleCode(roleCode);
			roleService.setUserRole(userId,roleByRoleCode.getRoleID(),state);
		}
		
		
		return new JsonSuccessObject();
	}
	@PutMapping(value = "/setRoleUsers")
	@ApiOperation(value = "设置角色用户关系")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户Id", name = "userIds",required=true,allowMultiple = true),
		@ApiImplicitParam(paramType = "query", value = "角色Id", name = "roleId",required=true)
	})
	public JsonObject<Object> setRoleUsers(String roleId,String[] userIds) {
		
		// Users are linked one call at a time. An empty array returns success without touching any
		// link.
		for(String userId:userIds) {
			//状态1：启用
			roleService.setUserRole(userId, roleId, 1);
		}
		return new JsonSuccessObject();
	}
	@GetMapping(value = "/listRoleUser")
	@ApiOperation(value = "查询用户角色关联列表")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户id", name = "searchUserId",required=true)
	})
	public JsonQueryObject<RoleUserModel> listRoleUser(@ApiIgnore RoleUserQuery query){


		// Like listRole, the bound query is reused as the response, with its result list filled by
		// the service.
		List<RoleUserModel> list = roleService.listRoleUserByQuery(query);

		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
	@GetMapping(value = "/listUserRole")
	@ApiOperation(value = "查询用户角色关联列表")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", value = "用户id", name = "searchUserId",required=true)
	})
	public JsonQueryObject<RoleUserModel> listUserRole(@ApiIgnore RoleUserQuery query){


		// Takes the same request shape as listRoleUser, but its list comes from
		// listUserRoleByQuery.
		List<RoleUserModel> listUserRoleByQuery = roleService.listUserRoleByQuery(query);


		query.setResultList(listUserRoleByQuery);

		return new JsonQueryObject<>(query);
	}
}
