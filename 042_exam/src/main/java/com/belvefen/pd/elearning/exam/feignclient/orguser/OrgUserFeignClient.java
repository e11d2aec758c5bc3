/*
 * Declares a Feign client for the service registered as ms-ouser, with its base URL read from the
 * client.ms-ouser property, for looking up users, administrators and organizations. GET methods
 * send their arguments as request parameters, while POST methods send a UserQuery or
 * OrganizationQuery as the JSON body. Some paths are shared: two listOrgUser overloads both call
 * listUserByExam, and listUser and listUserByUserNames both call listUser, differing only in which
 * parameters they send. listOrgUser has four overloads, and Java picks one by the argument types.
 */
package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.pd.elearning.exam.feignclient.FeignDate;
import com.belvefen.pd.elearning.exam.web.model.ExamineeOrgModel;
import com.belvefen.pd.elearning.exam.web.model.ExamineeUserModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-ouser",url = "${client.ms-ouser}")
public interface OrgUserFeignClient {

	// 根据用户id查询考试用户

	@RequestMapping(value = "/workbench/user/listUserByExam", method = RequestMethod.GET)
	public OrgUserModel listOrgUser(@RequestParam("searchUserIds") String[] userIds);

	// 按查询条件查询考试用户,使用post请求。
	@RequestMapping(value = "/workbench/user/listExamUser", method = RequestMethod.POST)
	public OrgUserModel listOrgUser(@RequestBody UserQuery query);
	/**
	 * The response is read straight into UserQuery<AdminModel>, whose data field holds the
	 * returned administrators as a List<AdminModel>.
	 */
	@RequestMapping(value = "/workbench/user/listAdminUserFeign", method = RequestMethod.POST)
	public UserQuery<AdminModel> listAdminUser(@RequestBody UserQuery query);
	
	 /**
	  * Unlike listAdminUser, this method's result comes wrapped in FeignDate, with User as the
	  * query's type argument.
	  */
	 @RequestMapping(value = "/workbench/user/feign", method = RequestMethod.POST)
	 public FeignDate<UserQuery<User>> listUserPost(@RequestBody UserQuery query);
	
	// 通过组织节点的编码查询能看到的组织节点
	@RequestMapping(value = "/workbench/organization/findOrgByScopeCode", method = RequestMethod.GET)
	public OrgModel listOrgByScopeCodes(@RequestParam("scopeCodes") String[] scopeCodes);

	// 按组织名称及组织节点编码查询组织
	@RequestMapping(value = "/workbench/organization/querylistOrg", method = RequestMethod.GET)
	public OrgModel querylistOrg(@RequestParam("searchOrgName") String orgName, @RequestParam("scopeCodes") String[] scopeCodes);

	// 根据用户名,用户id,组织名查询用户
	@RequestMapping(value = "/workbench/user/listUserByExam", method = RequestMethod.GET)
	public OrgUserModel listOrgUser(@RequestParam("searchName") String name, @RequestParam("searchUserName") String userName, @RequestParam("searchOrgName") String orgName,
									@RequestParam("searchUserIds") String[] userIds, @RequestParam("searchPositionClass") String[] positionClasses);

	// 根据用户id查询用户
	@RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
	public UserModel listUser(@RequestParam("searchUserIds") String[] userIds);

	/**
	 * Uses the same path as listUser, but sends full user names under searchFullUserNames instead
	 * of user IDs.
	 */
	@RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
	public UserModel listUserByUserNames(@RequestParam("searchFullUserNames") String[] userNames);

	/**
	 * POST overload of listOrgUser: both the body and the FeignDate-wrapped response use
	 * OrganizationQuery typed with ExamineeOrgModel.
	 */
	@RequestMapping(value="/workbench/organization/ms/listOrgUser",method=RequestMethod.POST)
	public FeignDate<OrganizationQuery<ExamineeOrgModel>> listOrgUser(@RequestBody OrganizationQuery<ExamineeOrgModel> query);

	/**
	 * Same request and response shape as the organization listing above, but typed with
	 * ExamineeUserModel and sent to listUserOrgByPage.
	 */
	@RequestMapping(value="/workbench/user/listUserOrgByPage",method=RequestMethod.POST)
	public FeignDate<OrganizationQuery<ExamineeUserModel>> listUserOrg(@RequestBody OrganizationQuery<ExamineeUserModel> query);
}
