/*
 * Feign client for the ms-ouser service, with its base URL taken from property client.ms-ouser;
 * Spring builds the HTTP calls from these declarations. Both listUserOrg overloads call the same
 * GET path and differ only in the query parameters they send.
 */
package com.belvefen.pd.elearning.basic.message.message.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * - @Description:消息 调用系统管理服务的用户接口
 */
@FeignClient(name = "ms-ouser",url="${client.ms-ouser}")
public interface MsOuserFeignClient {

    @RequestMapping(method=RequestMethod.GET, value = "/workbench/user/listUserOrg")
    FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchName") String  searchName,
                                           @RequestParam("searchUserName") String  searchUserName,
                                           @RequestParam("searchOrgName") String  searchOrgName,
                                           @RequestParam("searchPositionClass") String[] searchPositionClass);

    /**
     * Looks users up by ids only, sent as the searchUserIds parameter.
     */
    @RequestMapping(method=RequestMethod.GET, value = "/workbench/user/listUserOrg")
    FeignListDate<UserOrgInfo>  listUserOrg(@RequestParam("searchUserIds") String[] searchUserIds);

    /**
     * Returns a wrapper around a single UserOrgInfo, not a list.
     */
    @RequestMapping(method=RequestMethod.GET, value = "/workbench/user/{userId}")
    FeignDate<UserOrgInfo> getUser(@RequestParam("userId") String userId);
}
