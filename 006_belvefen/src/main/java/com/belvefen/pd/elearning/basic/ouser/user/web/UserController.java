/*
 * Exposes the user administration HTTP API under /workbench/user. It covers plain users,
 * organisation users, administrators, identities, passwords, account locking, phone binding,
 * import/export and several lookups meant for other services. Each handler binds request data into
 * a model or a UserQuery, delegates to an injected service or Feign client, and wraps the outcome
 * in JsonSuccessObject, JsonErrorObject or JsonQueryObject. The paged list handlers share one
 * shape: the UserQuery is the filter going in, receives the fetched rows through setResultList,
 * and then builds the JsonQueryObject. Known checked service exceptions become error objects
 * carrying their message, while any other exception leaves the handler unhandled. The controller
 * keeps no request state of its own beyond its injected collaborators and a logger.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.exception.ResultException;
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
import com.belvefen.pd.elearning.basic.ouser.user.service.user.FriendName;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportResult;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;
import com.belvefen.pd.elearning.basic.ouser.user.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.basic.ouser.user.utils.MeetingApiUtil;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserAndProfessions;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;
import com.norvarix.ms.api.dict.DictCacheHelper;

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
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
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

@RestController
@RequestMapping("/workbench/user")
@Api(value = "用户")
public class UserController {

    /**
     * Backs most read, write and list operations here, including saveUser for both the add and
     * edit handlers and every UserQuery-based listing.
     */
    @Autowired
    private UserService userService;

    /**
     * Used for password reset, password change, lock state and the account lookups that
     * checkPasswd and both bindAccount variants perform before deciding.
     */
    @Autowired
    private AccountService accountService;

    /**
     * Resolves a LoginUser either by login name or by bound safe mobile; no other handler here
     * uses it.
     */
    @Autowired
    private LoginUserService loginUserService;

    /**
     * Used only by addIdentityUser, which assigns one identity code to a batch of user ids.
     */
    @Autowired
    private IdentityService identityService;

    /**
     * Parses the uploaded spreadsheet stream in importOrgUser, receiving the file extension so the
     * service can tell the formats apart.
     */
    @Autowired
    private UserImportService userImportService;

    /**
     * Handles phone binding, lookup, old-phone verification and unbinding, and supplies the mobile
     * binding that getCurrentUser masks for display.
     */
    @Autowired
    private AccountBindingService abService;
    /**
     * Called only from addOrgUser, after the user has been saved, to link the new user id to its
     * organisation in the organisation service.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;

    /**
     * Called only from the SMS-checked bindAccount variant, to check the phone verification code
     * before any field validation or binding happens.
     */
    @Autowired
    private MessageFeignClient messageFeignClient;

    @Autowired
    private DictService dictService;

    /**
     * Read only by defaultPasswd, which returns its two default password values to the client.
     */
    @Autowired
    private AuthServerProperties authServerProperties;
    /**
     * Logs the message of failures caught in importOrgUser and exportOrgUser, at info level in
     * both cases.
     */
    private Log logger = LogFactory.getLog(this.getClass());

    /**
     * 添加用户
     *
     * @param user
     * @param userId
     * @return
     */
    @PostMapping
    @ApiOperation(value = "新增用户", notes = "新增用户")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "账号", paramType = "query", required = true),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query", required = true),
            @ApiImplicitParam(name = "birthday", value = "生日", paramType = "query", required = true),
            @ApiImplicitParam(name = "nationality", value = "民族", paramType = "query"),
            @ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
            @ApiImplicitParam(name = "position", value = "职务", paramType = "query", required = true),
            @ApiImplicitParam(name = "positionClass", value = "职级", paramType = "query", required = true),
            @ApiImplicitParam(name = "jobDate", value = "入职时间", paramType = "query"),
            @ApiImplicitParam(name = "isCheck", value = "是否考核", paramType = "query"),
            @ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType = "query"),
            @ApiImplicitParam(name = "nickName", value = "昵称", paramType = "query"),
            @ApiImplicitParam(name = "headImg", value = "头像", paramType = "query"),
            @ApiImplicitParam(name = "telphone", value = "电话", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
            @ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "company", value = "公司", paramType = "query"),
            @ApiImplicitParam(name = "profession", value = "职业", paramType = "query"),
            @ApiImplicitParam(name = "industry", value = "行业", paramType = "query"),
            @ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
            @ApiImplicitParam(name = "bornPlace", value = "出生地", paramType = "query"),
            @ApiImplicitParam(name = "professionalTitles", value = "职称", paramType = "query"),
            @ApiImplicitParam(name = "sysIdentityCode", value = "身份编码，新增管理员时传ADMIN，不填默认USER", paramType = "query")
    })
    public JsonObject<OrgUserModel> addUser(
            @ApiIgnore OrgUserModel user, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
        // The creator is taken from the authService.USERID header instead of the request
        // parameters, so a client cannot choose it. It must be set before saveUser so the stored
        // record carries it. The model itself is bound from query or form parameters because it
        // has neither @RequestBody nor @RequestParam.
        user.setCreateUser(userId);
        try {
            // A CustomerUserException from the service is turned into an error object with its
            // message. The success branch returns the same model instance that was passed to
            // saveUser, so any values the service put on it reach the client.
            userService.saveUser(user);
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }

    /**
     * 添加用户
     *
     * @param user
     * @param userId
     * @return
     */
    @PostMapping("/forRemote")
    @ApiOperation(value = "新增用户，仅为其他服务调用使用", notes = "新增用户，仅为其他服务调用使用")
    public JsonObject<OrgUserModel> addUserForRemote(
            @RequestBody OrgUserModel user, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
        // Same creator-then-save order as addUser. The model here is read from a JSON request
        // body, which is what Feign-style callers send, instead of from query parameters.
        user.setCreateUser(userId);
        try {
            userService.saveUser(user);
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }

    /**
     * 修改用户
     *
     * @param user
     * @return
     */
    @PutMapping
    @ApiOperation(value = "编辑用户", notes = "编辑用户")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户id", paramType = "query", required = true),
            @ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "nationality", value = "民族", paramType = "query"),
            @ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
            @ApiImplicitParam(name = "position", value = "职务", paramType = "query"),
            @ApiImplicitParam(name = "positionClass", value = "职级", paramType = "query"),
            @ApiImplicitParam(name = "jobDate", value = "入职时间", paramType = "query"),
            @ApiImplicitParam(name = "isCheck", value = "是否考核", paramType = "query"),
            @ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType = "query"),
            @ApiImplicitParam(name = "nickName", value = "昵称", paramType = "query"),
            @ApiImplicitParam(name = "headImg", value = "头像", paramType = "query"),
            @ApiImplicitParam(name = "telphone", value = "电话", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
            @ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "company", value = "公司", paramType = "query"),
            @ApiImplicitParam(name = "profession", value = "职业", paramType = "query"),
            @ApiImplicitParam(name = "industry", value = "行业", paramType = "query"),
            @ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
            @ApiImplicitParam(name = "bornPlace", value = "出生地", paramType = "query"),
            @ApiImplicitParam(name = "professionalTitles", value = "职称", paramType = "query")
    })
    public JsonObject<OrgUserModel> updateUser(
            @ApiIgnore @Validated(value = {ValidGroups.Update.class}) OrgUserModel user) {
        // Edit shares saveUser with the two add handlers and sets no creator. The Update
        // validation group is applied while the parameters bind, so a model that fails it is
        // rejected by Spring before this body runs.
        try {
            userService.saveUser(user);
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }

    /**
     * 查询用户详情
     *
     * @param userId
     * @return
     */
    @GetMapping("/{userId}")
    @ApiOperation(value = "根据userId查询用户", notes = "根据userId查询用户")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户id", paramType = "path", required = true)})
    public JsonObject<User> getUser(
            @PathVariable("userId") String userId) {
        // The service result is wrapped unchanged: an unknown id gives a success object with null
        // data, not an error.
        User user = userService.getUser(userId);
        return new JsonSuccessObject(user);
    }

    /**
     * 查询用户详情
     *
     * @param userId
     * @return
     */
    @GetMapping("/org/{userId}")
    @ApiOperation(value = "根据userId查询用户", notes = "根据userId查询用户")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户id", paramType = "path", required = true)})
    public JsonObject<OrgUserModel> getOrgUser(
            @PathVariable("userId") String userId) {
        // Same pass-through as getUser, but returns the organisation-aware OrgUserModel view for
        // the id.
        OrgUserModel user = userService.getOrgUser(userId);
        return new JsonSuccessObject(user);
    }

    /**
     * 分页查询用户列表
     *
     * @param query
     * @return
     */
    @GetMapping
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query")})
    public JsonQueryObject<User> listUser(@ApiIgnore UserQuery<User> query) {
        // The query object both carries the filters in and holds the result list out. The
        // JsonQueryObject is built only after setResultList, so its rows match this call and its
        // paging values come from the same query instance.
        List<User> listUser = userService.listUser(query);
        query.setResultList(listUser);
        return new JsonQueryObject<>(query);
    }

    /**
     * 分页查询用户列表（服务间调用）
     *
     * @param userQuery
     * @return
     */
    @PostMapping("/feign")
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query")})
    public JsonQueryObject<User> listUserFeign(@RequestBody UserQuery<User> userQuery) {
        // Same pipeline as listUser, but the UserQuery arrives as a JSON body, which suits
        // service-to-service Feign calls.
        List<User> listUser = userService.listUser(userQuery);
        userQuery.setResultList(listUser);
        return new JsonQueryObject<>(userQuery);
    }

    /**
     * 分页查询用户列表（服务间调用）
     *
     * @param userQuery
     * @return
     */
    @PostMapping("/feignOrg")
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query")})
    public JsonQueryObject<OrgUserModel> listUserFeignOrg(@RequestBody UserQuery<OrgUserModel> userQuery) {
        // Body-bound query routed to listUserOrg, so each row is an OrgUserModel rather than a
        // User; the paging wrapper works as in listUser.
        List<OrgUserModel> listUser = userService.listUserOrg(userQuery);
        userQuery.setResultList(listUser);
        return new JsonQueryObject<>(userQuery);
    }

    /**
     * 删除用户
     *
     * @param userIds
     * @return
     */
    @DeleteMapping
    @ApiOperation(value = "删除用户", notes = "删除用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIds", value = "用户ids", paramType = "query", allowMultiple = true)})
    public JsonObject<Object> deleteUser(@RequestParam("userIds") String[] userIds) {
        // The handler reports true whenever deleteUser returns. Any exception from the service
        // leaves this method unhandled, because there is no try/catch here.
        userService.deleteUser(userIds);
        return new JsonSuccessObject(true);
    }


    /**
     * 重置密码
     *
     * @param accountIds
     * @return
     */
    @PutMapping("/account/resetPasswd")
    @ApiOperation(value = "重置密码", notes = "重置密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "accountIds", value = "账号ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "newPassword", value = "新密码", paramType = "query", required = false)})
    public JsonObject<Object> resetPasswd(@RequestParam("accountIds") String[] accountIds, @RequestParam(name = "newPassword", required = false) String newPassword) {
        // newPassword is optional, and when it is absent null is passed on. Which value is then
        // stored is decided by resetPasswd, not here.
        accountService.resetPasswd(accountIds, newPassword);
        return new JsonSuccessObject(true);
    }

    /**
     * 默认密码
     *
     * @return
     */
    @GetMapping("/account/defaultPasswd")
    @ApiOperation(value = "默认密码", notes = "默认密码")
    public JsonObject<Object> defaultPasswd() {
        // Returns a two-element array in a fixed order: index 0 is getDefaultPasswd and index 1 is
        // getDefaultPasswdWorker. Clients that read it by position depend on that order.
        String[] defaultPassword = {authServerProperties.getDefaultPasswd(), authServerProperties.getDefaultPasswdWorker()};
        return new JsonSuccessObject(defaultPassword);
    }

    /**
     * 验证密码
     *
     * @param passwd 密码
     */
    @GetMapping("/account/checkPasswd")
    @ApiOperation(value = "检查密码是否正确", notes = "检查密码是否正确")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "passwd", value = "密码", paramType = "query", required = true),
            @ApiImplicitParam(name = "accountId", value = "账号id", paramType = "query", required = true)
    })
    public JsonObject<Object> checkPasswd(@RequestParam("passwd") String passwd, @RequestParam("accountId") String accountId) {
        // An id with no account yields an error object carrying false. For a found account,
        // getPasswd must be non-null, and it is compared with the request value by exact,
        // case-sensitive String.equals.
        Account account = accountService.getAccount(accountId);
        if (account != null && account.getPasswd().equals(passwd)) {
            return new JsonSuccessObject(true);
        } else {
            return new JsonErrorObject(false);
        }
    }

    /**
     * 修改密码
     *
     * @param passwd    新密码
     * @param oldPasswd 老密码
     */
    @PutMapping("/account/updatePasswd")
    @ApiOperation(value = "修改密码", notes = "修改密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "oldPasswd", value = "旧密码", paramType = "query", required = true),
            @ApiImplicitParam(name = "passwd", value = "新密码", paramType = "query", required = true),
            @ApiImplicitParam(name = "accountId", value = "账号id", paramType = "query", required = true)
    })
    public JsonObject<Object> updatePasswd(@RequestParam("oldPasswd") String oldPasswd, @RequestParam("passwd") String passwd,
                                           @RequestParam("accountId") String accountId) {
        try {
            // Checking oldPasswd against the account is left to updatePassWd. A rejection surfaces
            // here only as a CustomerUserException message.
            accountService.updatePassWd(oldPasswd, passwd, accountId);
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(true);
    }

    /**
     * 解锁/锁定账号
     *
     * @param accountIds 账号ids
     * @param state      状态
     */
    @PutMapping("/account/updateAccountState")
    @ApiOperation(value = "解锁/锁定", notes = "解锁/锁定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "accountIds", value = "账号ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "state", value = "状态,1是解锁 4是锁定", paramType = "query")
    })
    public JsonObject<Object> updateAccountState(@RequestParam("accountIds") String[] accountIds,
                                                 @RequestParam("state") Integer state) {
        // The state value is forwarded without a range check, so any integer the client sends
        // reaches updateAccountState for all listed account ids.
        accountService.updateAccountState(accountIds, state);
        return new JsonSuccessObject(true);
    }

    /**
     * 分页查询机构用户列表
     *
     * @param query
     * @return
     */
    @GetMapping("/orguser")
    @ApiOperation(value = "分页查询机构用户列表", notes = "分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchPosition", value = "职务", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchHasOrgNameTree", value = "是否包含机构名称树，1为包含", paramType = "query")})
    public JsonObject<Object> listOrgUser(@ApiIgnore UserQuery<OrgUserModel> query) {
        // The service result is the payload itself. exportOrgUser reads rows from it through
        // getResultList, so it is a page wrapper rather than a bare list, and it is not converted
        // to a JsonQueryObject here.
        return new JsonSuccessObject(userService.listOrgUser(query));
    }

    /**
     * 添加机构用户
     *
     * @param orgUser
     * @param userId
     * @return
     */
    @PostMapping("/orguser")
    @ApiOperation(value = "新增机构用户", notes = "新增机构用户")
    @ApiImplicitParams({@ApiImplicitParam(name = "organizationId", value = "机构id", paramType = "query", required = true),
            @ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "账号", paramType = "query", required = true),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "nationality", value = "民族", paramType = "query"),
            @ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
            @ApiImplicitParam(name = "position", value = "职务", paramType = "query"),
            @ApiImplicitParam(name = "positionClass", value = "职级", paramType = "query"),
            @ApiImplicitParam(name = "userAdminCat", value = "干部类别", paramType = "query"),
            @ApiImplicitParam(name = "nickName", value = "昵称", paramType = "query"),
            @ApiImplicitParam(name = "headImg", value = "头像", paramType = "query"),
            @ApiImplicitParam(name = "telphone", value = "电话", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
            @ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "company", value = "公司", paramType = "query"),
            @ApiImplicitParam(name = "profession", value = "职业", paramType = "query"),
            @ApiImplicitParam(name = "industry", value = "行业", paramType = "query"),
            @ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
            @ApiImplicitParam(name = "bornPlace", value = "出生地", paramType = "query"),
            @ApiImplicitParam(name = "professionalTitles", value = "职称", paramType = "query"),
            @ApiImplicitParam(name = "education", value = "学历", paramType = "query"),
            @ApiImplicitParam(name = "isCheck", value = "是否考核", paramType = "query"),
            @ApiImplicitParam(name = "jobDate", value = "入职时间", paramType = "query"),
    })
    public JsonObject<Object> addOrgUser(@ApiIgnore OrgUserModel orgUser, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
        // Assert.notNull throws IllegalArgumentException before anything is saved. That exception
        // is not CustomerUserException, so the catch below does not turn it into an error object.
        Assert.notNull(orgUser.getOrganizationId(), "机构用户ID不能为空");
        try {
            orgUser.setCreateUser(userId);
            // saveUser must run before the Feign call, because addOrgUser reads getUserId from
            // this same object. If the Feign call throws, the exception leaves the method after
            // the user has already been saved, since only CustomerUserException is mapped to an
            // error response.
            userService.saveUser(orgUser);
            orgUserFeignClient.addOrgUser(orgUser.getOrganizationId(), orgUser.getUserId());
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(true);
    }

    /**
     * 角色服务调用查询用户列表
     *
     * @param query
     * @return
     */
    @PostMapping("/listUserByRoleService")
    @ApiOperation(value = "角色服务调用查询用户列表", notes = "角色服务调用查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "需要过滤的用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query")})
    public JsonQueryObject<User> listUserByRoleService(@ApiIgnore UserQuery<User> query) {
        // The page size is forced to -1 before the service call, replacing any value bound from
        // the request. Apart from that, the result passes through the same listUser pipeline as
        // the plain listing.
        query.setPageSize(-1);
        List<User> listUser = userService.listUser(query);
        query.setResultList(listUser);
        return new JsonQueryObject<>(query);
    }

    /**
     * 根据登录名查询用户
     *
     * @param userName
     * @return
     */
    @GetMapping("/getLoginUser")
    @ApiOperation("根据登录名查询用户")
    public JsonObject<LoginUser> getLoginUser(@RequestParam("userName") @ApiParam(name = "userName", value = "用户名", required = true) String userName) {
        // Passes the login name straight to LoginUserService; a null result is returned as success
        // with null data.
        LoginUser loginUser = loginUserService.getLoginUserByUserName(userName);
        return new JsonSuccessObject(loginUser);
    }

    /**
     * 根据zcodeEmail查询用户
     *
     * @param zcodeEmail
     * @return
     */
    @GetMapping("/getUserByZcodeEmail")
    @ApiOperation("根据zcodeEmail查询用户")
    public JsonObject<User> getUserByZcodeEmail(@RequestParam("zcodeEmail") @ApiParam(name = "zcodeEmail", value = "邮箱", required = true) String zcodeEmail) {
        // Direct lookup by the zcodeEmail value; as with getUser, no match still produces a
        // success wrapper.
        User user = userService.getUserByZcodeEmail(zcodeEmail);
        return new JsonSuccessObject(user);
    }

    /**
     * 查询人员列表
     *
     * @param query
     * @return
     */
    @GetMapping("/identity")
    @ApiOperation(value = "设置身份时人员列表查询", notes = "设置身份时人员列表查询,必须传入searchIdentityCode身份code,查询待选人员时传入searchNoIdentity不为空，查询已选人员列表noIdentity为空")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchNoIdentity", value = "无身份", paramType = "query")})
    public JsonQueryObject<User> listIdentityUser(@ApiIgnore UserQuery<User> query) {
        // Shares listUser with the plain listing. Only the bound filters differ:
        // searchIdentityCode and searchNoIdentity on the same UserQuery choose whether users
        // holding or lacking the identity are returned.
        List<User> listUser = userService.listUser(query);
        query.setResultList(listUser);
        return new JsonQueryObject<>(query);
    }

    /**
     * 设置身份
     *
     * @param identityCode
     * @param userIds
     * @return
     */
    @PostMapping("/identity")
    @ApiOperation(value = "设置身份", notes = "设置身份")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "identityCode", value = "身份code", paramType = "query", required = true),
            @ApiImplicitParam(name = "userIds", value = "用户id", paramType = "query", required = true, allowMultiple = true)})
    public JsonObject<Object> addIdentityUser(String identityCode, String[] userIds) {
        // Both arguments are bound by parameter name because they carry no @RequestParam, with
        // userIds taken from repeated parameters. The shared JsonSuccessObject.SUCCESS constant is
        // returned instead of a new object.
        identityService.addBathIdentity(identityCode, userIds);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 用户导入
     *
     * @param file
     * @param userId
     * @return
     */
    @PostMapping("/importOrgUser")
    @ApiOperation(value = "用户导入")
    public JsonObject<Object> importOrgUser(@ApiParam(value = "用户导入文件", required = true) @RequestParam(value = "file") MultipartFile file, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
        try {
            // The extension comes from the original client file name. For example, "users.xlsx"
            // gives "xlsx", a name without a dot gives an empty string, and a null name gives
            // null. The import service receives that value together with the raw stream and the
            // importing user id.
            String filename = file.getOriginalFilename();
            UserImportResult importOrgUser = userImportService.importOrgUser(file.getInputStream(), FilenameUtils.getExtension(filename), userId);
            return new JsonSuccessObject(importOrgUser);
        } catch (IOException e) {
            // Only IOException from reading the upload or from the import is handled, by logging
            // its message and returning the generic ERROR object. Any other exception leaves the
            // handler.
            logger.info(e.getMessage());
            return JsonErrorObject.ERROR;
        }
    }

    /**
     * 用户导出
     *
     * @param query
     * @return
     */
    @GetMapping("/exportOrgUser")
    @ApiOperation(value = "用户导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子机构，1是", paramType = "query")})
    public void exportOrgUser(@ApiIgnore UserQuery<OrgUserModel> query, HttpServletResponse response) {
        try {
            // The page size is forced to -1 before the listing, and the rows are taken from the
            // wrapper's getResultList for the spreadsheet.
            query.setPageSize(-1);
            List<OrgUserModel> resultList = userService.listOrgUser(query).getResultList();
            // The formatter is created per request, so it is not shared between threads; each
            // row's birthday becomes a text such as 1990-05-01 in birthdayStr.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Each dictionary map is loaded once, before the loop, instead of once per row. The
            // four lookups turn stored codes into display labels for the country, religion,
            // education and ID-type columns.
            Map<String, String> country = DictCacheHelper.getDictList("COUNTRY");
            Map<String, String> religion = DictCacheHelper.getDictList("RELIGION");
            Map<String, String> education = DictCacheHelper.getDictList("EDUCATION");
            Map<String, String> idType = DictCacheHelper.getDictList("ID_TYPE");
            resultList.forEach(item -> {
                if (item.getBirthday() != null) {
                    item.setBirthdayStr(sdf.format(item.getBirthday()));
                }
                // Only non-blank codes are replaced. A code that is missing from its dictionary
                // map becomes null, because Map.get returns null for an absent key, while a blank
                // code is left as it was.
                if (StringUtils.isNotBlank(item.getCountry())) {
                    item.setCountry(country.get(item.getCountry()));
                }
                if (StringUtils.isNotBlank(item.getReligion())) {
                    item.setReligion(religion.get(item.getReligion()));
                }
                if (StringUtils.isNotBlank(item.getEducation())) {
                    item.setEducation(education.get(item.getEducation()));
                }
                if (StringUtils.isNotBlank(item.getIdType())) {
                    item.setIdType(idType.get(item.getIdType()));
                }
                // A null point total is written as 0, so that column in the spreadsheet has a
                // number for every user.
                if (item.getUserPoints() == null) {
                    item.setUserPoints(0);
                }
            });

            // Fills the classpath template with the converted rows under the sheet title shown and
            // streams the workbook into the servlet response.
            ExcelTempletExport.downloadExcel("/template/orgUserExportModel.xlsx", resultList, "机构用户", response);
        } catch (Exception e) {
            // Any failure is printed and logged but not rethrown, so the handler returns normally
            // and sets no error status itself. The client receives whatever had already been
            // written to the response.
            e.printStackTrace();
            logger.info(e.getMessage());
        }
    }

    /**
     * 分页查询管理用户列表
     *
     * @param query
     * @return
     */
    @GetMapping("/adminUser")
    @ApiOperation(value = "分页查询管理用户列表", notes = "分页查询管理用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonQueryObject<AdminModel> adminUser(@ApiIgnore UserQuery<AdminModel> query) {
        // Uses listAdmin with the query bound from request parameters, then fills the result list
        // in place, as listUser does.
        List<AdminModel> listAdmin = userService.listAdmin(query);
        query.setResultList(listAdmin);
        return new JsonQueryObject<>(query);
    }

    /**
     * 分页查询考试用户列表
     *
     * @param query
     * @return
     */
    @PostMapping("/listExamUser")
    @ApiOperation(value = "分页查询管理用户列表", notes = "分页查询管理用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonQueryObject<AdminModel> listExamUser(@RequestBody UserQuery<AdminModel> query) {
        // Body-bound variant that calls listExamUser instead of listAdmin; the filters and the
        // JsonQueryObject wrapping are the same as in adminUser.
        List<AdminModel> listAdmin = userService.listExamUser(query);
        query.setResultList(listAdmin);
        return new JsonQueryObject<>(query);
    }

    /**
     * 微服务调用，查询机构管理员id
     *
     * @param query
     * @return
     */
    @GetMapping("/listOrgAdminIds")
    @ApiOperation(value = "微服务调用，查询机构管理员id", notes = "微服务调用，查询机构管理员id")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonSuccessObject<String[]> listOrgAdminIds(@ApiIgnore UserQuery<AdminModel> query, @RequestParam(value = "searchOrgIDs", required = true) String[] searchOrgIDs) {
        // A single UserQuery is reused: every loop pass overwrites only searchOrgId, so all other
        // bound filters apply to each organisation alike. IDs are appended in organisation order
        // and duplicates are kept. For example, organisations A with [u1] and B with [u1, u2] give
        // [u1, u1, u2], and an empty searchOrgIDs gives an empty array.
        query.setPageSize(-1);
        List<String> userIds = new ArrayList<>();
        if (searchOrgIDs.length > 0) {
            for (String orgId : searchOrgIDs) {
                query.setSearchOrgId(orgId);
                // Calls listAdminUser, a different service method from the listAdmin used by the
                // other admin listings.
                List<AdminModel> listAdmin = userService.listAdminUser(query);
                for (AdminModel admin : listAdmin) {
                    userIds.add(admin.getUserId());
                }
            }
        }
        return new JsonSuccessObject(userIds.toArray(new String[0]));
    }

    @GetMapping("/listUserByExam")
    @ApiOperation(value = "查询用户列表", notes = "考试服务使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级数组", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonObject<Object> listUserByExam(@ApiIgnore UserQuery<AdminModel> query) {
        // The page size is forced to -1 and the rows come back as a plain list in a success
        // object, without paging information.
        query.setPageSize(-1);
        List<AdminModel> listAdmin = userService.listAdmin(query);
        return new JsonSuccessObject(listAdmin);
    }

    /**
     * 将用户设置为管理员
     *
     * @param userIds
     * @param orgIds
     * @return
     */
    @PostMapping("/setAdmin")
    @ApiOperation(value = "将用户设置为管理员", notes = "将用户设置为管理员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIds", value = "用户ids", paramType = "query", required = true, allowMultiple = true),
            @ApiImplicitParam(name = "orgIds", value = "机构ids,与用户ids一一对应", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject<Object> setAdmin(@RequestParam("userIds") String[] userIds, @RequestParam("orgIds") String[] orgIds) {
        // The two arrays are handed to the service as they are. Pairing userIds[i] with orgIds[i],
        // and checking that both arrays have the same length, is not done in this method.
        userService.setAdmin(userIds, orgIds);
        return new JsonSuccessObject(true);
    }

    /**
     * 删除管理员
     *
     * @param userIds
     * @return
     */
    @DeleteMapping("/deleteAdmin")
    @ApiOperation(value = "删除管理员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIds", value = "用户ids", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject<Object> deleteAdmin(@RequestParam("userIds") String[] userIds) {
        // Returns true once deleteAdmin completes; any exception from the service propagates.
        userService.deleteAdmin(userIds);
        return new JsonSuccessObject(true);
    }

    /**
     * 微服务调用，分页查询用户列表
     *
     * @param query
     * @return
     */
    @GetMapping("/listUser")
    @ApiOperation(value = "微服务调用，分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchUserName", value = "登录名", paramType = "query"),
            @ApiImplicitParam(name = "searchFullUserNames", value = "登录名数组", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> msListUser(@ApiIgnore UserQuery<User> query) {
        // The page size is forced to -1, and a plain list is returned instead of a
        // JsonQueryObject, for service callers that filter by ids or login names.
        query.setPageSize(-1);
        List<User> listUser = userService.listUser(query);
        return new JsonSuccessObject(listUser);
    }

    @PostMapping("/listByUserAndProfessions")
    @ApiOperation(value = "微服务调用，查询根据用户id组和职级组")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userProfessions", value = "用户id组和职级组", paramType = "query")
    })
    public JsonObject<Object> listByUserAndProfessions(String userProfessions) {
        // Each parsed element gets a fresh UserQuery, so id and position-class filters never carry
        // over between elements. Results are concatenated in element order, so a user matched by
        // two elements appears twice. No page size is set on these queries, so UserQuery's own
        // default applies.
        List<User> listUser = new ArrayList<>();
        List<UserAndProfessions> uaps = handleStr(userProfessions);
        for (UserAndProfessions uap : uaps) {
            UserQuery<User> query = new UserQuery<>();
            query.setSearchUserIds(uap.getUserIDs());
            query.setSearchPositionClass(uap.getProfessions());
            List<User> list = userService.listUser(query);
            listUser.addAll(list);
        }
        return new JsonSuccessObject(listUser);
    }

    @GetMapping("/getCurrentUser")
    @ApiOperation(value = "获取当前用户信息")
    public JsonObject<UserModel> getCurrentUser(
            @ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userId) {
        // The header is optional here, and both a missing and an empty value produce a success
        // object with null data rather than an error.
        if (userId == null || "".equals(userId)) {
            return new JsonSuccessObject(null);
        }
        UserModel currentUser = userService.getCurrentUser(userId);
        if (currentUser != null) {
            // This lookup assumes a found user has a non-null account. A null account makes the
            // getAccountId call throw before any response is built.
            AccountSafe accountSafe = abService.getAccountSafe(currentUser.getAccount().getAccountId(), BindingType.MOBILE.name());
            if (accountSafe != null) {
                // 绑定手机号脱敏
                String phone = accountSafe.getBindAccount();
                // Keeps the first three and everything from the eighth character on, replacing
                // characters 3 to 6 with four asterisks. For example, "13812345678" becomes
                // "138****5678". A bound value shorter than seven characters makes substring throw
                // StringIndexOutOfBoundsException.
                currentUser.setBindPhone(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            }
        }
        // The birthday is formatted only when present. A formatting failure is printed and
        // ignored, so the user is still returned with birthdayFormat unset.
        if (currentUser != null && currentUser.getBirthday() != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                currentUser.setBirthdayFormat(sdf.format(currentUser.getBirthday()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JsonSuccessObject(currentUser);
    }

    @GetMapping("/listUserOrg")
    @ApiOperation(value = "微服务调用，查询用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrg(@ApiIgnore UserQuery<OrgUserModel> query) {
        // The page size is forced to -1 and listUserOrg is called; the organisation rows are
        // returned as a plain list.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrg(query);
        return new JsonSuccessObject(orgUserList);
    }

    @GetMapping("/listUserOrgs")
    @ApiOperation(value = "微服务调用，查询用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgs(@ApiIgnore UserQuery<OrgUserModel> query) {
        // Same request shape as listUserOrg but calls listUserOrgs, a separate service method, so
        // the two routes can return different rows for the same ids.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrgs(query);
        return new JsonSuccessObject(orgUserList);
    }

    @PostMapping("/listUserOrgPost")
    @ApiOperation(value = "微服务调用，查询用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgPost(@RequestBody String[] searchUserIds) {
        // Builds a query from the raw JSON id array in the body. That lets callers send more ids
        // than comfortably fit in a GET query string; the result is a full, unpaged list.
        UserQuery<OrgUserModel> query = new UserQuery<>();
        query.setSearchUserIds(searchUserIds);
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrg(query);
        return new JsonSuccessObject(orgUserList);
    }

    @PostMapping("/listUserOrgByPage")
    @ApiOperation(value = "微服务调用，分页查询用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgByPage(@RequestBody UserQuery<OrgUserModel> query) {
        // The caller's paging fields are kept, because the body-bound query is not changed before
        // listUserOrg. The whole query, with the rows attached, is the success payload instead of
        // a JsonQueryObject.
        List<OrgUserModel> orgUserList = userService.listUserOrg(query);
        query.setResultList(orgUserList);
        return new JsonSuccessObject(query);
    }

    @PostMapping("/listUserOrgAllFeign")
    @ApiOperation(value = "微服务调用，查询大量用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgAll(@RequestBody String[] searchUserIDs, @RequestParam("searchOrderByOrganNum") String searchOrderByOrganNum,
                                             @RequestParam(value = "searchName", required = false) String searchName, @RequestParam(value = "searchUserName", required = false) String searchUserName) {
        // Ids come from the JSON body, and the ordering flag is required. Optional text filters
        // are applied only when non-empty, so an empty string never becomes a search condition.
        UserQuery<OrgUserModel> query = new UserQuery<>();
        query.setSearchUserIds(searchUserIDs);
        query.setSearchOrderByOrganNum(searchOrderByOrganNum);
        if (searchName != null && !"".equals(searchName)) {
            query.setSearchName(searchName);
        }
        if (searchUserName != null && !"".equals(searchUserName)) {
            query.setSearchName(searchUserName);
        }

        // The page size is set after the filters and before the call, so the full matching set
        // comes back as a plain list.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrg(query);
        return new JsonSuccessObject(orgUserList);
    }

    @GetMapping("/listUserOrgByTrainUser")
    @ApiOperation(value = "微服务调用，人员培训信息导出用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgByTrainUser(@ApiIgnore UserQuery<OrgUserModel> query) {
        // Routes to listUserOrgByTrainUser with the page size forced to -1, returning every
        // matching row for the ids in the query.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrgByTrainUser(query);
        return new JsonSuccessObject(orgUserList);
    }

    @GetMapping("/listUserOrgAll")
    @ApiOperation(value = "微服务调用，查询用户机构所有状态的信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgAll(@ApiIgnore UserQuery<OrgUserModel> query) {
        // Same shape as listUserOrg but calls listUserOrgAll, which returns organisation user rows
        // in all states.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrgAll(query);
        return new JsonSuccessObject(orgUserList);
    }

    @GetMapping("/listRepeatMobile")
    @ApiOperation(value = "微服务调用，查询重复手机号")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "mobiles", value = "手机号", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listRepeatMobile(@RequestParam("mobiles") String[] mobiles) {
        // Arrays.asList wraps the request array as a fixed-size list view rather than copying it.
        // The service's returned mobile numbers are sent back unchanged.
        List<String> listMobileNumber = userService.listMobileNumber(Arrays.asList(mobiles));
        return new JsonSuccessObject(listMobileNumber);
    }

    /**
     * 处理请求过来的字符串变为集合
     *
     * @param str
     * @return
     */
    private List<UserAndProfessions> handleStr(String str) {
        // json-lib parses the text as a JSON array, and toCollection maps each element onto a
        // UserAndProfessions bean. The raw collection is then cast element by element into a typed
        // list, preserving the original element order.
        JSONArray jArray = JSONArray.fromObject(str);
        Collection collection = JSONArray.toCollection(jArray, UserAndProfessions.class);
        List<UserAndProfessions> list = new ArrayList<>();
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            UserAndProfessions user = (UserAndProfessions) it.next();
            list.add(user);
        }
        return list;
    }

    /**
     * 绑定账号
     *
     * @return
     */
    @PostMapping("/open/bindAccount")
    @ApiOperation(value = "账号绑定", notes = "账号绑定")
    @ApiImplicitParams({@ApiImplicitParam(name = "accountID", value = "账户ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "bindType", value = "绑定类型", paramType = "query", required = true),
            @ApiImplicitParam(name = "bindAccount", value = "绑定账号", paramType = "query", required = true)
    })
    public JsonObject<Object> bindAccount(
            @ApiIgnore AccountSafe as, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles) {
        // A null caller id returns a login-required message. Then each of the three AccountSafe
        // fields is checked trimmed and non-empty, in order, and the first failing field's message
        // is returned before any account lookup.
        if (userID == null) {
            return new JsonErrorObject("请先登录后执行此操作");
        }
        try {
            if (as.getAccountID() == null || "".equals(as.getAccountID().trim())) {
                return new JsonErrorObject("账号ID不能为空");
            }
            if (as.getBindType() == null || "".equals(as.getBindType().trim())) {
                return new JsonErrorObject("绑定类型不能为空");
            }
            if (as.getBindAccount() == null || "".equals(as.getBindAccount().trim())) {
                return new JsonErrorObject("绑定账号不能为空");
            }
            // The account is fetched before the role check but used only on the non-privileged
            // branch, where it must exist and its userId must equal the caller's id.
            Account account = accountService.getAccount(as.getAccountID());
            // The roles header is matched as raw text with contains, so any header containing one
            // of these three literal values allows binding any account id. BindingType.valueOf
            // throws IllegalArgumentException for an unknown type name, and that exception is not
            // caught, since the catch only handles AccountBindingException.
            if (roles.contains("-1") || roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003") || roles.contains("434d88ba-e351-11e8-ae02-0242ac140003")) {
                abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
            } else if (account == null || !account.getUserId().equals(userID)) {
                return new JsonErrorObject("您无权限执行此操作");
            } else {
                abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
            }
        } catch (AccountBindingException e) {
            return new JsonErrorObject(e.getMessage());
        }
        // On success the bound request object is echoed back, not the stored binding.
        return new JsonSuccessObject(as);
    }

    /**
     * 绑定账号（带短信验证）
     *
     * @return
     */
    @PostMapping("/open/bindAccountWithValid")
    @ApiOperation(value = "账号绑定(带短信验证)", notes = "账号绑定(带短信验证)")
    @ApiImplicitParams({@ApiImplicitParam(name = "accountID", value = "账户ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "bindType", value = "绑定类型", paramType = "query", required = true),
            @ApiImplicitParam(name = "phone", value = "手机号", paramType = "query", required = true),
            @ApiImplicitParam(name = "pvcode", value = "手机号验证码", paramType = "query", required = true),
            @ApiImplicitParam(name = "bindAccount", value = "绑定账号", paramType = "query", required = true)
    })
    public JsonObject<Object> bindAccount(
            @ApiIgnore AccountSafe as, @RequestParam("pvcode") String pvcode, @RequestParam("phone") String phone,
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles) {
        if (userID == null) {
            return new JsonErrorObject("请先登录后执行此操作");
        }
        // The SMS code is checked first, before any field validation. Only a non-null code other
        // than "2000" stops the request, with the message from the message service; a null code
        // falls through to the checks below.
        FeignDate<String> msValidPhoneCode = messageFeignClient.msValidPhoneCode(phone, pvcode);
        String code = msValidPhoneCode.getCode();
        if (code != null && !code.equals("2000")) {
            return new JsonErrorObject(msValidPhoneCode.getMessage());
        }
        try {
            if (as.getAccountID() == null || "".equals(as.getAccountID().trim())) {
                return new JsonErrorObject("账号ID不能为空");
            }
            if (as.getBindType() == null || "".equals(as.getBindType().trim())) {
                return new JsonErrorObject("绑定类型不能为空");
            }
            if (as.getBindAccount() == null || "".equals(as.getBindAccount().trim())) {
                return new JsonErrorObject("绑定账号不能为空");
            }
            // From here the steps are the same as in the other bindAccount: account lookup, role
            // substring check, owner match, then binding through abService.
            Account account = accountService.getAccount(as.getAccountID());
            if (roles.contains("-1") || roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003") || roles.contains("434d88ba-e351-11e8-ae02-0242ac140003")) {
                abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
            } else if (account == null || !account.getUserId().equals(userID)) {
                return new JsonErrorObject("您无权限执行此操作");
            } else {
                abService.binding(as.getAccountID(), BindingType.valueOf(as.getBindType()), as.getBindAccount());
            }
        } catch (AccountBindingException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(as);
    }

    /**
     * 根据账号ID获取账号绑定情况
     *
     * @return
     */
    @GetMapping("/open/getBindAccount")
    @ApiOperation(value = "账号绑定", notes = "账号绑定")
    public JsonObject<Object> getBindAccount(@RequestParam("accountID") String accountID) {
        // Only the MOBILE binding is looked up. An account without one yields a success object
        // with null data.
        if (accountID == null || "".equals(accountID.trim())) {
            return new JsonErrorObject("账号ID不能为空");
        }
        AccountSafe as = abService.getAccountSafe(accountID, BindingType.MOBILE.name());
        return new JsonSuccessObject(as);
    }

    /**
     * 验证旧绑定手机号
     *
     * @return
     */
    @GetMapping("/open/verifyOldBindPhone")
    @ApiOperation(value = "旧绑定手机号验证", notes = "旧绑定手机号验证")
    public JsonObject<Object> verifyOldBindPhone(@RequestParam("account") String account, @RequestParam("accountID") String accountID) {
        if (account == null || "".equals(account.trim())) {
            return new JsonErrorObject("手机号不能为空");
        }
        // Only the phone value is checked for blank; accountID goes to the service as it arrives.
        // A null result is reported as a wrong old phone number.
        AccountSafe as = abService.verifyOldBindPhone(account, accountID);
        if (as == null) {
            return new JsonErrorObject("旧手机号错误");
        }
        return new JsonSuccessObject(as);
    }

    /**
     * 根据绑定手机号查询账号绑定情况
     *
     * @return
     */
    @GetMapping("/open/getAccountSafeByBind")
    @ApiOperation(value = "手机号查询", notes = "手机号查询")
    public JsonObject<Object> getAccountSafeByBind(@RequestParam("bindAccount") String bindAccount) {
        // The new AccountSafe created here is replaced by the service result once the blank check
        // passes. It is returned only if nothing reassigns it, and that does not happen on any
        // path that reaches the success return.
        AccountSafe as = new AccountSafe();
        try {
            if (bindAccount == null || "".equals(bindAccount.trim())) {
                return new JsonErrorObject("手机号不能为空");
            }
            as = abService.getAccountSafeByBind(bindAccount);
        } catch (AccountBindingException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(as);
    }

    /**
     * 解绑
     */
    @GetMapping("/unbindPhone")
    @ApiOperation(value = "解除账号绑定", notes = "解除账号绑定")
    public JsonObject<Object> unbindPhone(
            @RequestParam("accountID") String accountID) {
        if (accountID == null || "".equals(accountID.trim())) {
            return new JsonErrorObject("账号ID不能为空");
        }
        // The second argument is passed as null; what the service does with it decides which
        // binding is removed.
        abService.unbindPhone(accountID, null);
        return new JsonSuccessObject();
    }

    /**
     * 分页查询用户列表
     *
     * @param query
     * @return
     */
    @PostMapping("/listAdminUser")
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表---后台界面调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonQueryObject<AdminModel> listAdminUser(UserQuery<AdminModel> query) {
        // This POST handler has neither @RequestBody nor @ApiIgnore, so the query is bound from
        // request or form parameters, like adminUser, and is not read from a JSON body.
        List<AdminModel> listAdmin = userService.listAdmin(query);
        query.setResultList(listAdmin);
        return new JsonQueryObject<>(query);
    }

    /**
     * 分页查询用户列表：服务间调用
     */
    @PostMapping("/listAdminUserFeign")
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表---服务见调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrder", value = "排序规则，1.性别 2.职级", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId", value = "机构id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称，模糊匹配", paramType = "query"),
            @ApiImplicitParam(name = "searchNoUserIds", value = "过滤用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "已选用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchIdentityCode", value = "身份code", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，1为包含", paramType = "query"),
            @ApiImplicitParam(name = "searchNoIdentity", value = "不为空时，对应searchIdentityCode，无此身份", paramType = "query")
    })
    public JsonQueryObject<AdminModel> listAdminUserFeign(@RequestBody UserQuery<AdminModel> query) {
        // JSON-body twin of listAdminUser for Feign callers, using the same listAdmin call and
        // wrapping.
        List<AdminModel> listAdmin = userService.listAdmin(query);
        query.setResultList(listAdmin);
        return new JsonQueryObject<>(query);
    }

    @PostMapping("/listUserOrgFeign")
    @ApiOperation(value = "微服务调用，查询用户机构信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listUserOrgFeign(@RequestBody UserQuery<OrgUserModel> query) {
        // The caller's page size in the body is overwritten with -1, so a caller's paging values
        // are not applied to this query.
        query.setPageSize(-1);
        List<OrgUserModel> orgUserList = userService.listUserOrg(query);
        return new JsonSuccessObject(orgUserList);
    }

    @GetMapping("/getLoginUserBySafeMobile")
    @ApiOperation("查询用户")
    public JsonObject<LoginUser> getLoginUserBySafeMobile(@RequestParam("mobile") @ApiParam(name = "mobile", value = "安全手机", required = true) String mobile) {
        // Looks up the login user by bound safe mobile number instead of by login name.
        LoginUser loginUser = loginUserService.getLoginUserBySafeMobile(mobile);
        return new JsonSuccessObject(loginUser);
    }

    @GetMapping("/getUserZpk")
    @ApiOperation(value = "查询用户zpk")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "userID", paramType = "query")
    })
    public JsonObject<Object> getUserZpk(@RequestParam("userID") String userID) {
        // Passes the requested id straight to getUserZpk and wraps whatever it returns.
        return new JsonSuccessObject(userService.getUserZpk(userID));
    }

    @GetMapping("/listZhumuUser")
    @ApiOperation(value = "查询瞩目用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIDs", value = "userIDs", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listZhumuUser(@RequestParam("userIDs") String[] userIDs) {
        // The array of ids goes to listZhumuUser unchanged, with no filtering or deduplication
        // here.
        return new JsonSuccessObject(userService.listZhumuUser(userIDs));
    }

    @GetMapping("/getUserZcode")
    @ApiOperation(value = "查询用户zcode")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "userID", paramType = "query")
    })
    public JsonObject<Object> getUserZcode(@RequestParam("userID") String userID) {
        // Direct lookup by id through getUserZcode; the result is returned unchanged.
        return new JsonSuccessObject(userService.getUserZcode(userID));
    }

    @GetMapping("/getCurrentUserZpk")
    @ApiOperation(value = "查询当前用户zpk")
    @ApiImplicitParams({
    })
    public JsonObject<Object> getCurrentUserZpk(@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // Same service call as getUserZpk, but the id comes from the authenticated header, so the
        // caller always gets its own value.
        return new JsonSuccessObject(userService.getUserZpk(userID));
    }

    @GetMapping("/getAppJwt")
    @ApiOperation(value = "getAppJwt")
    @ApiImplicitParams({
    })
    public JsonObject<Object> getAppJwt() {
        // Takes no request input and returns the token produced by the static
        // MeetingApiUtil.getAppJwt.
        return new JsonSuccessObject(MeetingApiUtil.getAppJwt());
    }

    @PutMapping("/updateNewsIds")
    @ApiOperation(value = "更新用户消息id", notes = "更新用户消息id")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户id", paramType = "query", required = true),
            @ApiImplicitParam(name = "newsId", value = "消息id", paramType = "query")
    })
    public JsonObject<OrgUserModel> updateNewsIds(String userId, String newsId) {
        try {
            // Both values are bound by parameter name without @RequestParam. A
            // CustomerUserException from the service becomes an error message.
            userService.updateNewsIds(userId, newsId);
        } catch (CustomerUserException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    @PutMapping("/updateFriendName")
    @ApiOperation(value = "修改好友备注", notes = "修改好友备注")
    @ApiImplicitParams({@ApiImplicitParam(name = "friendID", value = "好友id", paramType = "query", required = true),
            @ApiImplicitParam(name = "name", value = "备注", paramType = "query")
    })
    public JsonObject<Object> updateFriendName(@ApiIgnore FriendName friendName, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        try {
            // The header id overwrites any userID bound from the request before the service call,
            // so the note is always stored under the caller's own id.
            friendName.setUserID(userID);
            userService.updateFriendName(friendName);
        } catch (ResultException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    @PostMapping("/listUserByName")
    @ApiOperation(value = "分页查询用户列表", notes = "分页查询用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchCurrentUserID", value = "当前用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query", allowMultiple = true)})
    public JsonQueryObject<User> listUserByName(@RequestBody UserQuery<User> userQuery) {
        // Body-bound query sent to listUserByName, then wrapped with its paging values like the
        // other JsonQueryObject listings.
        List<User> listUser = userService.listUserByName(userQuery);
        userQuery.setResultList(listUser);
        return new JsonQueryObject<>(userQuery);
    }

    @GetMapping("/updateAes")
    public JsonObject<Object> updateAes(@RequestParam(value = "userIds", required = false) String[] userIds) {
        try {
            // userIds is optional, so the service may receive null. Every Exception, not only the
            // service's own types, is turned into an error object carrying its message.
            userService.updateAes(userIds);
        } catch (Exception e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

}
