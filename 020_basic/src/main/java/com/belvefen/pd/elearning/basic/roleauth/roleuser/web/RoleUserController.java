/*
 * REST endpoint under /workbench/roleuser that returns the users linked to a role. listRoleUser
 * first asks the role service for the user ids bound to the role code. It then loads those users
 * with one user-service query filtered by the ids, and wraps the list in a success response.
 */
package com.belvefen.pd.elearning.basic.roleauth.roleuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/roleuser")
@Api("角色用户管理")
public class RoleUserController {

    @Autowired
    private RoleService roleService;

    @Autowired
    private UserService userService;


    @GetMapping("/listRoleUser")
    @ApiOperation("查询用户角色关联列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleCode", value = "角色Code", paramType = "query", required = true),
    })
    public JsonObject listRoleUser(String roleCode) {
        List<String> userIds = roleService.listUserIDByRoleCode(roleCode);
        List<User> result = new ArrayList<User>();
        // A null or empty id list skips the user query entirely, so the response then carries an
        // empty list rather than any listing of users.
        if (userIds != null && !userIds.isEmpty()) {
            UserQuery<User> query = new UserQuery<User>();
            query.setSearchUserIds(userIds.toArray(new String[0]));
            // A page size of -1 is passed to the user service together with the id filter, instead
            // of the query's default paging.
            query.setPageSize(-1);
            result = userService.listUser(query);
        }

        // The success wrapper is returned whether or not any user was found.
        return new JsonSuccessObject(result);

    }

}
