/*
 * Declares a Feign client for the ms-ouser service, whose base URL comes from client.ms-ouser. Its
 * one GET call sends user IDs as searchUserIds and maps the response to FeignListDate of
 * UserOrgInfo.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.user;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

    /**
     * Fields declared in an interface are implicitly public static final, so these two Integer
     * codes are constants shared by every user of the interface.
     */
    Integer ORG_HAS_CHILD = 1;
    Integer ORG_NOT_CHILD = 2;

    /**
      * 根据用户ID集合,返回机构信息集合
      * @param searchUserIds 用户id集合
      * @return 机构信息集合
      */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
    FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchUserIds") String[] searchUserIds);

}
