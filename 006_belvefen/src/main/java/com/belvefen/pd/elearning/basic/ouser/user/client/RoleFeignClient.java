/*
 * Feign client for the basic service, with its base URL taken from property client.ms-basic. A GET
 * sends the user IDs as the userIds request parameter and returns a role-user result model for
 * those users.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;

import com.belvefen.pd.elearning.basic.ouser.user.web.model.RoleUserResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface RoleFeignClient {

    @RequestMapping(value = "/workbench/role/listRoleUserByUserIds", method = RequestMethod.GET)
    RoleUserResultModel listRoleUserByUserIds(@RequestParam("userIds") String[] userIds);
}
