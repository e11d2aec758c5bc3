package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.ouser.user.client.FeignDate;
import com.belvefen.pd.elearning.basic.ouser.user.client.OrgUserFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.message.MessageFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.exception.AccountBindingException;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountBindingService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.BindingType;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportResult;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;
import com.belvefen.pd.elearning.basic.ouser.user.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserAndProfessions;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Stateless Spring REST controller; all fields are injected collaborators or the logger, so one
 * instance serves concurrent requests without holding per-request data.
 */
@RestController
@RequestMapping("/workbench/user")
@Api(value ="用户")
public class UserController {
	
	@Autowired
	private UserService userService;
	
	@Autowired
	private AccountService accountService;
	
	@Autowired
	private LoginUserService loginUserService;
	
	@Autowired
	private IdentityService identityService;
	
	@Autowired
	private UserImportService userImportService;
	
	@Autowired
	private AccountBindingService abService;
	
	/**
	 * Remote client used only by addOrgUser, after the local save, to attach the new user to its
	 * organisation.
	 */
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	/**
	 * Remote client used only by the SMS-checked bind endpoint to check a phone number and code
	 * pair before any binding work.
	 */
	@Autowired
	private MessageFeignClient messageFeignClient;
	
	/**
	 * Configuration holder whose default password is returned as-is by the defaultPasswd endpoint.
	 */
	@Autowired
	private AuthServerProperties authServerProperties;
	/**
	 * Dictionary lookup used only through listDictByType, to turn stored codes into display names
	 * during export.
	 */
	@Autowired
	private DictService dictService;
	
	/**
	 * Shared logger; the import and export handlers log caught exception messages here at info
	 * level instead of rethrowing.
	 */
	private Log logger = LogFactory.getLog(this.getClass());
	/*===================================用户信息===========================================*/
	@PostMapping
	@ApiOperation(
			value = "新增用户",
			notes = "新增用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "name", value = "姓名", paramType="query"),
		@ApiImplicitParam(name = "userName", value = "账号", paramType="query", required = true),
		@ApiImplicitParam(name = "gender", value = "性别", paramType="query", required = true),
		@ApiImplicitParam(name = "birthday", value = "生日", paramType="query", required = true),
		@ApiImplicitParam(name = "nationality", value = "民族", paramType="query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机", paramType="query"),
		@ApiImplicitParam(name = "position", value = "职务", paramType="query", required = true),
		@ApiImplicitParam(name = "positionClass", value = "职级", paramType="query", required = true),
		@ApiImplicitParam(name = "jobDate", value = "入职时间", paramType="query"),
		@ApiImplicitParam(name = "isCheck", value = "是否考核", paramType="query"),
		@ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType="query"),
		@ApiImplicitParam(name = "nickName", value = "昵称", paramType="query"),
		@ApiImplicitParam(name = "headImg", value = "头像", paramType="query"),
		@ApiImplicitParam(name = "telphone", value = "电话", paramType="query"),
		@ApiImplicitParam(name = "email", value = "邮箱", paramType="query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType="query"),
		@ApiImplicitParam(name = "company", value = "公司", paramType="query"),
		@ApiImplicitParam(name = "profession", value = "职业", paramType="query"),
		@ApiImplicitParam(name = "industry", value = "行业", paramType="query"),
		@ApiImplicitParam(name = "political", value = "政治面貌", paramType="query"),
		@ApiImplicitParam(name = "bornPlace", value = "出生地", paramType="query"),
		@ApiImplicitParam(name = "professionalTitles", value = "职称", paramType="query"),
		@ApiImplicitParam(name = "sysIdentityCode", value = "身份编码，新增管理员时传ADMIN，不填默认USER", paramType="query")
	})
	public JsonObject<OrgUserModel> addUser(
			@ApiIgnore OrgUserModel user,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		// The creator id comes from the authenticated header, not from the bound form fields, and
		// is set before the save so that it is stored with the new record.
		user.setCreateUser(userId);
		try {
			// saveUser handles this create call and the update in updateUser alike; the model is
			// bound from individual query or form parameters because it has no @RequestBody.
			userService.saveUser(user);
		} catch (CustomerUserException e) {
			// A CustomerUserException from the service becomes an error response with the
			// service's message; no partial model is returned in that case.
			return new JsonErrorObject(e.getMessage());
		}
		// The response returns the same model instance that was handed to saveUser, so any values
		// the service set on it during the save are visible to the caller.
		return new JsonSuccessObject(user);
	}
	
	/**
	 * Same flow as addUser, but the model arrives as a JSON request body, which suits callers that
	 * post a serialised OrgUserModel rather than query parameters.
	 */
	@PostMapping("/forRemote")
	@ApiOperation(
			value = "新增用户，仅为其他服务调用使用",
			notes = "新增用户，仅为其他服务调用使用")
	public JsonObject<OrgUserModel> addUserForRemote(@RequestBody OrgUserModel user, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		user.setCreateUser(userId);
		try {
			userService.saveUser(user);
		} catch (CustomerUserException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(user);
	}
	
	/**
	 * Unlike the create handlers, no creator id is set here, and the model is checked against the
	 * ValidGroups.Update constraint group before the method runs; a constraint failure makes
	 * Spring reject the request before saveUser is reached.
	 */
	@PutMapping
	@ApiOperation(
			value = "编辑用户",
			notes = "编辑用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userId", value = "用户id", paramType="query", required = true),
		@ApiImplicitParam(name = "name", value = "姓名", paramType="query"),
		@ApiImplicitParam(name = "gender", value = "性别", paramType="query"),
		@ApiImplicitParam(name = "birthday", value = "生日", paramType="query"),
		@ApiImplicitParam(name = "nationality", value = "民族", paramType="query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机", paramType="query"),
		@ApiImplicitParam(name = "position", value = "职务", paramType="query"),
		@ApiImplicitParam(name = "positionClass", value = "职级", paramType="query"),
		@ApiImplicitParam(name = "jobDate", value = "入职时间", paramType="query"),
		@ApiImplicitParam(name = "isCheck", value = "是否考核", paramType="query"),
		@ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType="query"),
		@ApiImplicitParam(name = "nickName", value = "昵称", paramType="query"),
		@ApiImplicitParam(name = "headImg", value = "头像", paramType="query"),
		@ApiImplicitParam(name = "telphone", value = "电话", paramType="query"),
		@ApiImplicitParam(name = "email", value = "邮箱", paramType="query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType="query"),
		@ApiImplicitParam(name = "company", value = "公司", paramType="query"),
		@ApiImplicitParam(name = "profession", value = "职业", paramType="query"),
		@ApiImplicitParam(name = "industry", value = "行业", paramType="query"),
		@ApiImplicitParam(name = "political", value = "政治面貌", paramType="query"),
		@ApiImplicitParam(name = "bornPlace", value = "出生地", paramType="query"),
		@ApiImplicitParam(name = "professionalTitles", value = "职称", paramType="query")
	})
	public JsonObject<OrgUserModel> updateUser(@ApiIgnore @Validated(value=ValidGroups.Update.class)OrgUserModel user) {
		try {
			// Calls the same saveUser as the create paths; which fields of the model are read is
			// decided by the service, not by this handler.
			userService.saveUser(user);
		} catch (CustomerUserException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(user);
	}
	
	/**
	 * Returns whatever getUser yields inside a success wrapper, so an unknown id still produces a
	 * success response, with whatever the service returned as its data.
	 */
	@GetMapping("/{userId}")
	@ApiOperation(
			value = "根据userId查询用户",
			notes = "根据userId查询用户")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "userId", value = "用户id", paramType="path", required = true)
	})
	public JsonObject<User> getUser(@PathVariable("userId") String userId) {
		User user = userService.getUser(userId);
		return new JsonSuccessObject(user);
	}
	
	@GetMapping("/org/{userId}")
	@ApiOperation(
			value = "根据userId查询用户",
			notes = "根据userId查询用户")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "userId", value = "用户id", paramType="path", required = true)
	})
	public JsonObject<OrgUserModel> getOrgUser(@PathVariable("userId") String userId) {
		// Same lookup by id as getUser, but through the organisation-aware service method, which
		// returns an OrgUserModel instead of a User.
		OrgUserModel user = userService.getOrgUser(userId);
		return new JsonSuccessObject(user);
	}
	
	@GetMapping
	@ApiOperation(
			value = "分页查询用户列表",
			notes = "分页查询用户列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query")
	})
	public JsonQueryObject<User> listUser(@ApiIgnore UserQuery<User> query) {
		// The query is bound from request parameters, listed by the service, and then given its
		// own results back; JsonQueryObject is built from the whole query so the paging fields
		// travel with the rows.
		List<User> listUser = userService.listUser(query);
		query.setResultList(listUser);
		return new JsonQueryObject(query);
	}
	
	/**
	 * POST twin of listUser that reads the UserQuery from a JSON body, so array criteria such as
	 * user id lists can be posted instead of put in the URL.
	 */
	@PostMapping("/feign")
	@ApiOperation(
			value = "分页查询用户列表",
			notes = "分页查询用户列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query")
	})
	public JsonQueryObject<User> listUserFeign(@RequestBody UserQuery<User> userQuery) {
		List<User> listUser = userService.listUser(userQuery);
		userQuery.setResultList(listUser);
		return new JsonQueryObject(userQuery);
	}
	
	@PostMapping("/feignOrg")
	@ApiOperation(
			value = "分页查询用户列表",
			notes = "分页查询用户列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query")
	})
	public JsonQueryObject<OrgUserModel> listUserFeignOrg(@RequestBody UserQuery<OrgUserModel> userQuery) {
		// Same body-bound pattern as listUserFeign, but through listUserOrg, so each row is an
		// OrgUserModel with organisation data.
		List<OrgUserModel> listUser = userService.listUserOrg(userQuery);
		userQuery.setResultList(listUser);
		return new JsonQueryObject(userQuery);
	}

	@DeleteMapping
	@ApiOperation(
			value = "删除用户",
			notes = "删除用户")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "userIds", value = "用户ids", paramType="query",allowMultiple=true)
	})
	public JsonObject<Object> deleteUser(@RequestParam("userIds") String[] userIds) {
		userService.deleteUser(userIds);
		return new JsonSuccessObject(true);
	}

	/*===================================账户信息===========================================*/
	@PutMapping("/account/resetPasswd")
	@ApiOperation(
			value = "重置密码",
			notes = "重置密码")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "accountIds", value = "账号ids", paramType="query",allowMultiple=true),
		@ApiImplicitParam(name = "newPassword", value = "新密码", paramType="query", required = false)
	})
	public JsonObject<Object> resetPasswd(@RequestParam("accountIds") String[] accountIds, @RequestParam(value = "newPassword", required = false) String newPassword) {
		// newPassword is optional, so null reaches the service when it is omitted; what password
		// is then applied is decided inside resetPasswd, not here.
		accountService.resetPasswd(accountIds, newPassword);
		return new JsonSuccessObject(true);
	}
	
	@GetMapping("/account/defaultPasswd")
	@ApiOperation(
			value = "默认密码",
			notes = "默认密码")
	public JsonObject<Object> defaultPasswd() {
		// Exposes the configured default password string directly from AuthServerProperties with
		// no transformation.
		String defaultPassword = authServerProperties.getDefaultPasswd();
		return new JsonSuccessObject(defaultPassword);
	}
	
	@GetMapping("/account/checkPasswd")
	@ApiOperation(
			value = "检查密码是否正确",
			notes = "检查密码是否正确")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "passwd", value = "密码", paramType="query", required = true),
		@ApiImplicitParam(name = "accountId", value = "账号id", paramType="query", required = true)
	})
	public JsonObject<Object> checkPasswd(@RequestParam("passwd") String passwd, @RequestParam("accountId") String accountId) {
		// Looks up the account by id and returns success true only when the account exists and its
		// stored passwd string equals the supplied one exactly, character for character.
		Account account = accountService.getAccount(accountId);
		if (account != null && account.getPasswd().equals(passwd)) {
			return new JsonSuccessObject(true);
		}
		// Every other case, including an unknown account id, gives an error object whose data is
		// false.
		return new JsonErrorObject(false);
	}
	
	@PutMapping("/account/updatePasswd")
	@ApiOperation(
			value = "修改密码",
			notes = "修改密码")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "oldPasswd", value = "旧密码", paramType="query", required = true),
		@ApiImplicitParam(name = "passwd", value = "新密码", paramType="query", required = true),
		@ApiImplicitParam(name = "accountId", value = "账号id", paramType="query", required = true)
	})
	public JsonObject<Object> updatePasswd(@RequestParam("oldPasswd") String oldPasswd,@RequestParam("passwd") String passwd, @RequestParam("accountId") String accountId) {
		try {
			// The service compares the old password and applies the new one; a
			// CustomerUserException it raises, for example on a mismatch, is returned as an error
			// with its message.
			accountService.updatePassWd(oldPasswd, passwd, accountId);
		} catch (CustomerUserException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(true);
	}
	
	@PutMapping("/account/updateAccountState")
	@ApiOperation(
			value = "解锁/锁定",
			notes = "解锁/锁定")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "accountIds", value = "账号ids", paramType="query",allowMultiple=true),
		@ApiImplicitParam(name = "state", value = "状态,1是解锁 4是锁定", paramType="query")
	})
	public JsonObject<Object> updateAccountState(@RequestParam("accountIds") String[] accountIds, @RequestParam("state") Integer state) {
		// The state integer is forwarded unchecked to the service for every listed account at
		// once; the handler always reports success once the call returns.
		accountService.updateAccountState(accountIds, state);
		return new JsonSuccessObject(true);
	}
	
	/*===================================机构用户===========================================*/
	@GetMapping("/orguser")
	@ApiOperation(
			value = "分页查询机构用户列表",
			notes = "分页查询用户列表")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
	    @ApiImplicitParam(name = "searchPosition", value = "职务", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchHasOrgNameTree", value = "是否包含机构名称树，1为包含", paramType="query")
	})
	public JsonObject<Object> listOrgUser(@ApiIgnore UserQuery<OrgUserModel> query) {
		// Returns the service's result object as-is rather than re-wrapping it in a
		// JsonQueryObject; exportOrgUser reads getResultList from the same call, so the result
		// carries its rows on a resultList.
		return new JsonSuccessObject(userService.listOrgUser(query));
	}
	
	@PostMapping("/orguser")
	@ApiOperation(
			value = "新增机构用户",
			notes = "新增机构用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "organizationId", value = "机构id", paramType="query", required = true),
		@ApiImplicitParam(name = "name", value = "姓名", paramType="query"),
		@ApiImplicitParam(name = "userName", value = "账号", paramType="query", required = true),
		@ApiImplicitParam(name = "gender", value = "性别", paramType="query"),
		@ApiImplicitParam(name = "birthday", value = "生日", paramType="query"),
		@ApiImplicitParam(name = "nationality", value = "民族", paramType="query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机", paramType="query"),
		@ApiImplicitParam(name = "position", value = "职务", paramType="query"),
		@ApiImplicitParam(name = "positionClass", value = "职级", paramType="query"),
		@ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType="query"),
		@ApiImplicitParam(name = "nickName", value = "昵称", paramType="query"),
		@ApiImplicitParam(name = "headImg", value = "头像", paramType="query"),
		@ApiImplicitParam(name = "telphone", value = "电话", paramType="query"),
		@ApiImplicitParam(name = "email", value = "邮箱", paramType="query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType="query"),
		@ApiImplicitParam(name = "company", value = "公司", paramType="query"),
		@ApiImplicitParam(name = "profession", value = "职业", paramType="query"),
		@ApiImplicitParam(name = "industry", value = "行业", paramType="query"),
		@ApiImplicitParam(name = "political", value = "政治面貌", paramType="query"),
		@ApiImplicitParam(name = "bornPlace", value = "出生地", paramType="query"),
		@ApiImplicitParam(name = "professionalTitles", value = "职称", paramType="query"),
		@ApiImplicitParam(name = "education", value = "学历", paramType="query"),
		@ApiImplicitParam(name = "isCheck", value = "是否考核", paramType="query"),
		@ApiImplicitParam(name = "jobDate", value = "入职时间", paramType="query")
	})
	public JsonObject<Object> addOrgUser(@ApiIgnore OrgUserModel orgUser, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		// Fails fast with IllegalArgumentException when no organisation id is given, so neither
		// the local save nor the remote link runs.
		Assert.notNull(orgUser.getOrganizationId(), "机构用户ID不能为空");
		try {
			// Order matters: the user is saved first and the remote link is made afterwards with
			// orgUser.getUserId(), so the link uses whatever id the model holds after saveUser.
			orgUser.setCreateUser(userId);
			userService.saveUser(orgUser);
			// Only CustomerUserException is converted to an error object here; any other exception
			// from the save or the remote call leaves the method unhandled.
			orgUserFeignClient.addOrgUser(orgUser.getOrganizationId(), orgUser.getUserId());
		} catch (CustomerUserException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(true);
	}
	
	@PostMapping("/listUserByRoleService")
	@ApiOperation(
			value = "角色服务调用查询用户列表",
			notes = "角色服务调用查询用户列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query",allowMultiple=true),
        @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query")
	})
	public JsonQueryObject<User> listUserByRoleService(@ApiIgnore UserQuery<User> query) {
		// Page size is set to -1 before listing, overriding anything the caller sent; the query is
		// still bound from request parameters even though the method is POST.
		query.setPageSize(-1);
		List<User> listUser = userService.listUser(query);
		query.setResultList(listUser);
		return new JsonQueryObject(query);
	}
	
	@GetMapping("/getLoginUser")
    @ApiOperation(
            value = "根据登录名查询用户")
	public JsonObject<LoginUser> getLoginUser(@RequestParam("userName") @ApiParam(name = "userName", value = "用户名", required = true) String userName){
		// Success is returned even when no login user matches the name, with the service's result
		// as data.
		LoginUser loginUser = loginUserService.getLoginUserByUserName(userName);
		return new JsonSuccessObject(loginUser);
	}
	
	/*===================================设置身份===========================================*/
	@GetMapping("/identity")
	@ApiOperation(
			value = "设置身份时人员列表查询",
			notes = "设置身份时人员列表查询,必须传入searchIdentityCode身份code,"
					+ "查询待选人员时传入searchNoIdentity不为空，查询已选人员列表noIdentity为空")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
		@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query", required = true),
		@ApiImplicitParam(name = "searchNoIdentity", value = "无身份", paramType="query")
	})
	public JsonQueryObject<User> listIdentityUser(@ApiIgnore UserQuery<User> query){
		// Uses the plain listUser method; the switch between candidate users and users already
		// holding the identity is carried entirely by the searchIdentityCode and searchNoIdentity
		// fields on the bound query.
		List<User> listUser = userService.listUser(query);
		query.setResultList(listUser);
		return new JsonQueryObject(query);
	}
	
	@PostMapping("/identity")
	@ApiOperation(
			value = "设置身份", notes = "设置身份")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "identityCode", value = "身份code", paramType="query", required = true),
		@ApiImplicitParam(name = "userIds", value = "用户id", paramType="query", required = true, allowMultiple = true)
	})
	public JsonObject<Object> addIdentityUser(String identityCode, String[] userIds) {
		// Both arguments are bound by parameter name without @RequestParam; the batch assignment
		// goes to the identity service in one call and the shared SUCCESS constant is returned.
		identityService.addBathIdentity(identityCode, userIds);
		return JsonSuccessObject.SUCCESS;
	}
	
	/*===================================用户导入===========================================*/
	@PostMapping("/importOrgUser")
	@ApiOperation(
			value = "用户导入")
	public JsonObject<Object> importOrgUser(
			@ApiParam(value = "用户导入文件", required = true)
			@RequestParam("file") MultipartFile file,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userId) {
		try {
			// The file extension is taken from the client-supplied original name, for example
			// users.xlsx gives xlsx, and the import service uses it along with the stream and the
			// uploader id.
			String filename = file.getOriginalFilename();
			UserImportResult importOrgUser = userImportService
					.importOrgUser( file.getInputStream(), FilenameUtils.getExtension(filename),userId);
			return new JsonSuccessObject(importOrgUser);
		} catch (IOException e) {
			// An IOException from reading the upload or from the import is logged at info level
			// and answered with the generic ERROR object, without the exception's message.
			logger.info(e.getMessage());
			return JsonErrorObject.ERROR;
		}
	}
	
	@GetMapping("/exportOrgUser")
	@ApiOperation("用户导出")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
        @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchHasChild", value = "是否包含子机构，1是", paramType="query"),
	})
	public void exportOrgUser(String searchName, String searchUserName, String searchOrgId, Integer searchHasChild, HttpServletResponse response) {	
		try {
			// Builds a fresh query from the four request parameters and sets page size -1, so the
			// export is not driven by any paging input from the caller.
			UserQuery<OrgUserModel> equery = new UserQuery<>();
			equery.setPageSize(-1);
			equery.setSearchName(searchName);
			equery.setSearchUserName(searchUserName);
			equery.setSearchOrgId(searchOrgId);
			equery.setSearchHasChild(searchHasChild);
			// Reuses the organisation user listing and takes only its resultList; the display
			// fields below are filled on these model objects before they are written to the
			// spreadsheet.
			List<OrgUserModel> resultList = userService.listOrgUser(equery).getResultList();
			// Both dictionaries are loaded once per export and then searched in memory for every
			// row, instead of making one dictionary call per user.
			List<Dict> nationList = listDictByType("4");// 民族
			List<Dict> userPositionList = listDictByType("USER_POSITION");// 职称
			// A new formatter per request, used only inside this request's loop; a birthday
			// becomes a string such as 1990-05-01.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			resultList.forEach(item -> {
				if (item.getBirthday() != null) {
					item.setBirthdayStr(format.format(item.getBirthday()));
				}
				if (StringUtils.isNotEmpty(item.getNationality())) {
					// The nationality code is matched against dictCode; when no entry matches,
					// nationalityStr stays unset rather than falling back to the raw code.
					Dict nationDict = nationList.stream().filter(nation -> nation.getDictCode().equals(item.getNationality())).findFirst().orElse(null);
					if (nationDict != null) {
						item.setNationalityStr(nationDict.getDictName());
					}
				}
				if ( StringUtils.isNotEmpty(item.getProfessionalTitles())) {
					StringBuffer buffer = new StringBuffer();
					// professionalTitles holds comma-separated dictionary codes; each one is
					// looked up in the position dictionary, and codes with no match are skipped.
					String[] titles = item.getProfessionalTitles().split(",");
					for (int i = 0; i < titles.length; i++) {
						String title = titles[i];
						Dict userPositionDict = userPositionList.stream().filter(userPosition -> userPosition.getDictCode().equals(title)).findFirst().orElse(null);
						if (userPositionDict != null) {
							// Joins the matched names with the Chinese enumeration comma; for
							// example codes 01,03 that both match give name01、name03.
							if (i != 0) {
								buffer.append("、");
							}
							buffer.append(userPositionDict.getDictName());
						}
					}
					item.setProfessionalTitlesStr(buffer.toString());	
				}
			});
			// Fills the template on the classpath with the decorated rows and streams the workbook
			// into the servlet response under the given sheet or file title.
			ExcelTempletExport.downloadExcel("/template/orgUserExportModel.xlsx",
					resultList, "机构用户", response);		
		} catch (Exception e) {
			// Any exception during query, decoration or download is logged at info level and
			// swallowed; the method returns normally, so the client gets whatever had been written
			// to the response before the failure.
			logger.info(e.getMessage());		
		}
	}

	/**
	 * Builds a dictionary query filtered only by type id and returns the full list for that type;
	 * the export passes a numeric-string type for nationality and USER_POSITION for titles.
	 */
	private List<Dict> listDictByType(String dictType) {
		DictQuery dictQuery = new DictQuery();
		dictQuery.setQueryDictTypeID(dictType);
		return dictService.listDict(dictQuery);
	}
	
	@GetMapping("/adminUser")
	@ApiOperation(
			value = "分页查询管理用户列表",
			notes = "分页查询管理用户列表")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonQueryObject<AdminModel> adminUser(@ApiIgnore UserQuery<AdminModel> query){
		// Query parameters feed listAdmin, and the rows are put back on the query so the response
		// carries the page details with them.
		List<AdminModel> listAdmin = userService.listAdmin(query);
		query.setResultList(listAdmin);
		return new JsonQueryObject(query);
	}
	
	@PostMapping("/listExamUser")
	@ApiOperation(
			value = "分页查询管理用户列表",
			notes = "分页查询管理用户列表")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonQueryObject<AdminModel> listExamUser(@RequestBody UserQuery<AdminModel> query){
		// Body-bound query routed to listExamUser rather than listAdmin; the response shape
		// matches adminUser.
		List<AdminModel> listAdmin = userService.listExamUser(query);
		query.setResultList(listAdmin);
		return new JsonQueryObject(query);
	}
	
	@GetMapping("/listOrgAdminIds")
	@ApiOperation(
			value = "微服务调用，查询机构管理员id",
			notes = "微服务调用，查询机构管理员id")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonSuccessObject<String[]> listOrgAdminIds(@ApiIgnore UserQuery<AdminModel> query, @RequestParam(value = "searchOrgIDs", required = true) String[] searchOrgIDs){
		// Page size is forced to -1, and the one bound query object is reused for every
		// organisation, with only searchOrgId overwritten on each pass.
		query.setPageSize(-1);
		List<String> userIds = new ArrayList<>();
		// An empty organisation array skips the loop and returns an empty id array; the parameter
		// is required, so omitting it entirely is rejected by Spring before this point.
		if(searchOrgIDs.length > 0) {
			for(String orgId : searchOrgIDs) {
				// Ids are appended in organisation order without removing duplicates; for example
				// orgs a and b with admins [u1] and [u1, u2] give [u1, u1, u2].
				query.setSearchOrgId(orgId);
				List<AdminModel> listAdmin = userService.listAdminUser(query);
				for(AdminModel admin : listAdmin) {
					userIds.add(admin.getUserId());
				}
			}
		}
		// The list is copied into a String array so the response data is a plain JSON array of
		// ids.
		return new JsonSuccessObject(userIds.toArray(new String[0]));
	}
	
	@GetMapping("/listUserByExam")
	@ApiOperation(
			value = "查询用户列表",
			notes = "考试服务使用")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
		@ApiImplicitParam(name = "searchPositionClass", value = "职级数组", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonObject<Object> listUserByExam(@ApiIgnore UserQuery<AdminModel> query){
		// Same listAdmin call as adminUser but with page size -1, and only the list is returned,
		// not the surrounding query.
		query.setPageSize(-1);
		List<AdminModel> listAdmin = userService.listAdmin(query);
		return new JsonSuccessObject(listAdmin);
	}
	
	@PostMapping("/setAdmin")
	@ApiOperation(
			value = "将用户设置为管理员",
			notes = "将用户设置为管理员")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIds", value = "用户ids", paramType="query", required = true, allowMultiple = true),
		@ApiImplicitParam(name = "orgIds", value = "机构ids,与用户ids一一对应", paramType="query", required = true, allowMultiple = true)
	})
	public JsonObject<Object> setAdmin(@RequestParam("userIds") String[] userIds, @RequestParam("orgIds") String[] orgIds){
		// The two arrays are handed to the service untouched; pairing user i with organisation i
		// and any length check happen there, not in this handler.
		userService.setAdmin(userIds, orgIds);
		return new JsonSuccessObject(true);
	}
	
	@DeleteMapping("/deleteAdmin")
	@ApiOperation(
			value = "删除管理员")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIds", value = "用户ids", paramType="query", required = true, allowMultiple = true)
	})
	public JsonObject<Object> deleteAdmin(@RequestParam("userIds") String[] userIds){
		// Removes admin status for all listed users in one service call; success true is returned
		// once it completes.
		userService.deleteAdmin(userIds);
		return new JsonSuccessObject(true);
	}
	/*===================================微服务调用===========================================*/
	@GetMapping("/listUser")
	@ApiOperation(
			value = "微服务调用，分页查询用户列表")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true),
        @ApiImplicitParam(name = "searchUserName", value = "登录名", paramType="query"),
        @ApiImplicitParam(name = "searchFullUserNames", value = "登录名数组", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> msListUser(@ApiIgnore UserQuery<User> query) {
		// Page size is forced to -1 and only the user list is returned, so remote callers get a
		// flat array rather than a paged wrapper.
		query.setPageSize(-1);
		List<User> listUser = userService.listUser(query);
		return new JsonSuccessObject(listUser);
	}
	
	@PostMapping("/listByUserAndProfessions")
	@ApiOperation(
			value = "微服务调用，查询根据用户id组和职级组")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "userProfessions", value = "用户id组和职级组", paramType="query")
	})
	public JsonObject<Object> listByUserAndProfessions(String userProfessions){
		// Results from every entry are appended into one list in entry order; a user matched by
		// several entries appears once per match.
		List<User> listUser = new ArrayList();
		// The single request parameter is a JSON array text, turned into UserAndProfessions
		// objects by handleStr before any query runs.
		List<UserAndProfessions> uaps = handleStr(userProfessions);
		for(UserAndProfessions uap : uaps) {
			// A new query per entry keeps one entry's user ids and position classes from carrying
			// over into the next entry's search.
			UserQuery<User> query = new UserQuery<>();
			query.setSearchUserIds(uap.getUserIDs());
			query.setSearchPositionClass(uap.getProfessions());
			List<User> list = userService.listUser(query);
			listUser.addAll(list);
		}
		return new JsonSuccessObject(listUser);
	}
	
	@GetMapping("/getCurrentUser")
	@ApiOperation(
			value = "获取当前用户信息")
	public JsonObject<UserModel> getCurrentUser( @ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userId){
		// A missing or empty user header returns a success response with null data instead of an
		// error, so anonymous callers can call this without failing.
		if(userId == null || "".equals(userId)) {
			return new JsonSuccessObject(null);
		}
		UserModel currentUser = userService.getCurrentUser(userId);
		if(currentUser != null) {
			// Looks up only the MOBILE binding of the current user's account; the masked phone is
			// set only when such a binding exists.
			AccountSafe accountSafe = abService.getAccountSafe(currentUser.getAccount().getAccountId(), BindingType.MOBILE.name());
			if(accountSafe != null) {
				String phone = accountSafe.getBindAccount();
				// Keeps the first three and the characters from index 7 on, replacing the middle
				// with four stars; for example 12345678901 becomes 123****8901, and a bound value
				// shorter than 7 characters makes substring throw.
				currentUser.setBindPhone(phone.substring(0, 3) + "****" + phone.substring(7,phone.length()));
			}
		}
		return new JsonSuccessObject(currentUser);
	}
	@GetMapping("/listUserOrg")
	@ApiOperation(
			value = "微服务调用，查询用户机构信息")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrg(@ApiIgnore UserQuery<OrgUserModel> query){
		// Query-parameter version of the user organisation lookup; page size is forced to -1 and
		// the flat list is returned.
		query.setPageSize(-1);
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		return new JsonSuccessObject(orgUserList);
	}
	@PostMapping("/listUserOrgPost")
	@ApiOperation(
			value = "微服务调用，查询用户机构信息")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgPost(@RequestBody String[] searchUserIds){
		// Builds the query from a bare JSON array of user ids in the body, so a caller can post
		// many ids without a wrapper object.
		UserQuery<OrgUserModel> query = new UserQuery<>();
		query.setSearchUserIds(searchUserIds);
		query.setPageSize(-1);
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		return new JsonSuccessObject(orgUserList);
	}
	@PostMapping("/listUserOrgByPage")
	@ApiOperation(
			value = "微服务调用，分页查询用户机构信息")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgByPage(@RequestBody UserQuery<OrgUserModel> query){
		// Unlike the other listUserOrg handlers, page size is not overridden here, so the caller's
		// paging fields apply and the whole query is returned with its results.
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		query.setResultList(orgUserList);
		return new JsonSuccessObject(query);
	}
	
	@PostMapping("/listUserOrgAllFeign")
	@ApiOperation(
			value = "微服务调用，查询大量用户机构信息")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgAll(@RequestBody String[] searchUserIDs,@RequestParam("searchOrderByOrganNum") String searchOrderByOrganNum,
			@RequestParam(value = "searchName", required = false) String searchName, 
			@RequestParam(value = "searchUserName", required = false) String searchUserName
			){
		
		// The ids come from the JSON body while the ordering and name filters come from URL
		// parameters; searchOrderByOrganNum is required and copied over as given.
		UserQuery<OrgUserModel> query = new UserQuery<>();
		query.setSearchUserIds(searchUserIDs);
		query.setSearchOrderByOrganNum(searchOrderByOrganNum);
		// Name filters are copied only when non-empty, so an empty parameter leaves the field
		// unset instead of searching for the empty string.
		if(searchName != null && !"".equals(searchName)) {			
			query.setSearchName(searchName);
		}
		if(searchUserName != null && !"".equals(searchUserName)) {
			query.setSearchUserName(searchUserName);
		}
		// Page size is set to -1 after all filters are in place, then the flat list is returned.
		query.setPageSize(-1);
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		return new JsonSuccessObject(orgUserList);
	}
	
	@GetMapping("/listUserOrgByTrainUser")
	@ApiOperation(
			value = "微服务调用，人员培训信息导出用")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgByTrainUser(@ApiIgnore UserQuery<OrgUserModel> query){
		// Same binding and page-size override as listUserOrg, but through listUserOrgByTrainUser,
		// which serves the training export.
		query.setPageSize(-1);
		List<OrgUserModel> orgUserList = userService.listUserOrgByTrainUser(query);
		return new JsonSuccessObject(orgUserList);
	}
	
	@GetMapping("/listUserOrgAll")
	@ApiOperation(
			value = "微服务调用，查询用户机构所有状态的信息")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgAll(@ApiIgnore UserQuery<OrgUserModel> query){
		query.setPageSize(-1);
		// Same shape as listUserOrg but through listUserOrgAll, which covers users in all states.
		List<OrgUserModel> orgUserList = userService.listUserOrgAll(query);
		return new JsonSuccessObject(orgUserList);
	}
	
	@GetMapping("/listRepeatMobile")
	@ApiOperation(
			value = "微服务调用，查询重复手机号")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "mobiles", value = "手机号", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listRepeatMobile(@RequestParam("mobiles") String[] mobiles){
		// The array is wrapped as a fixed-size list for the service, and the service's list of
		// repeated mobile numbers is returned as-is.
		List<String> listMobileNumber = userService.listMobileNumber(Arrays.asList(mobiles));
		return new JsonSuccessObject(listMobileNumber);
	}
	
	private List<UserAndProfessions> handleStr(String str) {
		// Parses the JSON array text with json-lib and maps each element onto a UserAndProfessions
		// bean by property name.
		JSONArray jArray = JSONArray.fromObject(str);
		Collection collection = JSONArray.toCollection(jArray, UserAndProfessions.class);
		List<UserAndProfessions> list = new ArrayList<UserAndProfessions>();
		// The raw Collection returned by json-lib is copied item by item into a typed list,
		// casting each element, so callers can iterate without raw-type casts.
		for (Iterator it = collection.iterator(); it.hasNext();) {
			UserAndProfessions user = (UserAndProfessions) it.next();
			list.add(user);
		}
		return list;
	}
	/*===================================绑定相关===========================================*/
	@PostMapping("/open/bindAccount")
	@ApiOperation(value = "账号绑定", notes = "账号绑定")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "accountID", value = "账户ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "bindType", value = "绑定类型", paramType = "query", required = true),
		@ApiImplicitParam(name = "bindAccount", value = "绑定账号", paramType = "query", required = true)
	})
	public JsonObject<Object> bindAccount( 
			@ApiIgnore AccountSafe as,
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID, 
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles 
			){	
		// Rejects a null user header before any field checks; this overload binds with no SMS
		// check, unlike bindAccountWithValid.
		if(userID == null) {
			return new JsonErrorObject("请先登录后执行此操作");
		}
		try {
			// The three required fields are checked in order, account id, bind type, then bind
			// account; each treats null, empty and whitespace-only the same, and the first one
			// missing ends the request with its own message.
			if(as.getAccountID()==null || "".equals(as.getAccountID().trim())) {
				return new JsonErrorObject("账号ID不能为空");
			}
			if(as.getBindType()==null || "".equals(as.getBindType().trim())) {
				return new JsonErrorObject("绑定类型不能为空");
			}
			if(as.getBindAccount()==null || "".equals(as.getBindAccount().trim())) {
				return new JsonErrorObject("绑定账号不能为空");
			}
			// The account is loaded before the role branch but read only in the owner branch,
			// where a null account or a different owner gives the permission error.
			Account account = accountService.getAccount(as.getAccountID());
			// The roles header is tested with String.contains against three fixed values; any
			// match takes the first branch, which binds without comparing the account's owner with
			// the caller.
			if(roles.contains("-1")||roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003")||roles.contains("434d88ba-e351-11e8-ae02-0242ac140003")){
				//系统管理员或管理员修改
				abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
			}else {
				//本人修改
				if(account==null || !account.getUserId().equals(userID)) {
					return new JsonErrorObject("您无权限执行此操作");
				}	
				// BindingType.valueOf needs bindType to be an exact enum constant name; an unknown
				// name throws IllegalArgumentException, which is not caught by the
				// AccountBindingException handler.
				abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
			}
			
		}catch(AccountBindingException e) {
			// Binding failures raised by the service, for example a conflicting binding, come back
			// as an error carrying the service's message.
			return new JsonErrorObject(e.getMessage());
		}
		
		// On success the bound AccountSafe from the request is echoed back, not a record read
		// again from the service.
		return new JsonSuccessObject(as);
	}
	
	@PostMapping("/open/bindAccountWithValid")
	@ApiOperation(value = "账号绑定(带短信验证)", notes = "账号绑定(带短信验证)")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "accountID", value = "账户ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "bindType", value = "绑定类型", paramType = "query", required = true),
		@ApiImplicitParam(name = "phone", value = "手机号", paramType = "query", required = true),
		@ApiImplicitParam(name = "pvcode", value = "手机号验证码", paramType = "query", required = true),
		@ApiImplicitParam(name = "bindAccount", value = "绑定账号", paramType = "query", required = true)
	})
	public JsonObject<Object> bindAccount( 
			@ApiIgnore AccountSafe as,
			@RequestParam("pvcode") String pvcode,
			@RequestParam("phone") String phone,
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID, 
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles 
			){	
		if(userID == null) {
			return new JsonErrorObject("请先登录后执行此操作");
		}
		//验证手机号验证码是否正确
		FeignDate<String> msValidPhoneCode = messageFeignClient.msValidPhoneCode(phone,pvcode);
		String code = msValidPhoneCode.getCode();
		// The request is rejected with the message service's own message whenever its returned
		// code is present and differs from 2000; otherwise the same checks and binding as the
		// plain bind endpoint follow.
		if (code != null && !code.equals("2000")) {
			return new JsonErrorObject(msValidPhoneCode.getMessage());
		}
		try {		
			// From here the flow matches the plain bindAccount handler: required field checks,
			// account lookup, role branch, then binding.
			if(as.getAccountID()==null || "".equals(as.getAccountID().trim())) {
				return new JsonErrorObject("账号ID不能为空");
			}
			if(as.getBindType()==null || "".equals(as.getBindType().trim())) {
				return new JsonErrorObject("绑定类型不能为空");
			}
			if(as.getBindAccount()==null || "".equals(as.getBindAccount().trim())) {
				return new JsonErrorObject("绑定账号不能为空");
			}
			Account account = accountService.getAccount(as.getAccountID());
			// Same three-value substring test on the roles header as the plain bind endpoint; a
			// match skips the check that the account belongs to the caller.
			if(roles.contains("-1")||roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003")||roles.contains("434d88ba-e351-11e8-ae02-0242ac140003")){
				//系统管理员或管理员修改
				abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
			}else {
				//本人修改
				if(account==null || !account.getUserId().equals(userID)) {
					return new JsonErrorObject("您无权限执行此操作");
				}	
				abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
			}
			
		}catch(AccountBindingException e) {
			return new JsonErrorObject(e.getMessage());
		}
		
		return new JsonSuccessObject(as);
	}

	@GetMapping("/open/getBindAccount")
	@ApiOperation(value = "账号绑定", notes = "账号绑定")
	public JsonObject<Object> getBindAccount(@RequestParam("accountID") String accountID) {
		// A blank or whitespace-only account id is rejected before calling the service; otherwise
		// only the MOBILE binding is fetched and returned, with the service's result as data.
		if(accountID==null || "".equals(accountID.trim())) {
			return new JsonErrorObject("账号ID不能为空");
		}
		AccountSafe as = abService.getAccountSafe(accountID,BindingType.MOBILE.name());
		return new JsonSuccessObject(as);
	}
	
	@GetMapping("/open/verifyOldBindPhone")
	@ApiOperation(value = "旧绑定手机号验证", notes = "旧绑定手机号验证")
	public JsonObject<Object> verifyOldBindPhone(@RequestParam("account") String account,@RequestParam("accountID") String accountID) {
		if(account==null || "".equals(account.trim())) {
			return new JsonErrorObject("手机号不能为空");
		}
		// Asks the service whether the given phone is the one currently bound to the account; a
		// null result is reported as a wrong old phone number.
		AccountSafe as = abService.verifyOldBindPhone(account,accountID);
		if(as==null) {
			return new JsonErrorObject("旧手机号错误");
		}
		return new JsonSuccessObject(as);
	}
	
	@GetMapping("/open/getAccountSafeByBind")
	@ApiOperation(value = "手机号查询", notes = "手机号查询")
	public JsonObject<Object> getAccountSafeByBind(@RequestParam("bindAccount") String bindAccount) {
		// The placeholder AccountSafe is replaced by the service result once the phone check
		// passes; a blank phone ends the request before any lookup.
		AccountSafe as = new AccountSafe();
		try {
			if(bindAccount==null || "".equals(bindAccount.trim())) {
				return new JsonErrorObject("手机号不能为空");
			}
			as = abService.getAccountSafeByBind(bindAccount);
			
		}catch(AccountBindingException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(as);
	}
	
	@GetMapping("/unbindPhone")
	@ApiOperation(value = "解除账号绑定", notes = "解除账号绑定")
	public JsonObject<Object> unbindPhone(@RequestParam("accountID") String accountID) {
		// A blank id is rejected before the service call; otherwise the mobile binding is removed
		// with null passed as the second argument, and an empty success object is returned.
		if(accountID==null || "".equals(accountID.trim())) {
			return new JsonErrorObject("账号ID不能为空");
		}	
		abService.unbindPhone(accountID,null);
		return new JsonSuccessObject();
	}

	//获取机构管理员
	@PostMapping("/listAdminUser")
	@ApiOperation(
			value = "分页查询用户列表",
			notes = "分页查询用户列表---后台界面调用")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonQueryObject<AdminModel> listAdminUser(UserQuery<AdminModel> query){
		// Binds the query from request parameters with no annotation and lists through listAdmin;
		// it matches adminUser apart from the HTTP method.
		List<AdminModel> listAdmin = userService.listAdmin(query);
		query.setResultList(listAdmin);

		return new JsonQueryObject(query);
	}

	@PostMapping("/listAdminUserFeign")
	@ApiOperation(
			value = "分页查询用户列表",
			notes = "分页查询用户列表---服务见调用")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "searchName", value = "姓名", paramType="query"),
	    @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType="query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType="query"),
        @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType="query"),
        @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType="query"),
        @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType="query"),
        @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType="query"),
		@ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType="query"),
		@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType="query"),
        @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType="query")
	})
	public JsonQueryObject<AdminModel> listAdminUserFeign(@RequestBody UserQuery<AdminModel> query){
		// JSON-body twin of listAdminUser for service-to-service calls; the caller's paging fields
		// are kept and returned with the rows.
		List<AdminModel> listAdmin = userService.listAdmin(query);
		query.setResultList(listAdmin);

		return new JsonQueryObject(query);
	}


	@PostMapping("/listUserOrgFeign")
	@ApiOperation(
			value = "微服务调用，查询用户机构信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true)
	})
	public JsonObject<Object> listUserOrgFeign(@RequestBody UserQuery<OrgUserModel> query){
		// Body-bound query, but page size is forced to -1 regardless of what the caller posted,
		// and only the flat list is returned.
		query.setPageSize(-1);
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		return new JsonSuccessObject(orgUserList);
	}

	@GetMapping("/getLoginUserBySafeMobile")
	@ApiOperation(
			value = "查询用户")
	public JsonObject<LoginUser> getLoginUserBySafeMobile(@RequestParam("mobile") @ApiParam(name = "mobile", value = "安全手机", required = true) String mobile){
		// Looks up the login user by the mobile number held in the account safety binding rather
		// than by login name, and wraps the result in a success response.
		LoginUser loginUser = loginUserService.getLoginUserBySafeMobile(mobile);
		return new JsonSuccessObject(loginUser);
	}

	
}
