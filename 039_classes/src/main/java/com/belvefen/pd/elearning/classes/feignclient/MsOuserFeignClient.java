/*
 * Declares the Feign client for the ms-ouser service, reached at the client.ms-ouser URL, for
 * reading organizations and users. Most methods are overloads that hit the same few GET paths and
 * differ only in which query parameters they fill, so the filter is chosen by the parameter names
 * present. Two POST methods send a UserQuery as the request body instead, and listOrgUser returns
 * its page wrapped in a UserQuery.
 */
package com.belvefen.pd.elearning.classes.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name ="ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

	/**
	 * These match the 1 and 2 codes described for searchHasChild in listOrgUser. They can be
	 * passed there, to the searchHasChild parameters of listUserOrgByTrainUser and
	 * listUserOrgByOrgID, and to UserQuery.searchHasChild.
	 */
	static final Integer ORG_HAS_CHILD = 1; //查询是否子节点条件，1为有子节点
	static final Integer ORG_NOT_CHILD = 2; //查询是否子节点条件，2为非子节点
	
	/**
	 * The four listOrgByPage methods share one path, and the parameter name each one fills picks
	 * the filter: org IDs, scope codes, a single org name or full names. Because listOrgInfo is
	 * overloaded on String[] and String, a call such as listOrgInfo(null, 20) does not compile
	 * unless the null is cast.
	 */
	@RequestMapping(
			method = RequestMethod.GET,
			value = "/workbench/organization/listOrgByPage")
	public FeignListDate<OrgInfo> listOrgInfo(@RequestParam("searchOrgIDs") String[] searchOrgIDs,
			@RequestParam("pageSize") Integer pageSize);

	@RequestMapping(method = RequestMethod.GET, value = "/workbench/organization/listOrgByPage")
	public FeignListDate<OrgInfo> listOrgInfoByScopeCodes(
			@RequestParam("searchScopeCodes") String[] searchScopeCodes, @RequestParam("pageSize") Integer pageSize);

	@RequestMapping(method = RequestMethod.GET, value = "/workbench/organization/listOrgByPage")
	public FeignListDate<OrgInfo> listOrgInfo(@RequestParam("searchOrgName") String searchOrgName,
			@RequestParam("pageSize") Integer pageSize);

	@RequestMapping(method = RequestMethod.GET, value = "/workbench/organization/listOrgByPage")
	public FeignListDate<OrgInfo> listOrgInfoByName(@RequestParam("searchOrgFullNames") String[] searchOrgFullNames,
			@RequestParam("pageSize") Integer pageSize);

	/**
	 * Five overloads are named listUserOrg: four target /workbench/user/listUserOrg, and the one
	 * taking five arguments targets listUserOrgAll. listUserOrg(null) is ambiguous between the
	 * String[] and Integer versions, so the argument type must be explicit.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
	public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchName") String searchName,
			@RequestParam("searchUserName") String searchUserName, @RequestParam("searchOrgName") String searchOrgName,
			@RequestParam("searchPositionClass") String[] searchPositionClass);

	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
	public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchOrgId") String orgId,
			@RequestParam("searchPositionClass") String[] searchPositionClass);

	/**
	 * searchOrgIdsType and searchPClassType travel beside the ID and position-class arrays as
	 * plain integers, and nothing in this interface restricts their values.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrgByTrainUser")
	public FeignListDate<UserOrgInfo> listUserOrgByTrainUser(@RequestParam("searchOrgIds") String[] searchOrgIds,
			@RequestParam("searchOrgIdsType") Integer searchOrgIdsType,@RequestParam("searchScopeCode") String searchScopeCode,
			@RequestParam("searchHasChild") Integer searchHasChild,
			@RequestParam("searchPositionClass") String[] searchPositionClass,
			@RequestParam("searchPClassType") Integer searchPClassType);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
	public FeignListDate<UserOrgInfo> listUserOrgByOrgID(@RequestParam("searchHasChild") Integer searchHasChild,
			@RequestParam("searchOrgId") String searchOrgId,
			@RequestParam("pageSize") Integer pageSize,
			@RequestParam("searchScopeCodelike") String searchScopeCodelike);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
	public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchUserIds") String[] searchUserIds);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
	public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchPositionClassType") Integer searchPositionClassType);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/organization/{orgId}")
	public FeignDate<OrgInfo> getOrgInfo(@PathVariable("orgId") String orgId);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrgAll")
	public FeignListDate<UserOrgInfo> listUserOrg(@RequestParam("searchName") String searchName,
			@RequestParam("searchOrgName") String searchOrgName, @RequestParam("searchPositionClass") String[] searchPositionClass,
			@RequestParam("searchPosition") String searchPosition, @RequestParam("searchUserIds") String[] searchUserIds);
	
	/**
	 * Both POST methods serialise the whole UserQuery into the body, so every filter it holds is
	 * sent at once, unlike the GET methods, which expose only a few named parameters.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/user/feign")
	public FeignListDate<User> findUserList(@RequestBody UserQuery userQuery);
	
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/{userId}")
	public FeignDate<User> getUserInfo(@PathVariable("userId") String userId);
	
	/**
	 * The response is deserialised into a UserQuery parameterised with User, so the result type is
	 * a query object rather than a list.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/user/orguser")
	public FeignDate<UserQuery<User>> listOrgUser(
			@RequestParam("searchOrgId") String searchOrgId,            //查询组织条件
			@RequestParam("searchName") String searchName,
			@RequestParam("searchUserName") String searchUserName,
			@RequestParam("searchIdentityCode") String searchIdentityCode,
			@RequestParam("searchNoIdentity") String searchNoIdentity,  //是否有身份条件，0为有身份，1为无身份
			@RequestParam("searchHasChild") Integer searchHasChild,     //是否有子节点：1为有子节点，2为无子节点
			@RequestParam("searchNoClassID") String searchNoClassID,    //不属于某个班级ID的用户
			@RequestParam("pageSize") Integer pageSize
			);
	
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/user/listUserOrgFeign")
	public FeignListDate<UserOrgInfo> listUserOrgFeign(@RequestBody UserQuery userQuery); 
}
