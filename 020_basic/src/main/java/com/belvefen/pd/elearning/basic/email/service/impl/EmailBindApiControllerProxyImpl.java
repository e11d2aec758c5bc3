/*
 * Lets a signed-in user attach an email address. The image captcha is first checked through
 * EmailApiControllerProxy. A code is then mailed using the subjectBind template entry and cached
 * under email_code_ followed by the address. bindEmail compares the submitted code with the cached
 * one and, on a match, writes the address onto the user record. Both outcomes of the comparison
 * remove the cached code.
 */
package com.belvefen.pd.elearning.basic.email.service.impl;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.email.service.EmailApiControllerProxy;
import com.belvefen.pd.elearning.basic.email.service.EmailBindApiControllerProxy;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.web.SmsSenderController;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmailBindApiControllerProxyImpl implements EmailBindApiControllerProxy {
	
	Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private ShortMessageProperties messageProperties;

	@Autowired
	private EmailApiControllerProxy emailApiControllerProxy;
	
	@Autowired
	private DictService dictService;
	
	@Autowired
	private UserService userService;
	
	public static final String EMAIL_CODE = "email_code";
	
	public static final String BIND_EMAIL_CODE = "bingEmailStatus_";
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
	
	@Override
	public void sendEmailCode(String email, String code) throws JsonException {
		// The captcha is keyed by the address, matching the bind controller's image endpoint, and
		// it is checked before the address itself is validated.
		emailApiControllerProxy.checkCode(email, code);
		if(null == email || email.trim().length() == 0){
			throw new JsonException("邮箱不能为空");
		}
		if(!email.contains("@")){
			throw new JsonException("邮箱格式错误");
		}
		
		String ecode = SmsSenderController.randomNum(6);
		emailApiControllerProxy.send(email, ecode, "subjectBind");
		
		// This key, email_code_ followed by the address, is separate from the ecode_ keys of the
		// reset flow, so codes from the two flows do not mix.
		CacheHolder.put(EMAIL_CODE + "_" + email, ecode);
		
	}

	@Override
	public void bindEmail(String userId, String email, String code) throws JsonException {
		//邮箱验证码校验
		if(null == code || code.trim().length() == 0){
			throw new JsonException("验证码不能为空");
		}
		if(null == email || email.trim().length() == 0){
			throw new JsonException("邮箱不能为空");

		}
		
		String ecode = (String) CacheHolder.get(EMAIL_CODE + "_" + email);
		 // Both branches remove the cached code, so each mailed code allows one attempt. A missing
		 // entry is null and counts as a mismatch.
		 if (!code.equals(ecode)) {
			CacheHolder.remove(EMAIL_CODE + "_" + email);
			throw new JsonException("验证码不正确");
		} else {
			// The address is written only after a match, so a wrong code leaves the user record
			// unchanged.
			User user = userService.getUser(userId);
			user.setEmail(email);
			userService.updateUser(user);
			CacheHolder.remove(EMAIL_CODE + "_" + email);
		}
	}
}
