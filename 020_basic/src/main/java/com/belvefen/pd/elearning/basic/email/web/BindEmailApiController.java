/*
 * Exposes the email-binding endpoints under /portal/api/bindEmail. A client first fetches a
 * captcha image for the address. That stores the captcha text and its creation time in
 * CacheHolder, keyed by the address. The client then calls sendEmailCode with the captcha to get a
 * code mailed, and finally calls bindEmail with the mailed code. EmailBindApiControllerProxy does
 * the checks, and its JsonException messages are turned into error responses.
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
import com.belvefen.pd.elearning.basic.email.service.EmailBindApiControllerProxy;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/api/bindEmail")
@Api("绑定邮箱")
public class BindEmailApiController {

	@Autowired
	private EmailBindApiControllerProxy emailBindApiControllerProxy;

	@Autowired
	private ShortMessageProperties messageProperties;

	/**
	 * No JSON is returned; the captcha is written straight to the response body as a 120 by 40
	 * JPEG. Each call overwrites both cache entries, so only the latest image for an address is
	 * valid.
	 */
	@GetMapping("/generateCaptchaImage")
	public void generateCaptchaNumImage(HttpServletRequest request, HttpServletResponse response,
			@RequestParam("email") String email) throws IOException {

		String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
		CacheHolder.put(email + "_session_captcha_", captcha);
		SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time must use the yyyy-MM-dd HH:mm:ss pattern, because checkCode parses it back with
		// that pattern to compute the captcha's age.
		CacheHolder.put(email + "_captcha_generateTime_", dateFormat.format(new Date()));

		response.setContentType("image/jpeg");

		VerifyCodeUtils.outputImage(120, 40, response.getOutputStream(), captcha);
	}
	
	@GetMapping(value = "/sendEmailCode")
	@ApiOperation("发送邮箱验证码接口")
	@ModelOperate(name = "发送邮箱验证码接口")
	@ApiParamRequest(value = {
			@ApiField(name = "email", value = "邮箱", paramType = "query"),
			@ApiField(name = "code", value = "前台图片验证码", paramType = "query")
	})
	public JsonObject<Object> sendEmailCode(@RequestParam(name = "email") String email,
											@RequestParam(name = "code") String code) {

		// Only JsonException is mapped to an error object; any other exception, such as a mail
		// failure, is not caught here.
		try {
			emailBindApiControllerProxy.sendEmailCode(email, code);
		} catch (JsonException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject();
	}
	
	@PutMapping(value = "/bindEmail")
	@ApiOperation("绑定邮箱")
	@ModelOperate(name = "绑定邮箱")
	@ApiParamRequest(value = {
			@ApiField(name = "email", value = "email", paramType = "query"),
			@ApiField(name = "code", value = "前台图片验证码", paramType = "query")
	})
	public JsonObject<Object> bindEmail(@RequestParam(name = "email") String email,
										@RequestParam(name = "code") String code,
										@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		// The user ID comes from the authService.USERID request header, not the query. The code
		// checked here is the one mailed by sendEmailCode, not the image captcha.
		try {
			emailBindApiControllerProxy.bindEmail(userId, email, code);
		} catch (JsonException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject();
	}

}
