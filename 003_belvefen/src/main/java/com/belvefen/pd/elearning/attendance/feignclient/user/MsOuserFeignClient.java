/*
 * Reads users from the user service under the same client name and URL property as
 * UserFeignClient. Two endpoints serve all four methods. listUserOrg and listApplyUser both call
 * listUserOrg with different query names. listUser and listUserByUserNames both call listUser but
 * read the reply into different types.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Users and their organisations, from the user service (the same calls as UserFeignClient).
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

    @RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
    UserOrgInfoData listUserOrg(@RequestParam("searchUserIds") String[] userIds);

    @RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
    UserOrgInfoData listApplyUser(@RequestParam("searchOrgName") String orgName);

    @RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
    UserResultModel listUser(@RequestParam(value = "searchName", required = false) String name,
                             @RequestParam(value = "searchUserName", required = false) String userName,
                             @RequestParam(value = "searchPositionClass", required = false) String[] positionClass);

    /**
     * Here the listUser reply is read as FeignListDate of User, which keeps the nested Account,
     * instead of as UserResultModel with flat UserModel rows.
     */
    @RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
    FeignListDate<User> listUserByUserNames(@RequestParam("searchFullUserNames") String[] userNames);
}
