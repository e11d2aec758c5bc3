/*
 * Serves open SMS and captcha endpoints that share state only through CacheHolder string keys. A
 * caller first fetches a picture or text captcha, which is cached under the user ID (or phone)
 * together with its creation time. generatePhoneCode checks that captcha, a referer match and the
 * captcha's age, then texts a six-digit code and caches it with its minute-precision send time
 * under phoneNum_ and vcode_ keys. The three validators read those keys back, accept a matching
 * code younger than ten minutes, delete the keys and record a phoneStatus_ timestamp. The
 * remaining endpoints pass text or templates straight to ISmsSender.
 */
package com.belvefen.pd.elearning.basic.message.sms.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.message.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.message.sms.service.ISmsSender;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController("com.belvefen.pd.elearning.basic.message.sms.web.SmsSenderController")
@RequestMapping(value = "/portal/sms/open")
public class SmsSenderController {

	Log logger = LogFactory.getLog(SmsSenderController.class);

	@Autowired
	private ISmsSender smsSender;
	@Autowired
	private ShortMessageProperties messageProperties;
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	@Autowired
	private UserService userService;

	/**
	 * Minute-precision pattern for the send time stored after the comma in vcode_ values. Every
	 * parse of that part must use this same pattern, and because seconds are dropped, elapsed time
	 * is measured from the start of the send minute.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * 验证码图片生成
	 * @throws IOException
	 */
	@GetMapping(value = "/generateCaptchaImage")
	public void generateCaptchaNumImage(HttpServletRequest request, HttpServletResponse response, Model model, @RequestHeader(name = "authService.USERID") String userID) throws IOException {
		// An empty user header falls back to the phone query parameter, so anonymous callers key
		// the captcha by phone; generatePhoneCode applies the same fallback, so both sides build
		// the same key.
		if(userID == null || userID.equals("")){
			userID = request.getParameter("phone");
		}
		// Length comes from captchaSize; the new value overwrites any earlier captcha cached under
		// the same key.
		String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
		//验证码存入缓存
		CacheHolder.put(userID+"_session_captcha_", captcha);
		//记录生成时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time is stored as text and later parsed with this same pattern in generatePhoneCode
		// to enforce captchaTimeout.
		CacheHolder.put(userID+"_captcha_generateTime_", dateFormat.format(new Date()));

		response.setContentType("image/jpeg");
		// The image size is fixed at 120 by 40, and the captcha text is drawn straight into the
		// response stream.
		VerifyCodeUtils.outputImage(120, 40, response.getOutputStream(), captcha);
	}

	/**
	 * 验证码文本生成
	 */
	@GetMapping(value = "/generateCaptchaNum")
	@ResponseBody
	public String generateCaptchaNum(HttpServletRequest request, HttpServletResponse response, Model model, @RequestHeader(name = "authService.USERID") String userID) {
		if(userID == null || userID.equals("")){
			userID = request.getParameter("phone");
		}
		String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
		//验证码存入缓存
		CacheHolder.put(userID+"_session_captcha_", captcha);
		//记录生成时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		CacheHolder.put(userID+"_captcha_generateTime_", dateFormat.format(new Date()));
		// Returns the same cached value that the image endpoint would draw, for clients that
		// render it themselves.
		return captcha;
	}

	@ApiOperation("发送短信验证码")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query"),
			@ApiImplicitParam(name = "pcode",value = "验证码",paramType = "query")
	})
	@GetMapping("/generatePhoneCode")
	public JsonObject<Object> getAttendanceRule(HttpServletRequest request, @Param("phone" ) String phone, @Param("pcode" ) String pcode,@RequestHeader(name = "authService.USERID") String userID) {
		if(userID == null || userID.equals("")){
			userID = phone;
		}
		String referer = request.getHeader("referer");
		String appReferer = request.getHeader("appReferer");
		if(appReferer!=null && !appReferer.equals("")) {
			// appReferer arrives Base64 encoded and is decoded with the platform charset before
			// the same substring test as referer.
			appReferer = new String(Base64.decodeBase64(appReferer));
		}
		// Either header containing the configured refererurl lets the request through; with
		// neither, the call fails before any cache access.
		if (null != referer && referer.trim().contains(messageProperties.getRefererurl()) || (null != appReferer && appReferer.trim().contains(messageProperties.getRefererurl()))) {

			//web端验证验证码是否正确：
			String requestCaptcha = pcode;
			//从缓存中获取验证码
			String sessionCaptcha = (String)CacheHolder.get(userID+"_session_captcha_");
			//验证验证码是否失效
			Object generateTime = CacheHolder.get(userID+"_captcha_generateTime_");
			// The age check is skipped when no time is cached. Age is counted in whole seconds: a
			// captcha made at 10:00:00 with captchaTimeout 60 gives 61 at 10:01:01 and is
			// rejected.
			if(!StringUtils.isEmpty(generateTime)){
				//生成时间不为空
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date generateDate = null;
				try {
					generateDate = dateFormat.parse(String.valueOf(generateTime));
					long time = (new Date().getTime() - generateDate.getTime())/1000;
					if(time > messageProperties.getCaptchaTimeout()){
						return new JsonErrorObject("验证码已超时。");
					}
				} catch (ParseException e) {
					e.printStackTrace();
					return new JsonErrorObject("验证码校验失败。");
				}
			}



			//请求验证码和生成的验证码为空或者都不相等，则验证失败
			if (StringUtils.isEmpty(requestCaptcha)  ||  StringUtils.isEmpty(sessionCaptcha) || !requestCaptcha.toUpperCase().equals(sessionCaptcha.toUpperCase())) {
				// Reached when either captcha is empty or they differ ignoring case (aB3 matches
				// AB3); the submitted value is logged.
				logger.error(requestCaptcha);
				return new JsonErrorObject("验证码校验失败。");
			}
			//移除缓存中的验证码key
			CacheHolder.remove(userID+"_session_captcha_");
			// Removal happens before the phone checks, so a request with a bad phone still uses up
			// the captcha and needs a new one.
			CacheHolder.remove(userID+"_captcha_generateTime_");


			if(phone!=null&&!phone.equals("")){
				//验证11位数
				if (phone.length() != 11) {
					// Only the length is checked; any 11-character string passes.
					return new JsonErrorObject("手机号格式错误");
				}
				Object phoneNum = CacheHolder.get("phoneNum_" + phone);
				Object vcode = CacheHolder.get("vcode_" + phone);
				// No phoneNum_ entry means no code is pending for this phone, so one is sent at
				// once.
				if (phoneNum == null) {
					CacheHolder.put("phoneNum_" + phone, phone);
					// The cached value joins the code and send time with a comma, such as 482913
					// followed by a comma and the yyyyMMddHHmm time. Only the part before the
					// comma goes into the template parameter.
					String vcode1 = this.randomNum(6) + "," + sdf.format(new Date());
					CacheHolder.put("vcode_" + phone, vcode1);
					smsSender.send(phone, "示例学习门户", "SMS_188636284", "{\"code\":\"" + vcode1.split(",")[0] + "\"}");
					return new JsonSuccessObject();
				} else {
					//发送验证码未超过1分钟则直接返回成功
					String vcodes[] = ((String) vcode).split(",");
					Date now = new Date();
					Long timedifference = 0L;
					try {
						// A parse failure leaves the difference at 0, which counts as under a
						// minute and returns success without sending.
						timedifference = now.getTime() - this.sdf.parse(vcodes[1]).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Because the stored time drops seconds, a code sent at 10:05:50 is stored as
					// 10:05, so a retry at 10:06:05 computes 65 seconds, one whole minute, and
					// triggers a new SMS. Under a minute, the caller still gets success but no
					// message is sent.
					if (timedifference / 1000 / 60 < 1) {
						return new JsonSuccessObject();
					} else {
						//超过1分钟发送新短信
						CacheHolder.put("phoneNum_" + phone, phone);
						String vcode1 = this.randomNum(6) + "," + sdf.format(new Date());
						CacheHolder.put("vcode_" + phone, vcode1);
						smsSender.send(phone, "示例学习门户", "SMS_188636284", "{\"code\":\"" + vcode1.split(",")[0] + "\"}");
						return new JsonSuccessObject();
					}
				}
			}else{
				return new JsonErrorObject("手机号不能为空");
			}
		} else{
			// Reached when neither referer header matches.
			return new JsonErrorObject("验证码调用异常");
		}
	}

	/**
	 *发送手机验证码（示例单位招聘）
	 * @param phone  手机号
	 * @param timeout 过期时间
	 */
	@ApiOperation("发送手机验证码(示例单位招聘)")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query")
	})
	@GetMapping("/sendPhoneCode")
	public JsonObject<Object> sendPhoneCode(HttpServletRequest request, @Param("phone" ) String phone,Integer timeout) {
     // Sends a six-digit code as plain text and caches it under phoneCaptcha_zp_ with the given
     // lifetime, or 300 when timeout is absent. The validators in this class read only vcode_
     // keys, never this one.
     if(phone!=null&&!phone.equals("")){
		 String vcode=this.randomNum(6);
		 CacheHolder.put("phoneCaptcha_zp_"+phone,vcode,timeout!=null?timeout:300);
		 // randomNum returns digits only, so split(",")[0] is the whole code.
		 smsSender.send(phone, "欢迎您注册示例单位招聘系统，您的验证码为:"+vcode.split(",")[0], "zp");
		 return  new JsonSuccessObject();
	 }
		return  new JsonErrorObject("手机号不能为空") ;
	}


	@ApiOperation("发送手机短信通知(示例单位招聘)")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query"),
			@ApiImplicitParam(name = "message",value = "短信内容",paramType = "query")
	})
	@GetMapping("/sendPhoneMessage")
	public JsonObject<Object> sendPhoneMessage(HttpServletRequest request, @Param("phone" ) String phone, String message) {
		// The message text is passed through unchanged; both phone and message must be non-empty.
		if(phone!=null&&!phone.equals("")){
			if(message!=null&&!message.equals("")){
				smsSender.send(phone, message, "zp");
				return  new JsonSuccessObject();
			}else{
				return  new JsonErrorObject("短息通知内容不能为空") ;
			}
		}
		return  new JsonErrorObject("手机号不能为空") ;
	}

	@ApiOperation("发送手机短信通知(样例园区)")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query"),
			@ApiImplicitParam(name = "message",value = "短信内容",paramType = "query")
	})
	@GetMapping("/sendPhoneMessageDHM")
	public JsonObject<Object> sendPhoneMessageDHM(HttpServletRequest request, String[] phoneNumbers, String signName, String templateCode, String templateParam) {
		// Every number gets the same sign name, template and parameter string. Nothing is
		// validated, and success is returned once the loop ends.
		for(String number:phoneNumbers){
			smsSender.send(number,signName,templateCode,templateParam);
		}
		return  new JsonSuccessObject();
	}

	@ApiOperation("验证短信验证码")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query"),
			@ApiImplicitParam(name = "pvcode",value = "手机验证码",paramType = "query")
	})
	@GetMapping("/validPhoneCode")
	public JsonObject<Object> validPhoneCode(HttpServletRequest request, @Param("phone" ) String phone, @Param("pvcode" ) String pvcode) {
		// Checks run in order: phone and code present, a pending phoneNum_ entry, the code
		// matching the digits before the comma, and an age under ten minutes.
		if(phone!=null&&!phone.equals("")){
			if(pvcode!=null&&!pvcode.equals("")){
				Object phoneNum=CacheHolder.get("phoneNum_"+phone);
				Object vcode=CacheHolder.get("vcode_"+phone);
				// A missing phoneNum_ entry is reported as expired, the same as an old code.
				if(phoneNum!=null && phoneNum!=""){
					if(!phone.equals(phoneNum.toString())){
						return  new JsonErrorObject("验证码手机号不一致") ;
					}
					String vcodes[]=((String)vcode).split(",");
					if(pvcode.equals(vcodes[0])){
						//判断验证码生成时间是否超过10分钟
						Date now=new Date();
						Long timedifference=0L;
						try {
							timedifference=now.getTime()-this.sdf.parse(vcodes[1]).getTime();
						} catch (ParseException e) {
							return  new JsonErrorObject("验证码格式化失败！请刷新页面重试") ;
						}
						// Age is counted in whole minutes from the minute-truncated send time. A
						// code sent at 10:05:50 is stored as 10:05; a check at 10:14:59 gives 9
						// and passes, while one at 10:15:00 gives 10 and fails.
						if(timedifference/1000/60>=10){
							return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
						}else{
							//验证完成删除缓存
							CacheHolder.remove("phoneNum_"+phone);
							// Success consumes the code so it cannot be reused, then stores the
							// verification time under phoneStatus_ with a second-precision
							// pattern.
							CacheHolder.remove("vcode_"+phone);
							//缓存记录验证时间
							SimpleDateFormat sdf=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							CacheHolder.put("phoneStatus_"+phone,sdf.format(now));
							return  new JsonSuccessObject();
						}
					}else{
						return  new JsonErrorObject("验证码不正确") ;
					}
				}else{
					return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
				}
			}else{
				return  new JsonErrorObject("手机验证码不能为空") ;
			}
		}
		return  new JsonErrorObject("手机号不能为空") ;
	}

	@ApiOperation("验证短信验证码，登陆状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pvcode",value = "手机验证码",paramType = "query")
	})
	@GetMapping("/validPhoneCodeWithLogin")
	public JsonObject<Object> validPhoneCodeWithLogin(HttpServletRequest request,  @Param("pvcode" ) String pvcode, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// The phone comes from the user record of the header ID rather than from a parameter. The
		// rest matches validPhoneCode, so a code sent by generatePhoneCode to that user's mobile
		// number validates here.
		User user = userService.getUser(userID);
		String phone = null;
		if(user == null || user.getMobileNumber()==null || user.getMobileNumber().equals("")){
			return new JsonErrorObject("手机号不能为空");
		}else{
			phone = user.getMobileNumber();
		}
		if(pvcode!=null&&!pvcode.equals("")){
			Object phoneNum=CacheHolder.get("phoneNum_"+phone);
			Object vcode=CacheHolder.get("vcode_"+phone);
			if(phoneNum!=null && phoneNum!=""){
				if(!phone.equals(phoneNum.toString())){
					return  new JsonErrorObject("验证码手机号不一致") ;
				}
				String vcodes[]=((String)vcode).split(",");
				if(pvcode.equals(vcodes[0])){
					//判断验证码生成时间是否超过10分钟
					Date now=new Date();
					Long timedifference=0L;
					try {
						timedifference=now.getTime()-this.sdf.parse(vcodes[1]).getTime();
					} catch (ParseException e) {
						return  new JsonErrorObject("验证码格式化失败！请刷新页面重试") ;
					}
					if(timedifference/1000/60>=10){
						return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
					}else{
						//验证完成删除缓存
						CacheHolder.remove("phoneNum_"+phone);
						CacheHolder.remove("vcode_"+phone);
						//缓存记录验证时间
						SimpleDateFormat sdf=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						CacheHolder.put("phoneStatus_"+phone,sdf.format(now));
						return  new JsonSuccessObject();
					}
				}else{
					return  new JsonErrorObject("验证码不正确") ;
				}
			}else{
				return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
			}
		}else{
			return  new JsonErrorObject("手机验证码不能为空") ;
		}
	}

	@ApiOperation("验证短信验证码，微服务调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "phone",value = "手机号",paramType = "query"),
			@ApiImplicitParam(name = "pvcode",value = "手机验证码",paramType = "query")
	})
	@GetMapping("/msValidPhoneCode")
	public JsonObject<Object> validPhoneCode(@Param("phone" ) String phone, @Param("pvcode" ) String pvcode) {
		if(phone!=null&&!phone.equals("")){
			if(pvcode!=null&&!pvcode.equals("")){
				Object phoneNum=CacheHolder.get("phoneNum_"+phone);
				Object vcode=CacheHolder.get("vcode_"+phone);
				if(phoneNum!=null && phoneNum!=""){
					if(!phone.equals(phoneNum.toString())){
						return  new JsonErrorObject("验证码手机号不一致") ;
					}
					String vcodes[]=((String)vcode).split(",");
					if(pvcode.equals(vcodes[0])){
						//判断验证码生成时间是否超过10分钟
						Date now=new Date();
						Long timedifference=0L;
						try {
							timedifference=now.getTime()-this.sdf.parse(vcodes[1]).getTime();
						} catch (ParseException e) {
							return  new JsonErrorObject("验证码格式化失败！请刷新页面重试") ;
						}
						if(timedifference/1000/60>=10){
							return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
						}else{
							//验证完成删除缓存
							CacheHolder.remove("phoneNum_"+phone);
							CacheHolder.remove("vcode_"+phone);
							//缓存记录验证时间
							SimpleDateFormat sdf=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							CacheHolder.put("phoneStatus_"+phone,sdf.format(now));
							return  new JsonSuccessObject();
						}
					}else{
						return  new JsonErrorObject("验证码不正确") ;
					}
				}else{
					return  new JsonErrorObject("验证码已过期，请重新点击发送") ;
				}
			}else{
				return  new JsonErrorObject("手机验证码不能为空") ;
			}
		}
		return  new JsonErrorObject("手机号不能为空") ;
	}
	/**
	 * Builds a string of distinct decimal digits of the given length. The ten digits are shuffled
	 * by swapping each slot, from the end, with a random slot at or below it; then the first
	 * length digits are taken. Length must not exceed 10, and a negative length yields an empty
	 * string. Leading zeros are kept, so a length of 6 may give 049271.
	 */
	public static String randomNum(final int length) {
		// 创建大小等于length的数组
		final int[] array = new int[Math.max(length, 0)];
		// 创建值0-9的数字数组，用于生成随机数
		final int[] numbers = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		// SecureRandom draws each swap position.
		final Random rand = new SecureRandom();
		for (int index = 10; index > 1; index--) {
			// 为数字数组创建随机下标
			final int gen = rand.nextInt(index);
			// 交换他们的值
			final int temp = numbers[gen];
			numbers[gen] = numbers[index - 1];
			numbers[index - 1] = temp;
		}
		// 从打乱的数字数组中取前length个数字
		for (int index = 0; index < length; index++) {
			array[index] = numbers[index];
		}
		String randNum = "";
		for (final int value : array) {
			randNum += "" + value;
		}
		return randNum + "";
	}

}
