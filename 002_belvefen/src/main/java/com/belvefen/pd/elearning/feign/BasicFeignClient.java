/*
 * Feign client for the ms-ouser service that declares six GET calls under /workbench/user, each
 * passing its argument as a named query parameter. Two calls look up a user by ID, one by user
 * name and one by zcodeEmail. The remaining two take arrays of user IDs and return list-typed
 * wrappers.
 */
package com.belvefen.pd.elearning.feign;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL comes from the client.ms-ouser property, so requests go to that address rather than
 * being resolved through service discovery by the client name.
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface BasicFeignClient {

    @RequestMapping(value = "/workbench/user/getUserZpk", method = RequestMethod.GET)
    FeignDate<String> getUserZpk(@RequestParam(value = "userID") String userID);

    @RequestMapping(value = "/workbench/user/getUserZcode", method = RequestMethod.GET)
    FeignDate<Map<String, String>> getUserZcode(@RequestParam(value = "userID") String userID);

    @RequestMapping(value = "/workbench/user/getLoginUser", method = RequestMethod.GET)
    FeignDate<Map<String, Object>> getLoginUser(@RequestParam(value = "userName") String userName);

    @RequestMapping(value = "/workbench/user/getUserByZcodeEmail", method = RequestMethod.GET)
    FeignDate<Map<String, Object>> getUserByZcodeEmail(@RequestParam(value = "zcodeEmail") String zcodeEmail);

    /**
     * The parameter name here is searchUserIds, while listZhumuUser sends its IDs as userIDs, so
     * each name must match what the remote endpoint expects.
     */
    @RequestMapping(value = "/workbench/user/listUserOrgs", method = RequestMethod.GET)
    FeignListDate<UserOrgInfo> listUserOrgs(@RequestParam(value = "searchUserIds") String[] searchUserIds);

    @RequestMapping(value = "/workbench/user/listZhumuUser", method = RequestMethod.GET)
    FeignListDate<UserOrgInfo> listZhumuUser(@RequestParam(value = "userIDs") String[] userIDs);
}
