/*
 * Holds the send-way keys that name delivery channels. Inner keys start with inner:msg and outer
 * keys with outer:, and a further segment narrows a channel, such as a provider under outer:sms.
 * EmailMessageSender accepts exactly the outer:email key.
 */
package com.belvefen.kduck.module.message.constant;

@SuppressWarnings("all")
public class MessageConstants {

    /**********************messageSend way*********************/

    //inner:内容推送,即系统内，key:乱序编号，按最初顺序执行，三级value
    public static final String SEND_WAY_INNER = "inner:msg";
    //弹窗，无三级value（未定）
    public static final String SEND_WAY_INNER_ALERT = "inner:msg:alert";
    //topmessage,无三级value
    public static final String SEND_WAY_INNER_TOP = "inner:msg:top";
    //强制，强制发用inner
    public static final String SEND_WAY_INNER_FORCE = "inner:msg:force";


    //外部系统:短信推送,key:序，三级value
    public static final String SEND_WAY_OUTER_SMS = "outer:sms";
    //短信，阿里云,序，无三级value
    public static final String SEND_WAY_OUTER_SMS_ALIYUN = "outer:sms:aliyun";
    //邮件，无三级value
    public static final String SEND_WAY_OUTER_EMAIL = "outer:email";
    //微信企业号消息，三级value
    public static final String SEND_WAY_OUTER_WX_WORK = "outer:wx:work";

}
