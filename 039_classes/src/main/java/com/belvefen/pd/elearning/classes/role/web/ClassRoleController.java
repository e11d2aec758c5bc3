/*
 * Serves one read-only lookup. The request's filter parameters bind into a ClassUserRoleQuery, and
 * ClassRoleService fills the matching ClassUserRole rows. The same query object then comes back
 * wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.role.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleService;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRole;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRoleQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The users holding a role of a class, as the attendance service's leave audit asks for them
 * (MsClassFeignClient.getRoleUserID).
 */
@RestController
@RequestMapping("/workbench/classrole")
@Api(tags = "班级角色")
public class ClassRoleController {

    /**
     * Field-injected by Spring; the controller holds no other state.
     */
    @Autowired
    private ClassRoleService classRoleService;

    @GetMapping("/listClassUserRole")
    @ApiOperation("查询班级角色人员")
    @ApiImplicitParams({
            // The two filters are documented here one by one because the bound query parameter
            // itself is hidden from Swagger by @ApiIgnore.
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchRoleCode", value = "角色编码", paramType = "query")})
    public JsonQueryObject<ClassUserRole> listClassUserRole(@ApiIgnore ClassUserRoleQuery query) {
        // The result rows are stored on the query, so the response wraps the filters and the rows
        // as one object.
        query.setResultList(classRoleService.listClassUserRole(query));
        return new JsonQueryObject<>(query);
    }
}
