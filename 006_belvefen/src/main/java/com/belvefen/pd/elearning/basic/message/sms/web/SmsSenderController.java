/*
 * Runs the open SMS and email verification endpoints, with a server-side cache (CacheHolder) as
 * the only state shared between requests. A client first fetches a captcha, as an image or as
 * text, which is stored under a key built from the user ID, phone or vcode parameter. It then
 * calls generatePhoneCode or sendEmailCode, which check that captcha once and then deliver a
 * one-time code and cache it. The validation endpoints compare the submitted code with the cached
 * one, remove it, and write a phoneStatus_ or emailStatus_ timestamp for later steps to check. The
 * two notification endpoints send text directly, with no captcha or cached code.
 */
package com.belvefen.pd.elearning.basic.message.sms.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kduck.module.message.sender.MessageSender;
import com.belvefen.pd.elearning.basic.message.message.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.message.sms.service.ISmsSender;
import com.belvefen.pd.elearning.basic.message.sms.utils.ShortMessageProperties;
import com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.util.PropertyPlaceholderHelper;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every endpoint sits under /portal/sms/open, and the cache key families written here (phoneNum_,
 * vcode_, the captcha pair, the status keys) tie the endpoints together, so changing one key means
 * changing every method that reads it.
 */
@RestController("com.belvefen.pd.elearning.basic.message.sms.web.SmsSenderController")
@RequestMapping("/portal/sms/open")
public class SmsSenderController {
    Log logger = LogFactory.getLog(SmsSenderController.class);
    /**
     * The one injected sender; getSender hands it back for every send-way code, and sendEmailCode
     * uses it to deliver email codes.
     */
    @Autowired
    private  MessageSender messageSenderList;
    /**
     * Email body template; sendEmailCode replaces its {code} placeholder with the generated code.
     */
    @Value("${message.email.securityChange}")
    private String emailSecurityChange;
    /**
     * Passed as the third argument of CacheHolder.put when the email code is cached, setting how
     * long validEmailCode can still find it.
     */
    @Value("${message.resetpassword.verifyCodeExpired}")
    private Integer verifyCodeExpired;
    /**
     * Digit count requested from getRandomCode for email codes.
     */
    @Value("${message.resetpassword.verifyCodeLength}")
    private Integer verifyCodeLength;
    /**
     * Uses single braces as delimiters, so templates are written as {code} rather than ${code}.
     */
    private PropertyPlaceholderHelper propertyPlaceholderHelper = new PropertyPlaceholderHelper("{", "}");
    @Autowired
    private ISmsSender smsSender;
    @Autowired
    private ShortMessageProperties messageProperties;
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    private UserService userService;
    @Autowired
    private LoginUserService loginUserService;
    //设置发送验证码的时间
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

    /**根据用户生成图形验证码**/
    @GetMapping("/generateCaptchaImage")
    public void generateCaptchaNumImage(HttpServletRequest request, HttpServletResponse response, Model model,
                                @RequestHeader(name = "authService.USERID") String userID) throws IOException{
        //没有登陆获取手机号码或者邮箱
        if(userID==null||userID.equals("")){
            // Users who are not logged in are keyed by the phone parameter, and failing that by
            // vcode. The same fallback has to be used later when the captcha is checked, or the
            // cached value is not found.
            userID = request.getParameter("phone");
        }
        if(userID==null||userID.equals("")){
            userID = request.getParameter("vcode");
        }

        // The captcha and its creation time are cached under the same identifier prefix.
        // generatePhoneCode and sendCode look both up by that prefix and remove them after a
        // successful check.
        String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
        CacheHolder.put(userID+"_session_captcha_", captcha);//保存在后台缓存
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stored with second precision in yyyy-MM-dd HH:mm:ss. The checking methods parse it with
        // that exact pattern to apply the captcha timeout.
        CacheHolder.put(userID+"_captcha_generateTime_", dateFormat.format(new Date()));//生成时间
        response.setContentType("image/jpeg");//响应到客户端
        // Writes a 120x40 JPEG of the captcha straight to the response stream, so the method
        // returns nothing.
        VerifyCodeUtils.outputImage(120,40,response.getOutputStream(),captcha);//放响应输出

    }

    /**根据用户生成文本验证码**/
    @GetMapping("/generateCaptchaNum")
    @ResponseBody
    public String generateCaptchaNum(HttpServletRequest request, HttpServletResponse response, Model model,
                                        @RequestHeader(name = "authService.USERID") String userID){
        //没有登陆获取手机号码或者邮箱
        if(userID==null||userID.equals("")){
            // Same lookup and caching as the image endpoint, but the captcha text is returned in
            // the response body instead of being drawn.
            userID = request.getParameter("phone");
        }
        if(userID==null||userID.equals("")){
            userID = request.getParameter("vcode");
        }
        String captcha = VerifyCodeUtils.generateVerifyCode(messageProperties.getCaptchaSize());
        CacheHolder.put(userID+"_session_captcha_", captcha);//保存在后台缓存
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CacheHolder.put(userID+"_captcha_generateTime_", dateFormat.format(new Date()));//生成时间
        return captcha;
    }

    //根据手机号码生成验证码

    /**
     * 根据手机号发送验证码
     */
    @ApiOperation(value="发送手机验证码(示例单位招聘)")
    @ApiImplicitParams(
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query")
    )
    @GetMapping("/sendPhoneCode")
    public JsonObject<Object> sendPhoneCode(HttpServletRequest request,@Param("phone")String phone,Integer timeout){
        //校验手机号是否存在
        if(phone==null||phone==""){
            return new JsonErrorObject("手机号不能为空");
        }
        // Six distinct digits from randomNum.
        String vcode = "";
        vcode = randomNum(6);
        //设置验证码 
        CacheHolder.put("phoneCaptcha_zp_"+phone, vcode,timeout!=null?timeout:300);
        // randomNum output holds no comma, so split(",")[0] yields the whole code.
        smsSender.send(phone,"欢迎您注册示例单位招聘系统，您的验证码为:"+vcode.split(",")[0],"zp");
        return new JsonSuccessObject();

    }
    /**
     * 根据手机号发送通知
     */

    @ApiOperation(value="发送手机短信通知(示例单位招聘)")
    @ApiImplicitParams({
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="message", value = "短信内容",paramType = "query")
    })
    @GetMapping("/sendPhoneMessage")
    public JsonObject<Object> sendPhoneMessage(HttpServletRequest request,@Param("phone")String phone,String message){
        //校验手机号是否存在
        if(phone==null||phone==""){
            return new JsonErrorObject("手机号不能为空");
        }
        if(message==null||message==""){
            return new JsonErrorObject("短息通知内容不能为空");
        }
        // Sends the caller's text unchanged on the same "zp" channel as sendPhoneCode, with no
        // captcha or rate check.
        smsSender.send(phone,message,"zp");
        return new JsonSuccessObject();
    }

    /**
     * 根据手机号发送通知(按短信模板)
     */

    @ApiOperation(value="发送手机短信通知(示例项目)")
    @ApiImplicitParams({
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="message", value = "短信内容",paramType = "query")
    })
    @GetMapping("/sendPhoneMessageDHM")
    public JsonObject<Object> sendPhoneMessageDHM(HttpServletRequest request,String[] phoneNumbers,String signName,String templateCode,String templateParam){
        // Sends the same signed template to each number in turn. phoneNumbers must be present:
        // without it the array is null and the loop throws.
        for (String number:phoneNumbers
             ) {
            // Uses the four-argument send overload (sign name, template code, JSON template
            // parameters), the same overload generatePhoneCode uses.
            smsSender.send(number,signName,templateCode,templateParam);
        }
        return new JsonSuccessObject();
    }



    /**
     * 根据手机号验证验证码
     */
    @ApiOperation(value="验证短信验证码")
    @ApiImplicitParams({
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="pvcode", value = "手机验证码",paramType = "query")
    })
    @GetMapping("/validPhoneCode")
    public JsonObject<Object> validPhoneCode(HttpServletRequest request,@Param("phone")String phone, @Param("pvcode")String pvcode){
        // This variant reports failures through message codes rather than literal text, so the
        // client resolves the wording.
        JsonErrorObject<Object> error = new JsonErrorObject();

        //校验手机号是否存在
        if(phone==null||phone==""){
            error.setMessageCode("validPhoneCode.phoneEmpty");
            return error;
        }
        if(pvcode==null||pvcode==""){
            error.setMessageCode("validPhoneCode.codeEmpty");
            return error;
        }
        //验证缓存中的手机号(操作中发送的)与登陆的是否一致
        Object phoneNum = CacheHolder.get("phoneNum_"+phone);
        //验证缓存中的验证码(操作中发送的)是否与登陆的验证码一致
        Object vcode = CacheHolder.get("vcode_"+phone);
        // A missing phoneNum_ entry means no code was generated for this phone, or it was already
        // used up by an earlier successful validation.
        if(phoneNum == null||phoneNum == ""){
            error.setMessageCode("validPhoneCode.phoneCodeExpire");
            return error;
        }else{
            if(!phone.equals(phoneNum.toString())){
                error.setMessageCode("validPhoneCode.phoneCodeNoEquals");
                return error;
            }else{
                // generatePhoneCode stores the value as "code,yyyyMMddHHmm", so index 0 is the
                // code and index 1 the send minute.
                String[] vcodes = ((String) vcode).split(",");
                if(pvcode.equals(vcodes[0])){
                    //校验时间是否10分钟
                    Date now = new Date();
                    Long timedifference = 0L;
                    try {
                        // Parsed with the shared minute-precision format, so the seconds of the
                        // send time are dropped and the computed age can be up to 59 seconds too
                        // large.
                        timedifference = now.getTime()-sdf.parse(vcodes[1]).getTime();
                    } catch (ParseException e) {
                        error.setMessageCode("validPhoneCode.phoneCodeExpire");
                        return error;
                    }
                    // Integer division gives whole minutes. A code sent at 12:00:40 is stored as
                    // 12:00, so at 12:09:59 the age is 9 and the code passes, while at 12:10:00
                    // the age is 10 and it is rejected.
                    if(timedifference/1000/60>=10){
                        error.setMessageCode("validPhoneCode.phoneCodeExpire");
                        return error;
                    }else{
                        //校验成功
                        CacheHolder.remove("phoneNum_"+phone);
                        // Removing both entries makes the code single-use; a second validation of
                        // the same code reports it as expired.
                        CacheHolder.remove("vcode_"+phone);
                        //设置该手机号为验证状态,用于修改手机用户操作的防重复校验
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The status timestamp uses yyyy-MM-dd HH:mm:ss, not the minute format
                        // stored in vcode_, so any reader of phoneStatus_ must parse it with that
                        // pattern.
                        CacheHolder.put("phoneStatus_"+phone,sdf.format(now));

                        return new JsonSuccessObject();
                    }
                }else{
                    // A wrong code leaves the cached entries in place, so the user can retry until
                    // the ten-minute window ends.
                    error.setMessageCode("validPhoneCode.codeError");
                    return error;
                }
            }
        }
    }

    /**
     * 根据手机号验证验证码，登陆状态下验证
     */
    @ApiOperation(value="验证短信验证码，登陆状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name="pvcode", value = "手机验证码",paramType = "query")
    })
    @GetMapping("/validPhoneCodeWithLogin")
    public JsonObject<Object> validPhoneCodeWithLogin(HttpServletRequest request,@Param("pvcode")String pvcode,
                                                      @ApiParam(name="authService.USERID",value = "当前用户ID",required = true)
                                                      @RequestHeader(name = "authService.USERID") String userID) {
        // The phone is taken from the logged-in user's record, not from the request, so only that
        // user's own number can be validated here.
        User user = userService.getUser(userID);
        String phone=null;
        if(user!=null&&user.getMobileNumber()!=null&&!user.getMobileNumber().equals(""))
            phone = user.getMobileNumber();
        else{
            // Also covers an unknown user ID, since a null user falls into this branch.
            return new JsonErrorObject("手机号不能为空");
        }
        if (pvcode == null || pvcode == "") {
            return new JsonErrorObject("手机验证码不能为空");
        }
        //验证缓存中的手机号(操作中发送的)与登陆的是否一致
        Object phoneNum = CacheHolder.get("phoneNum_" + phone);
        //验证缓存中的验证码(操作中发送的)是否与登陆的验证码一致
        Object vcode = CacheHolder.get("vcode_" + phone);
        // From here on, the same checks and cache updates as validPhoneCode, but errors come back
        // as literal text messages.
        if (phoneNum == null || phoneNum == "") {
            return new JsonErrorObject("验证码已过期，请重新点击发送");
        } else {
            if (!phone.equals(phoneNum.toString())) {
                return new JsonErrorObject("验证码手机号不一致");
            } else {
                String[] vcodes = ((String) vcode).split(",");
                if (pvcode.equals(vcodes[0])) {
                    //校验时间是否10分钟
                    Date now = new Date();
                    Long timedifference = 0L;
                    try {
                        timedifference = now.getTime() - sdf.parse(vcodes[1]).getTime();
                    } catch (ParseException e) {
                        return new JsonErrorObject("验证码格式化失败！请刷新页面重试");
                    }
                    if (timedifference / 1000 / 60 >= 10) {
                        return new JsonErrorObject("验证码已过期，请重新点击发送");
                    } else {
                        //校验成功
                        CacheHolder.remove("phoneNum_" + phone);
                        CacheHolder.remove("vcode_" + phone);
                        //设置该手机号为验证状态,用于修改手机用户操作的防重复校验
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        CacheHolder.put("phoneStatus_" + phone, sdf.format(now));
                        return new JsonSuccessObject();
                    }
                } else {
                    return new JsonErrorObject("验证码不正确");
                }
            }
        }
    }

    /**
     * 根据手机号验证验证码，微服务调用
     */
    @ApiOperation(value="验证短信验证码，微服务调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="pvcode", value = "手机验证码",paramType = "query")
    })
    @GetMapping("/msValidPhoneCode")
    public JsonObject<Object> validPhoneCode(@Param("phone")String phone, @Param("pvcode")String pvcode){
        //校验手机号是否存在
        if(phone==null||phone==""){
            // Overload for service-to-service calls with no request object. It applies the same
            // expiry, match and single-use rules as the other two validators and returns text
            // errors.
            return new JsonErrorObject("手机号不能为空");
        }
        if(pvcode==null||pvcode==""){
            return new JsonErrorObject("手机验证码不能为空");
        }
        //验证缓存中的手机号(操作中发送的)与登陆的是否一致
        Object phoneNum = CacheHolder.get("phoneNum_"+phone);
        //验证缓存中的验证码(操作中发送的)是否与登陆的验证码一致
        Object vcode = CacheHolder.get("vcode_"+phone);
        if(phoneNum == null||phoneNum == ""){
            return new JsonErrorObject("验证码已过期，请重新点击发送");
        }else{
            if(!phone.equals(phoneNum.toString())){
                return new JsonErrorObject("验证码手机号不一致");
            }else{
                String[] vcodes = ((String) vcode).split(",");
                if(pvcode.equals(vcodes[0])){
                    //校验时间是否10分钟
                    Date now = new Date();
                    Long timedifference = 0L;
                    try {
                        timedifference = now.getTime()-sdf.parse(vcodes[1]).getTime();
                    } catch (ParseException e) {
                        return new JsonErrorObject("验证码格式化失败！请刷新页面重试");
                    }
                    if(timedifference/1000/60>=10){
                        return new JsonErrorObject("验证码已过期，请重新点击发送");
                    }else{
                        //校验成功
                        CacheHolder.remove("phoneNum_"+phone);
                        CacheHolder.remove("vcode_"+phone);
                        //设置该手机号为验证状态,用于修改手机用户操作的防重复校验
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        CacheHolder.put("phoneStatus_"+phone,sdf.format(now));

                        return new JsonSuccessObject();
                    }
                }else{
                    return new JsonErrorObject("验证码不正确");
                }
            }
        }
    }


    /**
     * 生产随机数

     */
    public static  String randomNum(int length) {
        // Shuffles the ten digits and takes the first length of them, so the result never repeats
        // a digit. For instance, length 6 can give "305918" but never "112233", and a length above
        // 10 runs past the array.
        int[] array = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        Random rand = new SecureRandom();
        // Fisher-Yates shuffle: each pass swaps a random slot in [0, i) into position i-1, fixing
        // the last unshuffled position.
        for (int i = 10; i > 1; i--) {
            int index = rand.nextInt(i);
            int tmp = array[index];
            array[index] = array[i - 1];
            array[i - 1] = tmp;
        }
        String result = "";
        // Reads the shuffled digits from the front; a length of 0 returns an empty string.
        for (int i = 0; i < length; i++){
            result =result+""+array[i];
        }

        return result+"";
    }



    /**
     * 根据邮箱验证验证码
     */
    @ApiOperation(value="验证邮箱验证码")
    @ApiImplicitParams({
            @ApiImplicitParam(name="email", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="pvcode", value = "验证码",paramType = "query")
    })
    @GetMapping("/validEmailCode")
    public JsonObject<Object> validEmailCode(HttpServletRequest request,@Param("email")String email, @Param("pvcode")String pvcode){
        // Uses message codes like validPhoneCode, including validPhoneCode.emailEmpty for a
        // missing address.
        JsonErrorObject<Object> error = new JsonErrorObject();
        //校验邮箱是否存在
        if(email==null||email==""){
            error.setMessageCode("validPhoneCode.emailEmpty");
            return error;
        }
        if(pvcode==null||pvcode==""){
            error.setMessageCode("validPhoneCode.codeEmpty");
            return error;
        }

        //验证缓存中的验证码(操作中发送的)是否与登陆的验证码一致
        Object vcode = CacheHolder.get(email);

        // The code is cached under the bare email address by sendCode, so a missing entry means it
        // was never sent, has already been used, or the cache dropped it after verifyCodeExpired.
        if(vcode == null||vcode == ""){
            error.setMessageCode("validPhoneCode.phoneCodeExpire");
            return error;
        }else{
            // Exact, case-sensitive comparison, unlike the case-insensitive captcha check.
            if(!pvcode.equals(vcode.toString())){
                error.setMessageCode("validPhoneCode.codeError");
                return error;
            }else{
                // Removed before the status is written, so each emailed code validates at most
                // once.
                CacheHolder.remove(email);
                //设置邮箱验证成功标识
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Timestamp in yyyy-MM-dd HH:mm:ss marking the address as verified for later
                // operations.
                CacheHolder.put("emailStatus_"+email,sdf.format(now));

                return new JsonSuccessObject();
            }
        }
    }

    /**
     * 根据手机号生成验证码
     */
    @ApiOperation(value="发送短信验证码")
    @ApiImplicitParams({
            @ApiImplicitParam(name="phone", value = "手机号",paramType = "query"),
            @ApiImplicitParam(name="pcode", value = "验证码",paramType = "query")
    })
    @GetMapping("/generatePhoneCode")
    public JsonObject<Object> getAttendanceRule(HttpServletRequest request,@Param("phone")String phone,@Param("pcode")String pcode,
                                                @RequestHeader(name = "authService.USERID") String userID){
        //没有登陆获取手机号码或者邮箱
        if(userID==null||userID.equals("")){
            // Without a login the phone number becomes the captcha key, which matches captchas
            // generated with the phone parameter.
            userID = phone;
        }
        //校验referer
        String referer = request.getHeader("referer");
        // A second header is accepted for app clients, which send their referer Base64-encoded.
        String appReferer = request.getHeader("appReferer");
        //APP人资回送referer URL不支持ASCLL编码 需要base64解码
        if(appReferer!=null&&!appReferer.equals("")){
            // Decoded with the platform default charset before the substring test.
            appReferer = new String(Base64.decodeBase64(appReferer));
        }
        // Passes when either header contains the configured referer URL. Any other caller gets
        // "验证码调用异常" and no SMS is sent.
        if(null != referer && referer.trim().contains(messageProperties.getRefererurl())||null != appReferer && appReferer.trim().contains(messageProperties.getRefererurl())){
            //自为验证码模式，获取验证码
                String requestCaptcha = pcode;
                // Looked up under the same identifier used when the captcha was generated, so a
                // mismatched key reads as a missing captcha and fails the check below.
                String sessionCaptcha = (String) CacheHolder.get(userID+"_session_captcha_");//从后台缓存获取
                Object generateTime = CacheHolder.get(userID+"_captcha_generateTime_");
                // With no stored generation time the timeout check is skipped, and the comparison
                // below still fails if the captcha itself is missing.
                if(!StringUtils.isEmpty(generateTime)){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date generateDate = null;
                    try {
                        generateDate=dateFormat.parse(String.valueOf(generateTime));
                        long time = new Date().getTime()-generateDate.getTime();
                        // The age is in whole seconds compared with captchaTimeout. For example,
                        // with a timeout of 120, a captcha 121 seconds old is rejected.
                        if((time/1000)>messageProperties.getCaptchaTimeout()){
                            return new JsonErrorObject("验证码已超时。");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return new JsonErrorObject("验证码校验失败。");
                    }
                }

                // Upper-casing both sides makes the match case-insensitive, so "ab3k" equals
                // "AB3K".
                if(StringUtils.isEmpty(requestCaptcha)||StringUtils.isEmpty(sessionCaptcha)||
                        !requestCaptcha.toUpperCase().equals(sessionCaptcha.toUpperCase())){
                    //验证码不存在或者不一致
                    logger.error(requestCaptcha);
                    logger.error(sessionCaptcha);
                    return new JsonErrorObject("验证码校验失败。");
                    //页面验证码以错为准返回，页面校验验证码只做一次
                }else{
                    //验证码正确,清除session中的验证码。
                    CacheHolder.remove(userID+"_session_captcha_");
                    // Clearing both keys spends the captcha, so each SMS request needs a fresh
                    // one.
                    CacheHolder.remove(userID+"_captcha_generateTime_");
                }


            //校验手机号是否存在
            if(phone==null||phone==""){
                return new JsonErrorObject("手机号不能为空");
            }
            //校验长度是否为11
            if(phone.length()!=11){
                // Only the length is checked, so any 11-character string is accepted as a number.
                return new JsonErrorObject("手机号格式错误");
            }

            //验证缓存中的手机号(操作中发送的)与登陆的是否一致
            Object phoneNum = CacheHolder.get("phoneNum_"+phone);
            //验证缓存中的验证码(操作中发送的)是否与登陆的验证码一致
            Object vcode = CacheHolder.get("vcode_"+phone);
            // If a code for this phone is still cached, the send time from its stored value
            // decides whether to resend.
            if(phoneNum != null){
                String[] vcodes = ((String) vcode).split(",");
                //校验距上次发送是否不足1分钟
                Date now = new Date();
                Long timedifference = 0L;
                try {
                    timedifference = now.getTime()-sdf.parse(vcodes[1]).getTime();
                } catch (ParseException e) {
                    // On a parse failure the difference stays 0, so the request falls into the
                    // under-one-minute branch and nothing is resent.
                    e.printStackTrace();
                }

                // Whole minutes again. A code sent 50 seconds earlier gives 0, and the call
                // returns success without sending, keeping the existing code valid.
                if(timedifference/1000/60<1){
                    /*此时缓存还有效，前台没请求到，不重新生成验证码*/
                    return new JsonSuccessObject();
                }
            }
            //验证码有效期使用默认10分钟
            CacheHolder.put("phoneNum_"+phone,phone);
            // Stored as six digits, a comma and the yyyyMMddHHmm send minute; the validation
            // endpoints split on that comma.
            String vcode1 = randomNum(6)+","+sdf.format(new Date());
            CacheHolder.put("vcode_"+phone,vcode1);
            // The code goes into the JSON template parameter as {"code":"<digits>"}; the number
            // itself is never put into plain message text.
            smsSender.send(phone,"示例培训平台","SMS_188636284","{\"code\":\""+vcode1.split(",")[0]+"\"}");
            return new JsonSuccessObject();

        }else {
            //不存在referer
            return new JsonErrorObject("验证码调用异常");
        }
    }

    @GetMapping("/sendEmailCode")
    @ApiOperation("发送验证码")
    @ApiImplicitParams({
            @ApiImplicitParam(name="email", value = "邮箱",paramType = "query"),
            @ApiImplicitParam(name="pcode", value = "验证码",paramType = "query")
    })
    public JsonObject<Object> sendCode(String email,HttpServletRequest request, @Param("pcode")String pcode,
                               @RequestParam(value="vcode",required = false) String vcode,
                               @RequestHeader(name = "authService.USERID") String userID) {
        // Failures are reported with message codes shared with validPhoneCode.
        JsonErrorObject<Object> error = new JsonErrorObject();
        //自为验证码模式，获取验证码
        String requestCaptcha = pcode;
        //没有登陆获取手机号码或者邮箱
        if(userID==null||userID.equals("")){
            // Fallback order is vcode, then email. It must match the identifier used to generate
            // the captcha, or the check fails.
            userID = vcode;
        }
        //没有登陆获取手机号码或者邮箱
        if(userID==null||userID.equals("")){
            userID = email;
        }
        String sessionCaptcha = (String) CacheHolder.get(userID+"_session_captcha_");//从后台缓存获取
        Object generateTime = CacheHolder.get(userID+"_captcha_generateTime_");
        // Same timeout rule as generatePhoneCode, but a too-old captcha is reported with the
        // phoneCodeExpire code.
        if(!StringUtils.isEmpty(generateTime)){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date generateDate = null;
            try {
                generateDate=dateFormat.parse(String.valueOf(generateTime));
                long time = new Date().getTime()-generateDate.getTime();
                if((time/1000)>messageProperties.getCaptchaTimeout()){
                    error.setMessageCode("validPhoneCode.phoneCodeExpire");
                    return error;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                error.setMessageCode("validPhoneCode.codeError");
                return error;
            }
        }

        // Case-insensitive match; on success both captcha keys are removed so the captcha cannot
        // be reused.
        if(StringUtils.isEmpty(requestCaptcha)||StringUtils.isEmpty(sessionCaptcha)||
                !requestCaptcha.toUpperCase().equals(sessionCaptcha.toUpperCase())){
            //验证码不存在或者不一致
            logger.error(requestCaptcha);
            logger.error(sessionCaptcha);
            error.setMessageCode("validPhoneCode.codeError");
            return error;
            //页面验证码以错为准返回，页面校验验证码只做一次

        }else{
            //验证码正确,清除session中的验证码。
            CacheHolder.remove(userID+"_session_captcha_");
            CacheHolder.remove(userID+"_captcha_generateTime_");
        }

        // 生成验证码
        String randomCode = getRandomCode(verifyCodeLength);
        // The mail is sent only for a non-blank address. The code is cached on the next line under
        // the raw email value, the same key validEmailCode reads.
        if (email != null && email.trim().length()>0){
            this.sendEmailCode(email, randomCode);
        }
        CacheHolder.put(email, randomCode, verifyCodeExpired);
        return new JsonSuccessObject();
    }

    /**
     * Sends one email whose body is the emailSecurityChange template with the code filled in.
     * Delivery results come back through the callback rather than a return value, so a failed send
     * is only logged.
     */
    public void sendEmailCode(String email, String code){
        // The send-way argument has no effect on the result; the single injected sender is
        // returned.
        MessageSender sender = getSender("outer:email");

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("messageName","邮箱修改验证码");
        // The receiver is a bare user object carrying only the email address.
        List<com.belvefen.kduck.module.user.service.User> receiverUserList = new ArrayList<>();
        com.belvefen.kduck.module.user.service.User user = new com.belvefen.kduck.module.user.service.User();
        user.setEmail(email);
        receiverUserList.add(user);
        Properties properties=new Properties();
        properties.setProperty("code",code);
        // For example, a template "Your code is {code}" with code 004217 becomes "Your code is
        // 004217"; placeholders other than code are left as written.
        String template = propertyPlaceholderHelper.replacePlaceholders(emailSecurityChange, properties);
        // The callback reports success per receiver; on failure the address and failure detail are
        // logged.
        sender.send(template, paramMap, receiverUserList, (success, messageContent, receiver, linkMessageCode, failureRes) -> {
            if (!success){
                logger.error("邮件验证码发送失败。邮箱地址 : " + email + failureRes);
            }
        });

    }

    /**
     * Returns the injected sender whatever sendWayCode is passed.
     */
    private MessageSender getSender(String sendWayCode) {
        return messageSenderList;
    }

    /**
     * Returns a random number below 10^len - 1, zero-padded to at least six digits; leading zeros
     * are possible.
     */
    private static String getRandomCode(int len){
        Random random = new SecureRandom();
        // For len 6, max is 999999 and nextInt(max) gives 0 to 999998. Math.pow is cast to int, so
        // a large len does not fit.
        int max = (int)Math.pow(10, len) - 1;
        int randomNum = random.nextInt(max);
        // The pad width is fixed at six: 42 becomes "000042", while a 7-digit value prints as is.
        String code = String.format("%06d", randomNum);
        return code;
    }
}
