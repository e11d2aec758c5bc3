/*
 * Declares a Feign HTTP client for the ms-ouser service, whose base URL comes from the
 * client.ms-ouser property, so callers can make user, organization and admin lookups as plain
 * method calls. Each method maps to one remote path. Array arguments go either as repeated query
 * parameters on GET calls or as a JSON request body on POST calls. Several methods share a path
 * and differ only in which query parameters they send and how they type the reply, so the remote
 * endpoint must accept every combination used here.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The placeholder is resolved from configuration when the client is built, so every environment
 * that loads this interface must define the property.
 */
@FeignClient(value="ms-ouser",url="${client.ms-ouser}")
public interface MsOuserFeignClient {
    /**根据用户id获得用户组织信息，以键值对方式返回组织信息。
     *
     * @param userIds
     * @param orderByOrganNum
     * @return
     */
    @RequestMapping(value = "/workbench/user/listUserOrg",method = RequestMethod.GET)
    public UserOrgInfoData listUserOrg(@RequestParam("searchUserIds") String[] userIds, @RequestParam("searchOrderByOrganNum")String orderByOrganNum);

    /**
     * Sends the user ids as the POST body instead of in the query string, which keeps long id
     * lists out of the URL; the ordering flag still travels as a query parameter.
     */
    @RequestMapping(value = "/workbench/user/listUserOrgAllFeign", method = RequestMethod.POST)
    FeignListDate<UserOrgInfo> listUserInfo(@RequestBody String[] userIds, @RequestParam("searchOrderByOrganNum") String orderByOrganNum);

    /**
     * Overload of the call above on the same path that adds name and user-name filters as query
     * parameters; which overload runs depends only on the Java argument count.
     */
    @RequestMapping(value = "/workbench/user/listUserOrgAllFeign", method = RequestMethod.POST)
    FeignListDate<UserOrgInfo> listUserInfo(@RequestBody String[] userIds, @RequestParam("searchOrderByOrganNum")
            String orderByOrganNum, @RequestParam("searchName") String name, @RequestParam("searchUserName")String userName);
    /**通过组织名称查询用户组织信息
     *
     * @param name
     * @param OrgName
     * @return
     */
    @RequestMapping(value = "/workbench/user/listUserOrg",method = RequestMethod.GET)
    public UserOrgInfoData listUserOrg(@RequestParam("searchName")String name, @RequestParam("searchOrgName") String OrgName);

    /**
     * 组织Id查组织信息
     * @param id
     * @param dictCodes
     * @return
     */
    @RequestMapping(value = "/workbench/organization/findByOrganizationId",method = RequestMethod.GET)
    UserOrgData findByOrganizationId(@RequestParam("orgId") String id,@RequestParam("dictCodes")String[] dictCodes);

    /**
     * 获取用户ID列表
     * @param id
     * @param dictCodes
     * @return
     */
    @RequestMapping(value = "/workbench/organization/findUserIdList",method = RequestMethod.GET)
    UserIdData findUserIdList(@RequestParam("orgId")String id,@RequestParam("dictCodes")String[] dictCodes);

    /**
     * 获取用户列表
     * @param id
     * @param dictCodes
     * @return
     */
    @RequestMapping(value = "/workbench/organization/getUserIdList",method = RequestMethod.GET)
    UserIdData getUserIdList(@RequestParam("orgId")String id,@RequestParam("dictCodes")String[] dictCodes);

    /**
     * authService:根据组织主键和角色代码获取用户id
     * @param orgIds
     * @param identityCode
     * @param hasChild
     * @return
     */
    @RequestMapping(value = "/workbench/user/listOrgAdminIds",method = RequestMethod.GET)
    UserIdData listOrgAdminIds(@RequestParam("searchOrgIDs") String[] orgIds,@RequestParam("searchIdentityCode")String identityCode, @RequestParam("searchHasChild") Integer hasChild);

    /**
     * authService:根据用户主键和角色代码获取管理员用户
     * @param userIds
     * @param identityCode
     * @param hasChild
     * @return
     */
    @RequestMapping(value = "/workbench/user/adminUser",method = RequestMethod.GET)
    AdminUserData listAdminUser(@RequestParam("searchUserIds")String[] userIds,@RequestParam("searchIdentityCode")String identityCode, @RequestParam("searchHasChild") Integer hasChild);

    /**
     * Posts the whole query object as JSON and reads the reply as a FeignListDate of User.
     */
    @RequestMapping(value = "/workbench/user/feign",method = RequestMethod.POST)
    FeignListDate<User> findUsers(@RequestBody UserQuery userQuery);

    /**
     * Same pattern as findUsers, but the query is parameterised with OrgUserModel and the reply is
     * read as a list of that type.
     */
    @RequestMapping(value = "/workbench/user/feignOrg",method = RequestMethod.POST)
    FeignListDate<OrgUserModel> findOrgUsers(@RequestBody UserQuery<OrgUserModel> userQuery);


    /**
     * Third method on the listUserOrg path: only the user ids are sent, and the reply is read as a
     * FeignListDate of UserOrgInfo rather than as UserOrgInfoData.
     */
    @RequestMapping(value = "/workbench/user/listUserOrg",method = RequestMethod.GET)
    public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchUserIds") String[] userIds);

    /**
     * POST variant of the call above that carries the ids in the body, for id lists too long for a
     * query string.
     */
    @RequestMapping(value = "/workbench/user/listUserOrgPost",method = RequestMethod.POST)
    public FeignListDate<UserOrgInfo> listUserOrgPost(@RequestBody String[] userIds);

    /**
     * Widest form of the listUserOrgAllFeign call: the ids go in the body and each other argument
     * becomes a query parameter under the name written in its annotation, so renaming a Java
     * parameter is harmless but changing an annotation string changes the request.
     */
    @RequestMapping(value = "/workbench/user/listUserOrgAllFeign", method = RequestMethod.POST)
    FeignListDate<UserOrgInfo> listNewUserInfo(@RequestBody String[] userIds,
                                               @RequestParam("searchOrderByOrganNum") String orderByOrganNum,
                                               @RequestParam("searchName") String name,
                                               @RequestParam("searchGh")String gh,
                                               @RequestParam("searchXbmc")String xbmc,
                                               @RequestParam("searchXzc")String xzc,
                                               @RequestParam("searchZgxl")String zgxl,
                                               @RequestParam("searchZzmmmc")String zzmmmc,
                                               @RequestParam("searchNl")String nl,
                                               @RequestParam("searchMzmc")String mzmc,
                                               @RequestParam("searchOrgName")String searchOrgName,
                                               @RequestParam("searchAccountState")Integer searchAccountState
    );// 获取多组织人员信息
}
