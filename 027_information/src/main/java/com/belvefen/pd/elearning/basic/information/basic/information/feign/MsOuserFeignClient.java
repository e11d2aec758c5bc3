/*
 * Feign client for the MS-OUSER user service at client.ms-ouser, which fetches user records and
 * user organisation data for an array of user IDs.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MS-OUSER", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUser")
    UserResultModel listUser(@RequestParam("searchUserIds")String[] searchUserIds);

    /**
     * The query parameter is named userIds here but searchUserIds in listUser.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
    UserOrgInfoData listUserOrg(@RequestParam("userIds") String[] userIds);
}
