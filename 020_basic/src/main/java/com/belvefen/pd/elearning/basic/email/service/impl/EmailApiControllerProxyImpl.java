/*
 * Runs the forgot-password-by-email flow and provides the captcha check and mail sending that the
 * bind flow reuses. The controllers cache an image captcha under the caller's key, and checkCode
 * checks and consumes it. A random code is then mailed, using server settings and a template read
 * from the email_reset_pwd dictionary, and cached under ecode_ plus the address. validEmialCode
 * consumes that code and, on a match, leaves an emailStatus_ marker. resetPasswdEmail needs that
 * marker before it resets the account password, and it clears the marker afterwards. All state
 * passes between calls through CacheHolder.
 */
package com.belvefen.pd.elearning.basic.email.service.impl;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.email.service.EmailApiControllerProxy;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.web.SmsSenderController;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class EmailApiControllerProxyImpl implements EmailApiControllerProxy {

	Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private ShortMessageProperties messageProperties;

	@Autowired
	private LoginUserService loginUserService;

	@Autowired
	private DictService dictService;

	@Autowired
	private AccountService accountService;

	/**
	 * Pattern for the emailStatus_ marker's value; later code reads only whether the marker
	 * exists.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

	/**
	 * The captcha is checked first, and checkCode removes it on success, so one captcha image
	 * allows one send. The code is cached only after send returns, so a mail failure leaves no
	 * usable code.
	 */
	@Override
	public void sendEmailCode(String loginId, String code) throws JsonException {
		//验证码校验
		checkCode(loginId, code);
		LoginUser loginUser = loginUserService.getLoginUserByUserName(loginId);
		String email = loginUser.getEmail();
		if(null == email || email.trim().length() == 0){
			throw new JsonException("未找到邮箱");
		}
		if(!email.contains("@")){
			throw new JsonException("邮箱格式错误");
		}

		String ecode = SmsSenderController.randomNum(6);
		// The third argument is the name of a dictionary entry, not the subject text; send looks
		// up the subject under that name.
		send(email, ecode, "subject");

		CacheHolder.put("ecode_" + email, ecode);
	}

	@Override
	public void validEmialCode(String loginId, String code) throws JsonException {
		if(null == code || code.trim().length() == 0){
			throw new JsonException("邮箱验证码不能为空");
		}
		LoginUser loginUser = loginUserService.getLoginUserByUserName(loginId);
		String email = loginUser.getEmail();
		if(null == email || email.trim().length() == 0){
			throw new JsonException("未找到邮箱");
		}

		// A missing cache entry gives null, which never equals the non-blank code, so a code that
		// expired or was never sent fails the same way as a wrong one.
		String ecode = (String) CacheHolder.get("ecode_" + email);
		//验证码仅可使用一次，校验后即从缓存中移除
		CacheHolder.remove("ecode_" + email);
		if (!code.equals(ecode)) {
			throw new JsonException("验证码不正确");
		} else {
			CacheHolder.put("emailStatus_" + email, sdf.format(new Date()));
		}
	}

	/**
	 * Consumes the captcha the same way sendEmailCode does, so a client that calls both needs a
	 * fresh captcha image in between.
	 */
	@Override
	public String getEmail(String loginId, String code) throws JsonException {
		if(null == code || code.trim().length() == 0){
			throw new JsonException("验证码不能为空");

		}
		//验证码校验
		checkCode(loginId, code);

		LoginUser loginUser = loginUserService.getLoginUserByUserName(loginId);
		return loginUser.getEmail();
	}

	/**
	 * businessID is the key the image endpoint used, either a login ID or an email address, so the
	 * two key suffixes here must match what those endpoints write.
	 */
	@Override
	public void checkCode(String businessID, String code) throws JsonException {
			String sessionCaptcha = (String) CacheHolder.get(businessID + "_session_captcha_");
			Object generateTime = CacheHolder.get(businessID + "_captcha_generateTime_");
			//验证码超出有效期
			if (!StringUtils.isEmpty(generateTime)) {
				// The age check runs only when a generation time is cached. This pattern must
				// match the one the image endpoints format with, or parsing fails and the check is
				// reported as a failure.
				SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date generateDate = null;
				try {
					generateDate = dateFormat.parse(String.valueOf(generateTime));
					long time = new Date().getTime() - generateDate.getTime();//这样得到的差值是毫秒级别
					// The age is compared in whole seconds, so getCaptchaTimeout is read as
					// seconds. A captcha made 90 s ago fails with a timeout of 60 but passes with
					// 120. This JsonException is not a ParseException, so it passes through the
					// catch below.
					if (time / 1000 > messageProperties.getCaptchaTimeout()) {
						throw new JsonException("验证码已超时。");
					}
				}catch (ParseException e){
					e.printStackTrace();
					throw new JsonException("验证码校验失败。");
				}

			}


			//其他错误均判定为校验失败
			if (StringUtils.isEmpty(code) || StringUtils.isEmpty(sessionCaptcha)
					|| !code.toUpperCase().equals(sessionCaptcha.toUpperCase())) {
				logger.error(code);
				logger.error(sessionCaptcha);
				throw new JsonException("验证码校验失败。");
			}
		//校验成功后，取消缓存中的验证码
		CacheHolder.remove(businessID + "_session_captcha_");
		// A failed attempt returns before this point, so the captcha stays cached and can be tried
		// again until its age exceeds the timeout.
		CacheHolder.remove(businessID + "_captcha_generateTime_");
	}

	/**
	 * Unlike sendEmailCode, the captcha is keyed by the address itself and no user is looked up.
	 * The mailed code is stored under the same ecode_ key that validEmialCode reads.
	 */
	@Override
	public void sendBindEmailCode(String email, String code) throws JsonException {
		//验证码校验
		checkCode(email, code);
		if(!email.contains("@")){
			throw new JsonException("邮箱格式错误");
		}
		String ecode = SmsSenderController.randomNum(6);
		send(email, ecode, "subject");
		CacheHolder.put("ecode_" + email, ecode);
	}

	@Override
	public void send(String email, String ecode, String subject) {
		DictQuery query = new DictQuery();
		query.setQueryDictTypeID("email_reset_pwd");
		List<Dict> dicts = dictService.listDict(query);
		// Each dictionary name becomes a key and its dictionary code the value; when two entries
		// share a name, the later one wins. The keys read below are from, host, userName,
		// password, defaultEncoding, text and the passed subject key.
		Map<String,String > map = dicts.stream().collect(Collectors.toMap(Dict::getDictName,Dict::getDictCode,(k1,k2) -> k2));
		SimpleMailMessage mm = new SimpleMailMessage();
		mm.setFrom(map.get("from"));
		mm.setTo(email);//目标邮箱
		mm.setSubject(map.get(subject));//标题

		String text = map.get("text");
		// Every literal ${code} in the template is replaced by the generated code.
		text = text.replace("${code}", ecode);
		mm.setText(text);

		// A new sender is configured from the map on every call. No port or protocol is set here,
		// so the library defaults apply.
		JavaMailSenderImpl sender = new JavaMailSenderImpl();
		sender.setHost(map.get("host")); //邮箱服务器地址
		sender.setUsername(map.get("userName")); //用户名和密码
		sender.setPassword(map.get("password"));
		sender.setDefaultEncoding(map.get("defaultEncoding"));
		sender.send(mm);	
	}

	@Override
	public void resetPasswdEmail(String loginID, String newPassword) throws JsonException {
		LoginUser loginUser = loginUserService.getLoginUserByUserName(loginID);
		String email = loginUser.getEmail();
		if (null == email || "".equals(email)) {

		} else {

			// Only the presence of the marker left by validEmialCode matters; its timestamp is not
			// compared.
			Object joinDate = CacheHolder.get("emailStatus_" + email);

			if (joinDate == null) {
				throw new JsonException("valid.captcha.timeout");
			} else {
				// The marker is removed after the reset, so a second reset needs another
				// successful validEmialCode.
				accountService.resetPasswd(new String[] { loginUser.getAccountID() }, newPassword);
				CacheHolder.remove("emailStatus_" + email);
			}
		}
	}
}
