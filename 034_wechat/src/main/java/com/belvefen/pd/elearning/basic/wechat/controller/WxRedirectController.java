/*
 * Links WeChat users to existing login accounts through OAuth2. A client first gets an
 * authorization URL from build, then passes the code WeChat returns to greet. greet resolves the
 * user's openid and looks up an account bound to it. When no account is found, the openid is
 * returned as error data so the client can call binding with a username and password. binding
 * checks the password with BCrypt against the stored account and records the openid and app id on
 * it. The lookup and binding endpoints all use the first configured account's app id.
 */
package com.belvefen.pd.elearning.basic.wechat.controller;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
import com.belvefen.pd.elearning.basic.wechat.config.WxMpProperties;

import io.swagger.annotations.Api;

import java.util.List;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.result.WxMpOAuth2AccessToken;
import me.chanjar.weixin.mp.bean.result.WxMpUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc 微信端重定向
 */
@CrossOrigin
@RestController
@RequestMapping("/wx/open/redirect")
@Api("微信——授权绑定")
public class WxRedirectController {

    @Autowired
    private WxMpService wxService;

    @Autowired
    private WxMpProperties properties;

    @Autowired
    private LoginUserService loginUserService;

    @Autowired
    private AccountService accountService;

    @GetMapping("/build")
    public JsonObject<Object> build(String url) {
        // The snsapi_userinfo scope lets the later code exchange also fetch profile data; state is
        // passed as null.
        String authUrl = wxService.oauth2buildAuthorizationUrl(url, "snsapi_userinfo", null);
        return new JsonSuccessObject(authUrl);
    }

    @GetMapping("/greet")
    public JsonObject<Object> greetUser(@RequestParam String code) throws WxErrorException {
        // The code is exchanged for an OAuth2 access token, which then fetches the user profile
        // with a null language argument.
        WxMpOAuth2AccessToken accessToken = wxService.oauth2getAccessToken(code);

        WxMpUser wxuser = wxService.oauth2getUserInfo(accessToken, null);
        String openID = wxuser.getOpenId();
        List<WxMpProperties.MpConfig> configs = this.properties.getConfigs();
        String appId = configs.get(0).getAppId();
        LoginUser user = loginUserService.getUserByWxOpenid(appId, openID);
        if (user == null) {
            JsonObject json = new JsonErrorObject("用户未绑定");
            json.setData(openID);
            return json;
        }
        return new JsonSuccessObject(user);
    }

    @PutMapping("/binding")
    public JsonObject bindingUser(@RequestParam String openID, String username, String password) {
        LoginUser user = loginUserService.getLoginUserByUserName(username);
        List<WxMpProperties.MpConfig> configs = this.properties.getConfigs();
        String appId = configs.get(0).getAppId();
        if (user == null) {
            return new JsonErrorObject("用户名或密码错误!");
        } else if (user.getWxOpenID() != null) {
            return new JsonErrorObject("此账号已绑定过微信，请重新输入");
        } else {
            // A wrong password falls through to the generic error below, the same outcome as an
            // unknown username.
            Boolean state = checkPasswd(password, user.getAccountID());
            if (state) {
                Account account = new Account();
                account.setAccountId(user.getAccountID());
                account.setWxAppid(appId);
                account.setWxOpenid(openID);
                accountService.bindWeixin(account);
                return new JsonSuccessObject();
            }
        }
        return new JsonErrorObject("用户名或密码错误");
    }

    @GetMapping("/getUserInfo")
    public JsonObject getUserInfo(String openID) throws WxErrorException {
        List<WxMpProperties.MpConfig> configs = this.properties.getConfigs();
        String appId = configs.get(0).getAppId();
        LoginUser user = loginUserService.getUserByWxOpenid(appId, openID);
        return new JsonSuccessObject(user);
    }

    @PutMapping("/unbind")
    public JsonObject unbind(String openID) throws WxErrorException {
        accountService.unbindWeixin(openID);
        return new JsonSuccessObject();
    }

    @GetMapping("test")
    public JsonObject test(String pwd) {
        // Checks a password against the account with id -1 and returns the boolean result.
        boolean b = checkPasswd(pwd, "-1");
        return new JsonSuccessObject(b);

    }

    /**
     * Returns true only when the account exists and BCrypt matches the raw password against its
     * stored hash; a new encoder is created on each call.
     */
    private boolean checkPasswd(String passwd, String accountId) {
        BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
        Account account = accountService.getAccount(accountId);
        if (account != null && encoder.matches(passwd, account.getPasswd())) {
            return true;
        }
        return false;
    }

}
