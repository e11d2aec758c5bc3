/*
 * Feign client for the user service at the client.ms-ouser URL. It looks up organizations, users
 * together with their organizations, teachers and single users. Many methods share the
 * listOrgByPage and listUserOrg endpoints and differ only in the query parameters they send. Java
 * picks among the overloads by argument types at compile time.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户微服务
 *
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {
	
	/**
	 * Integer constants named for whether an organization has children. Their type fits the
	 * Integer searchHasChild and hasChild parameters below.
	 */
	Integer ORG_HAS_CHILD=1;
	Integer ORG_NOT_CHILD=2;
	
	
	/**
	 * listOrgInfo is overloaded with String[] and String as its first argument. A bare null
	 * literal there matches both, so the call does not compile unless the null is cast.
	 */
	@RequestMapping(value = "/workbench/organization/listOrgByPage",method = RequestMethod.GET)
	FeignListDate<OrgInfo> listOrgInfo(@RequestParam(name = "searchOrgIDs") String[] orgIDs, @RequestParam(name = "pageSize") Integer pageSize);
	
	@RequestMapping(value = "/workbench/organization/listOrgByPage",method = RequestMethod.GET)
	FeignListDate<OrgInfo> listOrgInfoByScopeCodes(@RequestParam(name = "searchScopeCodes") String[] scopeCodes, @RequestParam(name = "pageSize") Integer pageSize);
	
	/**
	 * Filters by one organization name through searchOrgName, whereas listOrgInfoByName sends full
	 * names as an array.
	 */
	@RequestMapping(value = "/workbench/organization/listOrgByPage",method = RequestMethod.GET)
	FeignListDate<OrgInfo> listOrgInfo(@RequestParam(name = "searchOrgName") String searchOrgName, @RequestParam(name = "pageSize") Integer pageSize);
	
	@RequestMapping(value = "/workbench/organization/listOrgByPage",method = RequestMethod.GET)
	FeignListDate<OrgInfo> listOrgInfoByName(@RequestParam(name = "searchOrgFullNames") String[] orgFullNames, @RequestParam(name = "pageSize") Integer pageSize);
	
	@RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrg(@RequestParam(name = "searchName") String searchName, @RequestParam(name = "searchUserName") String searchUserName,@RequestParam(name = "searchOrgName") String searchOrgName,
			 @RequestParam(name = "searchPositionClass") String[] searchPositionClasss);
	
	@RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrg(@RequestParam(name = "searchOrgId") String orgId,@RequestParam(name = "searchPositionClass") String[] searchPositionClasss);
	
	/**
	 * Sends organization IDs, searchOrgIdsType, a scope code, the has-children flag, position
	 * classes and searchPClassType, all as query parameters on the listUserOrgByTrainUser
	 * endpoint.
	 */
	@RequestMapping(value = "/workbench/user/listUserOrgByTrainUser", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrgByTrainUser(@RequestParam(name = "searchOrgIds") String[] orgIds,
			@RequestParam(name = "searchOrgIdsType") Integer searchOrgIdsType, @RequestParam(name = "searchScopeCode") String scopeCode, 
			@RequestParam(name = "searchHasChild") Integer hasChild, @RequestParam(name = "searchPositionClass") String[] searchPositionClasss, 
			@RequestParam(name = "searchPClassType") Integer pClassType);
	
	/**
	 * The Java parameter searchScopeCode goes out under the query name searchScopeCodelike. The
	 * service receives the annotation's name, not the variable's.
	 */
	@RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrgByOrgID(
			@RequestParam(name = "searchHasChild") Integer searchHasChild, 
			@RequestParam(name = "searchOrgId") String searchOrgId,
			@RequestParam(name = "pageSize") Integer pageSize,
			@RequestParam(name = "searchScopeCodelike") String searchScopeCode);
	
	/**
	 * listUserOrg(String[]) and listUserOrg(Integer) each carry a single filter, so calling
	 * listUserOrg with a bare null literal is ambiguous between them and does not compile.
	 */
	@RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrg(@RequestParam(name = "searchUserIds") String[] searchUserIds);
	
	@RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrg(@RequestParam(name = "searchPositionClassType") Integer searchPositionClassType);
	
	/**
	 * The annotation names the path variable orgId, and that name binds the orgID parameter into
	 * the URL.
	 */
	@RequestMapping(value = "/workbench/organization/{orgId}",method = RequestMethod.GET)
	FeignDate<OrgInfo> getOrgInfo(@PathVariable("orgId") String orgID);
	
	
	/**
	 * Unlike the other listUserOrg overloads, this one calls listUserOrgAll, and it is the only
	 * one that sends searchPosition.
	 */
	@RequestMapping(value = "/workbench/user/listUserOrgAll", method = RequestMethod.GET)
	FeignListDate<UserOrgInfo> listUserOrg(@RequestParam(name = "searchName") String searchName,
			@RequestParam(name = "searchOrgName") String searchOrgName, @RequestParam(name = "searchPositionClass") String[] searchPositionClass,
			@RequestParam(name = "searchPosition") String searchPosition, @RequestParam(name = "searchUserIds") String[]searchUserIds);
	
	/**
	 * Also sends the given user ID in the authService.USERID header, alongside the name filter and
	 * page size.
	 */
	@RequestMapping(value = "/workbench/user/teacher", method = RequestMethod.GET)
	FeignListDate<TeacherModel> listTeacher(@RequestParam(name = "searchFullTeacherName") String searchName, @RequestParam(name = "pageSize") Integer pageSize,@RequestHeader(value="authService.USERID")String userId);
		
	/**
	 * The filters go in a UserQuery request body instead of query parameters, and the result lists
	 * User objects.
	 */
	@RequestMapping(value = "/workbench/user/feign", method = RequestMethod.POST)
	FeignListDate<User> findUserList(@RequestBody UserQuery userQuery);
	
	@RequestMapping(value = "/workbench/user/teacher/listTeacherByUserIds", method = RequestMethod.GET)
	FeignListDate<TeacherModel> listTeacherByID(@RequestParam(name = "userIDs") String[] userIDs);
	
	@RequestMapping(value = "/workbench/user/{userId}", method = RequestMethod.GET)
	FeignDate<User> getUserInfo(@PathVariable("userId") String userID);
	
	/**
	 * Returns a single FeignDate whose payload is a UserQuery of User, not a FeignListDate, so the
	 * results come back inside that query object.
	 */
	@RequestMapping(value = "/workbench/user/orguser", method = RequestMethod.GET)
	FeignDate<UserQuery<User>> listOrgUser(@RequestParam(name = "searchOrgId") String orgId, @RequestParam(name = "searchName") String searchName,
			@RequestParam(name = "searchUserName") String searchUserName,@RequestParam(name = "searchIdentityCode") String searchIdentityCode,
			@RequestParam(name = "searchNoIdentity") String searchNoIdentity,@RequestParam(name = "searchHasChild") Integer searchHasChild,
			@RequestParam(name = "searchNoClassID") String searchNoClassID,@RequestParam(name = "pageSize") Integer pageSize);
	
	/**
	 * POSTs a UserQuery body like findUserList does, but returns UserOrgInfo rows.
	 */
	@RequestMapping(value = "/workbench/user/listUserOrgFeign", method = RequestMethod.POST)
	FeignListDate<UserOrgInfo> listUserOrgFeign(@RequestBody UserQuery userQuery);
	}
