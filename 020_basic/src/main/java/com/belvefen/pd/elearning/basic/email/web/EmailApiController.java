/*
 * Exposes the open forgot-password endpoints under /portal/api/email. The expected order is: fetch
 * a captcha image for the login ID, call sendEmailCode or getEmail with that captcha, call
 * validEmialCode with the code received by mail, then call resetPasswdEmail with the new password.
 * Each step leaves state in CacheHolder for the next one. The captcha is keyed by login ID; the
 * mailed code and the verified marker are keyed by the user's stored email.
 * EmailApiControllerProxy does the checks, and its JsonException messages become error responses.
 */
package com.belvefen.pd.elearning.basic.email.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.pd.elearning.basic.email.service.EmailApiControllerProxy;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/api/email")
@Api("邮箱找回密码")
public class EmailApiController {

    @Autowired
    private EmailApiControllerProxy emailApiControllerProxy;

    @Autowired
    private ShortMessageProperties messageProperties;

    @Autowired
    private LoginUserService loginUserService;

    /**
     * Stores the captcha text and its creation time under the login ID, then writes the image
     * straight to the response. A new request replaces both entries, so an older image stops
     * working.
     */
    @GetMapping("/open/generateCaptchaImage")
    public void generateCaptchaNumImage(HttpServletRequest request, HttpServletResponse response,
                                        @RequestParam("loginId") String loginId) throws IOException {

        String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
        CacheHolder.put(loginId + "_session_captcha_", captcha);
        // checkCode parses this string with the same yyyy-MM-dd HH:mm:ss pattern to measure the
        // captcha's age, so the two patterns must stay equal.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CacheHolder.put(loginId + "_captcha_generateTime_", dateFormat.format(new Date()));

        response.setContentType("image/jpeg");

        VerifyCodeUtils.outputImage(120, 40, response.getOutputStream(), captcha);
    }


    @GetMapping(value = "/open/sendEmailCode")
    @ApiOperation("发送邮箱验证码接口")
    @ModelOperate(name = "发送邮箱验证码接口")
    @ApiParamRequest(value = {
            @ApiField(name = "loginId", value = "账号", paramType = "query"),
            @ApiField(name = "code", value = "前台图片验证码", paramType = "query")
    })
    public JsonObject<Object> sendEmailCode(@RequestParam(name = "loginId", required = false) String loginId,
                                            @RequestParam(name = "code") String code) {
        // The captcha is consumed on success, so calling getEmail afterwards needs a new captcha
        // image. The user is looked up by loginId, so it must name an existing account for a mail
        // to go out.
        try {
            emailApiControllerProxy.sendEmailCode(loginId, code);
        } catch (JsonException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * After the captcha is accepted, returns the account's stored email as the success payload,
     * with no check that a value is present.
     */
    @GetMapping(value = "/open/getEmail")
    @ApiOperation("获取邮箱")
    @ModelOperate(name = "获取邮箱")
    @ApiParamRequest(value = {
            @ApiField(name = "loginId", value = "账号", paramType = "query"),
            @ApiField(name = "code", value = "前台图片验证码", paramType = "query")
    })
    public JsonObject<Object> getEmail(@RequestParam(name = "loginId", required = false) String loginId,
                                       @RequestParam(name = "code") String code) {
        String email = "";
        try {
            email = emailApiControllerProxy.getEmail(loginId, code);
        } catch (JsonException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(email);
    }

    /**
     * The code here is the one mailed by sendEmailCode, compared with the cache entry for the
     * account's address. That entry is removed after one comparison, so a wrong guess means
     * sending a new mail.
     */
    @GetMapping(value = "/open/validEmialCode")
    @ApiOperation("验证邮箱验证码")
    @ModelOperate(name = "验证邮箱验证码")
    @ApiParamRequest(value = {
            @ApiField(name = "loginId", value = "账号", paramType = "query"),
            @ApiField(name = "code", value = "前台图片验证码", paramType = "query")
    })
    public JsonObject<Object> validEmialCode(@RequestParam(name = "loginId", required = false) String loginId,
                                             @RequestParam(name = "code") String code) {

        try {
            emailApiControllerProxy.validEmialCode(loginId, code);
        } catch (JsonException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * Resets the password only when validEmialCode has matched for this account's address since
     * the last reset. If that marker is missing, the error message valid.captcha.timeout is
     * returned.
     */
    @PutMapping("/open/resetPasswdEmail")
    @ApiOperation("忘记密码")
    @ModelOperate(name = "忘记密码")
    @ApiParamRequest(value = {
            @ApiField(name = "loginID", value = "账号", paramType = "query"),
            @ApiField(name = "newPassword", value = "新密码", paramType = "query")
    })
    public JsonObject<Object> resetPasswdEmail(@RequestParam("loginID") String loginID,
                                               @RequestParam("newPassword") String newPassword) {
        try {
            emailApiControllerProxy.resetPasswdEmail(loginID, newPassword);
        } catch (JsonException e) {
            return new JsonErrorObject(e.getMessage());
        }

        return new JsonSuccessObject();
    }
}
