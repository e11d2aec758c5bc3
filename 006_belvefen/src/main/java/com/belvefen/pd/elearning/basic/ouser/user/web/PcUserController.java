/*
 * Serves the portal user endpoints: profile update and self-registration through UserService,
 * captcha image generation and checking, and user lookups that return the bound email
 * Base64-encoded. It also handles password resets gated by cache entries, a default-password
 * check, and old-email verification. Captcha state travels in the HTTP session:
 * generateCaptchaNumImage stores the code and its creation time, and getLoginUser checks both
 * through getValiaCode, clearing them only after a match. The reset endpoints require a cache
 * entry keyed by the bound phone or email to exist, and remove it once the reset is done. Rule
 * failures raised by the user service as CustomerUserException come back as JsonErrorObject
 * messages.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.locale.LocaleMessageHolder;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountBindingService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.BindingType;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;
import com.belvefen.pd.elearning.basic.ouser.user.utils.VerifyCodeUtils;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.ui.Model;
import org.springframework.util.Base64Utils;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Overrides updateUser and verifyOldBindPhone from UserController, and the annotations here give
 * their mappings under /portal/user.
 */
@RestController
@RequestMapping(value = "/portal/user")
@Api(value="前台用户管理")
public class PcUserController extends UserController {
    @Autowired
    private UserService userService;
    @Autowired
    private AccountBindingService abService;
    @Autowired
    private AccountService accountService;
    @Autowired
    private LoginUserService loginUserService;

    @Autowired
    private AuthServerProperties authServerProperties;
    /**
     * A single BCrypt encoder is shared by all requests; checkWeakPasswd uses only its matches
     * method, which reads the salt from the stored hash.
     */
    BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
    @Override
    @PutMapping
    @ApiOperation(value = "编辑用户",notes = "编辑用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户id",paramType = "query", required = true),
            @ApiImplicitParam(name = "name",value = "姓名",paramType = "query"),
            @ApiImplicitParam(name = "gender",value = "性别",paramType = "query"),
            @ApiImplicitParam(name = "birthday",value = "生日",paramType = "query"),
            @ApiImplicitParam(name = "nationality",value = "民族",paramType = "query"),
            @ApiImplicitParam(name = "mobileNumber",value = "手机",paramType = "query"),
            @ApiImplicitParam(name = "position",value = "职务",paramType = "query"),
            @ApiImplicitParam(name = "positionClass",value = "职级",paramType = "query"),
            @ApiImplicitParam(name = "jobDate",value = "入职时间",paramType = "query"),
            @ApiImplicitParam(name = "isCheck",value = "是否考核",paramType = "query"),
            @ApiImplicitParam(name = "userAdminCat",value = "干部类别",paramType = "query"),
            @ApiImplicitParam(name = "nickName",value = "昵称",paramType = "query"),
            @ApiImplicitParam(name = "headImg",value = "头像",paramType = "query"),
            @ApiImplicitParam(name = "telphone",value = "电话",paramType = "query"),
            @ApiImplicitParam(name = "email",value = "邮箱",paramType = "query"),
            @ApiImplicitParam(name = "idCard",value = "身份证",paramType = "query"),
            @ApiImplicitParam(name = "company",value = "公司",paramType = "query"),
            @ApiImplicitParam(name = "profession",value = "职业",paramType = "query"),
            @ApiImplicitParam(name = "industry",value = "行业",paramType = "query"),

            @ApiImplicitParam(name = "political",value = "政治面貌",paramType = "query"),
            @ApiImplicitParam(name = "bornPlace",value = "出生地",paramType = "query"),
            @ApiImplicitParam(name = "professionalTitles",value = "职称",paramType = "query")
    })
    public JsonObject<OrgUserModel> updateUser(@ApiIgnore @Validated(ValidGroups.Update.class) OrgUserModel user){
        try{
            // The modification time is stamped before saving, so the saved record and the returned
            // model carry the same value.
            user.setUserModifyTime(new Date());
            userService.saveUser(user);
        }catch (CustomerUserException e){
            // Only CustomerUserException is turned into an error response; any other exception
            // propagates out of the handler.
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }


    @PostMapping("/open/registerUser")
    @ApiOperation(value = "注册用户", notes = "portal用户注册")
    public JsonObject<Object> registerUser(@RequestBody OrgUserModel user){
        try {
            // A null or whitespace-only creator is stored as "-1", and any other value from the
            // request body is kept as sent.
            if(user.getCreateUser()==null||"".equals(user.getCreateUser().trim())){
                user.setCreateUser("-1");
            }
            userService.saveUser(user);
        }catch (CustomerUserException e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }

    /**
     * Returns true only when the captcha is present in both request and session and matches
     * ignoring case. If a generation time was recorded, the captcha must also be no older than
     * captchaTimeout seconds. Example: generated at 10:00:00 and checked at 10:05:30 gives 330
     * seconds, under the default 5000, so only the text comparison decides.
     */
    private boolean getValiaCode(String requestCaptcha,String sessionCaptcha,String generateTime){
        // A missing or empty generation time skips the age check entirely.
        if(!StringUtils.isEmpty(generateTime)){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date generateDate = null;
            try {
                generateDate = dateFormat.parse(generateTime);
                Date date = new Date();
                // Formatting and reparsing now drops the milliseconds, so both instants have the
                // same one-second precision as the stored time.
                String nowDate =dateFormat.format(date);
                long time = dateFormat.parse(nowDate).getTime()-generateDate.getTime();
                if ((time / 1000) > authServerProperties.getCaptchaTimeout()) {
                    return false;
                }
            } catch (ParseException e) {
                //时间获取有问题也当超时处理
                return false;
            }
        }
        // Both sides are upper-cased before comparing, so "ab3x" matches "AB3X"; a null or empty
        // value on either side fails.
        if(StringUtils.isEmpty(requestCaptcha) || StringUtils.isEmpty(sessionCaptcha)
                || !requestCaptcha.toUpperCase().equals(sessionCaptcha.toUpperCase())){
            return false;
        }
        return true;
    }

    @GetMapping("/open/generateCaptchaImage")
    public void  generateCaptchaNumImage(HttpServletRequest request, HttpServletResponse response, Model model) throws IOException {
        // Each call replaces any earlier captcha in the session, so only the most recent image can
        // pass. The time is stored in the same pattern getValiaCode parses.
        String captcha = VerifyCodeUtils.generateVerifyCode(authServerProperties.getCaptchaSize());
        request.getSession().setAttribute("_session_captcha_", captcha);
        //记录验证码生成时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        request.getSession().setAttribute("_captcha_generateTime_", dateFormat.format(new Date()));
        //设置请求头为输出图片类型
        response.setContentType("image/jpeg");
        // Draws the code as a 120 by 40 image directly into the response stream, after the content
        // type has been set.
        VerifyCodeUtils.outputImage(120, 40, response.getOutputStream(), captcha);
    }
    @GetMapping("/open/getLoginUser")
    @ApiOperation("根据登录名查询用户")
    public JsonObject getLoginUser(HttpServletRequest request,@RequestParam("captcha") String requestCaptcha,
                                   @RequestParam("userName") @ApiParam(name="userName",value = "用户名",required = true) String userName){

        // Both values come from generateCaptchaNumImage; without a prior call they are null and
        // the check fails.
        String sessionCaptcha = (String)request.getSession().getAttribute("_session_captcha_");
        String generateTime = (String)request.getSession().getAttribute("_captcha_generateTime_");
        if(!getValiaCode(requestCaptcha,sessionCaptcha,generateTime)){
            // On failure the localized message is returned inside a success object, and the
            // session captcha is left in place for another try.
            return new JsonSuccessObject(LocaleMessageHolder.getMessage("valid.captcha.fail"));
        }
        //清除验证码session
        request.getSession().removeAttribute("_session_captcha_");
        request.getSession().removeAttribute("_captcha_generateTime_");

        // The lookup runs only after the captcha has been removed, so each passed captcha allows
        // one lookup.
        LoginUser loginUser = loginUserService.getLoginUserByUserName(userName);
        if(loginUser==null){
            return new JsonErrorObject(LocaleMessageHolder.getMessage("user.not.exist"));
        }
        // An account in state 4 is rejected with the user.not.active message before any binding
        // lookup.
        if(loginUser.getState()==4){
            return new JsonErrorObject( LocaleMessageHolder.getMessage("user.not.active"));
        }
          //当前用户未绑定邮箱
            AccountSafe as =abService.getAccountSafe(loginUser.getAccountID(), BindingType.EMAIL.name());
            if (as == null) {
                // Without an email binding, the response is a success object carrying 3000, "2000"
                // and the user.not.bindphone message.
                return new JsonSuccessObject(3000,"2000",LocaleMessageHolder.getMessage("user.not.bindphone"));
            }
            byte[] bytes = as.getBindAccount().getBytes();
            String encodeToString = Base64Utils.encodeToString(bytes);
        return new JsonSuccessObject(encodeToString);
    }

    @PutMapping("/open/account/resetPasswd")
    @ApiOperation(value = "重置密码",notes = "重置密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginID",value = "账号id",paramType = "query", required = false),
            @ApiImplicitParam(name = "newPassword",value = "新密码",paramType = "query", required = false)
    })
    public JsonObject<Object> resetPasswd(@RequestParam("loginID")String loginID,@RequestParam("newPassword")String newPassword){
        // Finds the account by user name. The reset goes ahead only when the MOBILE binding has a
        // non-empty number and a cache entry "phoneStatus_" plus that number exists.
        LoginUser loginUser = loginUserService.getLoginUserByUserName(loginID);
        Boolean flag=false;
        AccountSafe accountSafe = accountService.getAccountSafe(loginUser.getAccountID(), BindingType.MOBILE.name());
        if (accountSafe != null) {
            String phone = accountSafe.getBindAccount();
            if(phone != null&&!"".equals(phone)) {
                // Only the presence of the entry matters, not its value; a missing entry yields
                // the valid.captcha.timeout message code.
                Object joinDate = CacheHolder.get("phoneStatus_" + phone);
                if (joinDate == null) {
                    JsonErrorObject<Object> error = new JsonErrorObject<>();
                    error.setMessageCode("valid.captcha.timeout");
                    return error;
                }
                accountService.resetPasswd(new String[]{loginUser.getAccountID()}, newPassword);
                // Removing the entry after the reset makes each cached flag good for one reset
                // only.
                CacheHolder.remove("phoneStatus_" + phone);
            }
        }
        // This point is also reached when there is no mobile binding or the number is empty, and
        // in that case nothing was reset.
        return new JsonSuccessObject(true);
    }

    @PutMapping("/open/account/resetPasswdNew")
    @ApiOperation(value = "重置密码",notes = "重置密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginID",value = "账号id",paramType = "query", required = false),
            @ApiImplicitParam(name = "newPassword",value = "新密码",paramType = "query", required = false)
    })
    public JsonObject<Object> resetPasswdNew(@RequestParam("loginID")String loginID,@RequestParam("newPassword")String newPassword){
        // Same flow as resetPasswd, but the account is found by email, the EMAIL binding is
        // checked, and the cache key is "emailStatus_" plus the bound address.
        LoginUser loginUser = loginUserService.getLoginUserByEmail(loginID);
        AccountSafe accountSafe = accountService.getAccountSafe(loginUser.getAccountID(), BindingType.EMAIL.name());
        if (accountSafe != null) {
            String email = accountSafe.getBindAccount();
            if(email != null&&!"".equals(email)) {
                Object emailStatus = CacheHolder.get("emailStatus_" + email);
                if (emailStatus == null) {
                    JsonErrorObject<Object> error = new JsonErrorObject<>();
                    error.setMessageCode("valid.captcha.timeout");
                    return error;
                }
                accountService.resetPasswd(new String[]{loginUser.getAccountID()}, newPassword);
                // Consuming the entry means a second reset needs a fresh entry in the cache.
                CacheHolder.remove("emailStatus_" + email);
            }
        }
        return new JsonSuccessObject(true);
    }

    @PutMapping("/account/checkWeakPasswd")
    @ApiOperation(value = "验证密码是否为弱密码",notes = "验证密码是否为弱密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "loginID",value = "账号id",paramType = "query", required = false),
    })
    public JsonObject<Object> checkWeakPasswd(@RequestParam("loginID")String loginID) {
        // Answers true when the stored password is still the configured default. User type 2 uses
        // defaultPasswdWorker, and every other type, including null, uses defaultPasswd.
        LoginUser loginUser = loginUserService.getLoginUserByUserName(loginID);
        String defaultPassword = null;
        User user = userService.getUser(loginUser.getUserID());
        if (user.getUserType() != null && user.getUserType() == 2) {
            defaultPassword =
                    DigestUtils.md5Hex(authServerProperties.getDefaultPasswdWorker());
        } else {
            defaultPassword =
                    DigestUtils.md5Hex(authServerProperties.getDefaultPasswd());
        }
        // The default is MD5-hex hashed twice before BCrypt matching, so for a default "x" the
        // stored hash is checked against md5Hex(md5Hex("x")).
        if(!encoder.matches(DigestUtils.md5Hex(defaultPassword),loginUser.getPasswd())){
            return new JsonSuccessObject(false);
        }
        return new JsonSuccessObject(true);
    }

    @Override
    @GetMapping("/open/verifyOldBindEmail")
    @ApiOperation(value="旧绑定邮箱验证",notes = "旧绑定邮箱验证")
    public JsonObject<Object> verifyOldBindPhone(@RequestParam("account")String account, @RequestParam(value = "accountID",required = false) String accountID){
        // Null, empty or whitespace-only input is rejected before any service call.
        if(account == null||"".equals(account.trim())){
            return new JsonErrorObject("邮箱不能为空");
        }
        // accountID is optional and is passed as null when absent; a null result yields an error
        // response.
        AccountSafe as = abService.verifyOldBindPhone(account,accountID);
        if(as == null){
            return new JsonErrorObject("邮箱不存在");
        }
        return new JsonSuccessObject(as);
    }
    @GetMapping("/open/getLoginUserByEmail")
    @ApiOperation("根据登录名查询用户")
    public JsonObject getLoginUserByEmail(HttpServletRequest request,@RequestParam("email") @ApiParam(name="email",value = "邮箱",required = true) String email){
        // Runs the same state and binding checks and returns the same Base64 response as
        // getLoginUser, but finds the user by email and needs no captcha.
        LoginUser loginUser = loginUserService.getLoginUserByEmail(email);
        if(loginUser==null){
            return new JsonErrorObject(LocaleMessageHolder.getMessage("user.not.exist"));
        }
        if(loginUser.getState()==4){
            return new JsonErrorObject( LocaleMessageHolder.getMessage("user.not.active"));
        }
        //当前用户未绑定邮箱
        AccountSafe as =abService.getAccountSafe(loginUser.getAccountID(), BindingType.EMAIL.name());
        if (as == null) {
            return new JsonSuccessObject(3000,"2000",LocaleMessageHolder.getMessage("user.not.bindphone"));
        }
        byte[] bytes = as.getBindAccount().getBytes();
        String encodeToString = Base64Utils.encodeToString(bytes);
        return new JsonSuccessObject(encodeToString);
    }

}
