/*
 * Feign client named ms-ouser, with its base URL taken from the client.ms-ouser property, calling
 * the orguser and organization endpoints. Each method is one HTTP request, and every array
 * argument is sent as a multi-valued request parameter.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;

import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgScopeResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OrgUserFeignClient {

    @RequestMapping(value = "/workbench/orguser",method = RequestMethod.POST)
    void addOrgUser(@RequestParam("organizationId") String oid,
                    @RequestParam("userId") String userId);

    @RequestMapping(value = "/workbench/organization/orgScope", method = RequestMethod.GET)
    OrgScopeResultModel listOrgScope(@RequestParam("searchUserIds") String[] searchUserIds);

    /**
     * Uses the same GET path as the one-argument overload and adds a pageSize parameter, while the
     * other overload sends no pageSize at all.
     */
    @RequestMapping(value = "/workbench/organization/orgScope", method = RequestMethod.GET)
    OrgScopeResultModel listOrgScope(@RequestParam("searchUserIds") String[] searchUserIds,
                                     @RequestParam("pageSize") Integer pageSize);

    /**
     * Both arrays go as separate multi-valued query parameters of a PUT with no body.
     */
    @RequestMapping(value = "/workbench/organization/addUserOrgScope",method = RequestMethod.PUT)
    void  addUserOrgScope(@RequestParam("userIds") String[] userIds,
                         @RequestParam("orgIds") String[] orgIds);

    @RequestMapping(value = "/workbench/organization/deleteUserOrgScope",method = RequestMethod.DELETE)
    void  deleteUserOrgScope(@RequestParam("userIds") String[] userIds);

    @RequestMapping(value = "/workbench/orguser/deleteByUserID",method = RequestMethod.DELETE)
    void  deleteOrgUserByUserID(@RequestParam("userIDs") String[] userIDs);
}
