/*
 * Declarative Feign client for the remote service named ms-ouser, whose base URL comes from the
 * property client.ms-ouser. listUserOrg sends a GET with the user IDs as the searchUserIds request
 * parameter, and getUserInfo puts a single user ID into the path.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ouser远程服务
 */
@FeignClient(name = "ms-ouser",url = "${client.ms-ouser}")
public interface MsOuserFeignClient {
    /**
     * Interface fields are implicitly public static final, so these are boxed Integer constants
     * shared by all callers.
     */
    Integer ORG_HAS_CHILD = 1,ORG_NOT_CHILD = 2;

    /**
     * 查询用户组织
     */
    @RequestMapping(value="/workbench/user/listUserOrg",method= RequestMethod.GET)
    FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchUserIds") String[] userIds);
    

    /**
     * The userId argument replaces {userId} in the path, and the reply is unwrapped from a
     * FeignDate.
     */
    @RequestMapping(value="/workbench/user/{userId}",method=RequestMethod.GET)
	FeignDate<User> getUserInfo(@PathVariable("userId") String userId);
}
