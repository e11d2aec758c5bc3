/*
 * Serves menu trees over HTTP by handing request parameters to MenuService and wrapping the
 * returned node list in a JsonObject. One endpoint builds the tree from a single menu code and the
 * other from an array of menu primary keys. The controller keeps no state of its own beyond the
 * injected service.
 */
package com.belvefen.kduck.module.menu.web;

import com.belvefen.kduck.module.menu.service.Menu;
import com.belvefen.kduck.module.menu.service.MenuService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/menu")
@Api(tags = "菜单")
@ModelResource("菜单")
public class MenuController {

    @Autowired
    private MenuService menuService;

    /**
     * Joined with the class-level "/menu" mapping, this answers at /menu/menu/tree, and menuCode
     * must be present because the request parameter is required by default.
     */
    @GetMapping("/menu/tree")
    @ApiOperation(value = "查询菜单树")
    @ModelOperate(name = "查询菜单树", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name="menuCode", value = "菜单编码", paramType = "query", required = true),
    })
    public JsonObject treeMenu(@RequestParam String menuCode){
        // The String overload of treeMenu yields nodes carrying ValueMap data, while the array
        // overload used below yields Menu data, so the two endpoints return differently shaped
        // node payloads.
        List<TreeNodeUtils.Node<ValueMap>> nodes = menuService.treeMenu(menuCode);
        return new JsonObject(nodes);
    }

    /**
     * 根据指定菜单主键集合查询菜单树，
     * 将 {@link MenuService#treeMenu(String[])} 生成树结构方法转为http接口
     *
     * @param menuIds 菜单主键数组
     * @return 树形结构，主键数组为空时返回空结果
     */
    @GetMapping("/menu/treeByIds")
    @ApiOperation(value = "根据主键数组查询菜单树")
    @ApiImplicitParams({
            @ApiImplicitParam(name="menuIds", value = "菜单主键数组", paramType = "query")
    })
    public JsonObject treeMenuByIds(@RequestParam("menuIds") String[] menuIds){
        // The guard returns before the service is reached, so the array overload never sees an
        // empty or null array from this endpoint.
        if(menuIds == null || menuIds.length == 0)
            return new JsonObject();

        List<TreeNodeUtils.Node<Menu>> nodes = menuService.treeMenu(menuIds);
        return new JsonObject(nodes);
    }
}
