/*
 * Declares a Spring Cloud Feign client for the organization and user service at the
 * client.ms-ouser address. It looks up organizations by ID or by parent, user IDs by a profession
 * string, and user records by position class and ID or by a query object. Each lookup is a
 * synchronous HTTP call that returns a response wrapper such as OrgInfoData, ListStringModel or
 * FeignListDate.
 */
package com.belvefen.pd.elearning.check.client.ouser;

import com.belvefen.pd.elearning.check.client.ListStringModel;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OuserFeignClient {

    /**
     * 查询组织
     * @param searchOrgIds
     * @return
     */
    @RequestMapping(
            value = "/workbench/orguser/listOrg",
            method = RequestMethod.GET
    )
    OrgInfoData listOrgInfo(@RequestParam("searchOrgIds") String[] searchOrgIds);


    /**
     * Although the call is a POST, the profession filter is sent as a request parameter, not in
     * the body.
     */
    @RequestMapping(
            value = "/workbench/orguser/listUserID",
            method = RequestMethod.POST
    )
    ListStringModel listUserID(@RequestParam("orgProfessions") String orgProfessions);

    /**
     * 获取人员(UID,name,组织机构id)
     * @return
     */
    @RequestMapping(
            value = "/workbench/user/listUser",
            method = RequestMethod.GET
    )
    UserResultModel listUserInfo(@RequestParam("searchPositionClass") String[] searchPositionClass,@RequestParam("searchUserIds") String[] searchUserIds);

    /**
     * Uses the same path as listUserInfo but with POST, so the server tells the two apart by HTTP
     * method. The OrgCheckModel list is passed as a request parameter rather than a body, and the
     * answer is read as OrgInfoData.
     */
    @RequestMapping(
            value = "/workbench/user/listUser",
            method = RequestMethod.POST
    )
    OrgInfoData listOrgCreateClassNum(@RequestParam("orgChecks") List<OrgCheckModel> orgChecks);

    /**
     * searchParentId picks the parent organization, and searchHasChild is an Integer flag sent as
     * given. The response type is OldOrgInfoData, not the OrgInfoData used by listOrgInfo.
     */
    @RequestMapping(
            value = "/workbench/organization/listChildOrg",
            method = RequestMethod.GET
    )
    OldOrgInfoData listChildOrg(@RequestParam("searchParentId") String searchParentId,@RequestParam("searchHasChild") Integer searchHasChild);

    /**
     * 获取用户信息（多厅州院校）
     * @param query
     * @return
     */
    @RequestMapping(
            value = "/workbench/user/feignOrg",
            method = RequestMethod.POST
    )
    FeignListDate<UserModel> findUsers(@RequestBody UserQuery<UserModel> query);


    /**
     * 获取用户信息
     * @param query
     * @return
     */
    @RequestMapping(
            value = "/workbench/user/feign",
            method = RequestMethod.POST
    )
    FeignListDate<User> findUserList(@RequestBody UserQuery query);

}
