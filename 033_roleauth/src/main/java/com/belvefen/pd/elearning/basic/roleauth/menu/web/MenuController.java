/*
 * Exposes menu administration as a Spring REST controller under "workbench/menu": creating,
 * updating, deleting and looking up menus, grouped and tree listings, reordering, and the same
 * CRUD for menu operations. Each handler binds request parameters into a Menu, MenuOperation or
 * query object, hands it to the injected MenuService, and wraps the outcome in a JSON envelope.
 * List handlers put the service result back into the incoming query and return that query, so its
 * paging and filter fields travel with the results. The fixed parent ids "GROUP_MENU" and
 * "NOT_GROUP_MENU" are written into new menus or query filters here; the service decides what they
 * select.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonListObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperation;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperationQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuService;
import com.belvefen.pd.elearning.basic.roleauth.menu.web.model.MenuWithNoGroupModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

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

@RequestMapping("workbench/menu")
@RestController
@Api(value = "菜单管理")
public class MenuController {

	/**
	 * The only state the controller holds; every handler delegates to this service and keeps
	 * nothing between requests.
	 */
	@Autowired
	private MenuService menuService;

	/**
	 * 新增菜单
	 * 
	 * @param menu
	 */
	@PostMapping
	@ApiOperation(value = "新增菜单", notes = "菜单名称不能为空")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuName", value = "菜单名称", paramType = "query", required = true),
			@ApiImplicitParam(name = "menuCode", value = "菜单编码", paramType = "query"),
			@ApiImplicitParam(name = "parentMenuId", value = "父级菜单Id", paramType = "query", required = true),
			@ApiImplicitParam(name = "menuIcon", value = "菜单图标", paramType = "query") })
	public JsonObject<Menu> addMenu(@Valid @ApiIgnore Menu menu) {
		// The lookup by code runs before any defaults are applied, so a request rejected as a
		// duplicate returns an error envelope and nothing is saved.
		Menu menu1 = menuService.getMenuByMenuCode(menu.getMenuCode());
		if (menu1 != null) {
			return new JsonErrorObject("菜单编码" + menu.getMenuCode() + ",不能重复");
		}
		// A missing or empty parent id becomes "GROUP_MENU", the same parent value that listMenu
		// forces as its filter, so a menu posted without a parent sits under that marker.
		if (menu.getParentMenuId() == null || menu.getParentMenuId().equals("")) {
			menu.setParentMenuId("GROUP_MENU");
		}
		// Type and visibility are set to 1 whatever the request carried, so clients cannot choose
		// them on creation.
		menu.setMenuType(1);
		menu.setIsShow(1);
		menuService.saveMenu(menu);
		return new JsonSuccessObject(menu);
	}

	/**
	 * 更新菜单
	 * 
	 * @param menu
	 */
	@PutMapping
	@ApiOperation(value = "更新菜单", notes = "菜单名称不能为空")
	public JsonObject<Menu> updateMenu(@Validated(ValidGroups.Update.class) Menu menu) {
		// Validation uses only the Update group, and unlike addMenu there is no duplicate-code
		// check and no parent default before the service call.
		menuService.updateMenu(menu);
		return new JsonSuccessObject(menu);
	}

	/**
	 * 删除菜单
	 * 
	 * @param menuIDs 菜单ID
	 */
	@DeleteMapping
	@ApiOperation(value = "删除菜单")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuIDs", value = "菜单Id", paramType = "query", required = true, allowMultiple = true) })
	public JsonObject<Object> deleteMenu(@RequestParam("menuIDs") String[] menuIDs) {
		// The menuIDs parameter is required, so Spring rejects a request without it before this
		// call; on success the envelope carries no data.
		menuService.deleteMenu(menuIDs);
		return new JsonSuccessObject();
	}

	/**
	 * 根据父菜单ID查询角色未关联的菜单列表
	 * @param query
	 */
	@GetMapping("/listMenuByParentID")
	@ApiOperation(value = "分页查询角色未关联的菜单")
	@ApiImplicitParams({  @ApiImplicitParam(name = "searchMenuName", value = "菜单名称", paramType = "query"),
		@ApiImplicitParam(name = "searchParentMenuId", value = "菜单父级菜单id", paramType = "query"),
		@ApiImplicitParam(name = "searchRoleID", value = "角色ID", paramType = "query")})
	public JsonQueryObject<Menu> listMenuByParentID(@ApiIgnore MenuQuery<Menu> query) {
		// The service result is stored in the same query object, which is returned so the client
		// gets its own filters and paging fields alongside the list.
		List<Menu> listMenuByParentID = menuService.listMenuByParentID(query);
		query.setResultList(listMenuByParentID);
		return new JsonQueryObject(query);
	}
	
	/**
	 * 按菜单分组列出未分组菜单
	 * 
	 * @param menuName
	 * @param menuGroup
	 */
	@GetMapping("/listMenuWithNoGroup")
	@ApiOperation(value = "菜单管理未分组菜单分组列表")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuName", value = "菜单名称", paramType = "query"),
		@ApiImplicitParam(name = "menuGroup", value = "菜单分组", paramType = "query") })
	public JsonListObject<MenuWithNoGroupModel> listMenuWithNoGroup(@RequestParam(required = false) String menuName,@RequestParam(required = false) String menuGroup) {
		// Three cases, in this order: both filters empty gives one entry per group from
		// listMenuGroup; a non-empty group gives one entry for that group only, still filtered by
		// name; otherwise a non-empty name gives one entry per group that listMenuGroupByName
		// returns. For example menuGroup="" and menuName="x" reaches the third case, while
		// menuGroup="g" and menuName="x" stops at the second.
		List<MenuWithNoGroupModel> models = new ArrayList<>();
		//查询条件为空，则查询所有菜单
		if((menuGroup == null  || menuGroup.equals("")) && (menuName == null || menuName.equals(""))) {
			List<String>  listMenuGroup = menuService.listMenuGroup();
			for (String string : listMenuGroup) {
				MenuWithNoGroupModel	menuWithNoGroupModel  = new MenuWithNoGroupModel();
				menuWithNoGroupModel.setTitle(string);
				// Here menuName is null or empty, and it is passed through unchanged, so each
				// group is listed with no name filter.
				List<Menu> listMenuWithNoGroup = menuService.listMenuWithNoGroup(string, menuName);
				menuWithNoGroupModel.setMenuList(listMenuWithNoGroup);
				models.add(menuWithNoGroupModel);
			}
			return new JsonListObject(models);
		}
		//带有菜单分组查询
		if(menuGroup != null  && !(menuGroup.equals(""))) {
			MenuWithNoGroupModel	menuWithNoGroupModel  = new MenuWithNoGroupModel();
			menuWithNoGroupModel.setTitle(menuGroup);
			//查询条件中带有菜单分组,按条件查询
			List<Menu> listMenuWithNoGroup = menuService.listMenuWithNoGroup(menuGroup, menuName);
			menuWithNoGroupModel.setMenuList(listMenuWithNoGroup);
			models.add(menuWithNoGroupModel);
			return new JsonListObject(models);
		}
		//菜单名
		if(menuName != null  && !(menuName.equals(""))) {
			List<String> listMenuGroupByName = menuService.listMenuGroupByName(menuName);
			for (String string : listMenuGroupByName) {
				MenuWithNoGroupModel	menuWithNoGroupModel  = new MenuWithNoGroupModel();
				menuWithNoGroupModel.setTitle(string);
				// The same name is passed again, so each group found by name lists only its menus
				// that match that name.
				List<Menu> listMenuWithNoGroup = menuService.listMenuWithNoGroup(string, menuName);
				menuWithNoGroupModel.setMenuList(listMenuWithNoGroup);
				models.add(menuWithNoGroupModel);
			}
			return new JsonListObject(models);
		}
		return new JsonListObject(models);
	}
	/**
	 * 树查询分组菜单
	 * 
	 * @param query
	 */
	@GetMapping
	@ApiOperation(value = "树查询分组菜单")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchMenuName", value = "菜单名称", paramType = "query")})
	public JsonQueryObject<Menu> listMenu(@ApiIgnore MenuQuery<Menu> query) {
		// Any client-supplied page size and parent filter are overwritten, so only the other bound
		// fields, such as searchMenuName, shape the result.
		query.setPageSize(-1);
		query.setSearchParentMenuId("GROUP_MENU");
		List<Menu> listMenu = menuService.listMenu(query);
		query.setResultList(listMenu);
		return new JsonQueryObject(query);
	}

	/**
	 * 获取当前用户菜单
	 * 
	 * @param userId
	 */
	@GetMapping("/getCurrentMenu")
	@ApiOperation(value = "获取当前用户菜单")
	public JsonObject<Object> getCurrentMenu(
			@ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = true) String userId) {
		// The user id comes from the required header authService.USERID; Spring fails the request
		// before this line when that header is absent.
		List<Menu> menulist = menuService.findMyMenuList(userId);

		return new JsonSuccessObject(menulist);
	}

	/**
	 * 更新菜单父级ID和排序
	 * 
	 * @param menu
	 * @param orderNum
	 */
	@PutMapping("/updateParAndOrder")
	@ApiOperation(value = "更新菜单父级ID和排序")
	@ApiImplicitParams({})
	public JsonObject<Object> updateParAndOrder(@ApiIgnore @Valid Menu menu, @RequestParam("orderNum") Integer orderNum) {
		// The menu is updated first so that moveToRow works against the parent id just stored;
		// reversing the two calls would place the row under the old parent.
		menuService.updateMenu(menu);
		menuService.moveToRow(menu.getParentMenuId(), orderNum, menu.getMenuID());
		return new JsonSuccessObject();
	}
	
    
    /**
     * 修改排序到指定的行
     * @param parentID 父（分组）ID，可不提供
     * @param targetRow 移动到的行数
     * @param sourceID 要移动的数据主键
     */
    @PutMapping("/orderByRow")
    @ApiOperation(value="修改排序到指定的行")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
    	@ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
    	@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public JsonObject<Object> orderNum(@RequestParam(name = "parentID", required =false )String parentID,int targetRow,String sourceID)
    {
    	// This overload moves by row number; targetRow is a primitive int, so a request without it
    	// cannot be bound and fails before reaching the service.
    	menuService.moveToRow(parentID, targetRow, sourceID);
    	return new JsonSuccessObject();
    }
    
    
    /**
     * 修改排序到指定的记录位置
     * @param parentID 父（分组）ID，可不提供
     * @param targetID 移动到的行记录ID
     * @param sourceID 要移动的数据主键
     */
    @PutMapping("/orderByID")
    @ApiOperation(value="修改排序到指定的记录位置")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
    	@ApiImplicitParam(name = "targetID", value = "移动到行的记录ID", paramType = "query"),
    	@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public JsonObject<Object> orderNum(@RequestParam(name = "parentID", required =false )String parentID,String targetID,String sourceID)
    {
    	// This overload is mapped to a different path and moves the source record to the position
    	// of the record with targetID; parentID may be null because it is optional.
    	menuService.moveToRow(parentID, targetID, sourceID);
    	return new JsonSuccessObject();
    }
    
	/**
	 * 查询未分组菜单
	 * @param query
	 */
	@GetMapping("/listNotGroupMenu")
	@ApiOperation(value = "分页查询未分组菜单")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuName", value = "菜单名称", paramType = "query"),
			})
	public JsonQueryObject<Menu> listNotGroupMenu(@ApiIgnore MenuQuery<Menu> query) {
		// Only the parent filter is forced here; unlike listMenu, the client's page size is kept,
		// so this listing can be paged.
		query.setSearchParentMenuId("NOT_GROUP_MENU");
		List<Menu> listMenu = menuService.listMenu(query);
		query.setResultList(listMenu);
		return new JsonQueryObject(query);
	}

	/**
	 * 查询菜单
	 * 
	 * @param menuID
	 */
	@GetMapping("/{menuID}")
	@ApiOperation(value = "查看菜单")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuID", value = "菜单Id", paramType = "path", required = true)})
	public JsonObject<Object> getMenu(@PathVariable("menuID") String menuID) {
		// Whatever the lookup returns is wrapped in a success envelope as is, so an unknown id is
		// not turned into an error here.
		Menu menu = menuService.getMenuByMenuId(menuID);
		return new JsonSuccessObject(menu);
	}
	// 菜单操作
	
	/**
	 * 新增菜单操作
	 * 
	 * @param menu
	 */
	@PostMapping("/addMenuOperation")
	@ApiOperation(value = "新增菜单操作", notes = "菜单名称不能为空")
	@ApiImplicitParams({ @ApiImplicitParam(name = "menuID", value = "菜单Id", paramType = "query", required = true),
		@ApiImplicitParam(name = "opName", value = "操作名称", paramType = "query", required = true),
		@ApiImplicitParam(name = "opCode", value = "操作编码", paramType = "query", required = true),
		@ApiImplicitParam(name = "reqMethod", value = "请求方式", paramType = "query", required = true),
		@ApiImplicitParam(name = "reqUrl", value = "请求路径", paramType = "query", required = true),
	})
	public JsonObject<MenuOperation> addMenuOperation(@Valid @ApiIgnore MenuOperation menu) {
		// The operation is saved after bean validation only; no duplicate-code check is made here,
		// unlike addMenu.
		menuService.saveMenuOperation(menu);
		return new JsonSuccessObject(menu);
	}

	/**
	 * 更新菜单操作
	 * 
	 * @param menu
	 */
	@PutMapping("updateMenuOperation")
	@ApiOperation(value = "更新菜单操作", notes = "菜单Id不能为空")
	public JsonObject<MenuOperation> updateMenuOperation(@Validated(ValidGroups.Update.class) MenuOperation menu) {
		// Validation runs only for the Update group, and the bound object is echoed back after the
		// service call.
		menuService.updateMenuOperation(menu);
		return new JsonSuccessObject(menu);
	}

	/**
	 * 删除菜单操作
	 * 
	 * @param menuIDs 菜单操作ID
	 */
	@DeleteMapping("deleteMenuOperation")
	@ApiOperation(value = "删除菜单操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "operationIDs", value = "菜单操作Id", paramType = "query", required = true, allowMultiple = true) })
	public JsonObject<Object> deleteMenuOperation(String[] menuIDs) {
		// The array has no @RequestParam, so Spring treats it as optional and an absent parameter
		// reaches the service as null.
		menuService.deleteMenuOperation(menuIDs);
		return new JsonSuccessObject();
	}

	/**
	 * 列出菜单操作
	 * @param query
	 */
	@GetMapping("/listMenuOperation")
	@ApiOperation(value = "分页查询菜单操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "opName", value = "操作名称", paramType = "query"),
		@ApiImplicitParam(name = "opCode", value = "操作Code", paramType = "query"),
		@ApiImplicitParam(name = "menuID", value = "菜单ID", paramType = "query"),
		})
	public JsonQueryObject<MenuOperation> listMenuOperation(@ApiIgnore MenuOperationQuery query) {
		// As with the menu listings, the result list is set on the incoming query, and the query
		// is returned so paging and filters come back with it.
		List<MenuOperation> listMenuOperation = menuService.listMenuOperation(query);
		query.setResultList(listMenuOperation);
		return new JsonQueryObject(query);
	}

	/**
	 * 查询操作
	 * 
	 * @param operationID
	 */
	@GetMapping("/getMenuOperation/{operationID}")
	@ApiOperation(value = "查看操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "operationID", value = "操作Id", paramType = "path", required = true)})
	public JsonObject<Object> getMenuOperation(@PathVariable("operationID") String operationID) {
		// The operation is looked up by the path variable and wrapped unchanged, including a null
		// result for an unknown id.
		MenuOperation menu = menuService.getMenuOperationByOperationId(operationID);
		return new JsonSuccessObject(menu);
	}
	
}
