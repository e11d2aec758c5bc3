package com.belvefen.pd.elearning.basic.ouser.user.utils;


/**
 * The user pages' name for the captcha codes of the message module
 * ({@link com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils}).
 */
public class VerifyCodeUtils extends com.belvefen.pd.elearning.basic.message.sms.utils.VerifyCodeUtils {
}
