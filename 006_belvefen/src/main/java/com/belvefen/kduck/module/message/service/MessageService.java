/*
 * Names the module's table codes as constants: the global black list, repeat policy and send-way
 * tables, plus the object, send-way, black list, policy, send record and call record tables marked
 * T+. It also looks up a global send way by its code.
 */
package com.belvefen.kduck.module.message.service;

import com.belvefen.kduck.module.message.service.valuemap.GlobalSendWay;

public interface MessageService {

    // -- 全局黑名单表 --
    String CODE_MSG_GLOBAL_BLACK_LIST = "k_msg_global_black_list";
    // -- 全局消息策略表 --
    String CODE_MSG_GLOBAL_REPEAT_POLICY = "k_msg_global_repeat_policy";

    /* -- 全局通道表（所有短信，邮箱，微信等通道都配置在这里） -- */
    String CODE_MSG_GLOBAL_SEND_WAY = "k_msg_global_send_way";

    // -- 消息推送对象表(T+) --
    String CODE_MSG_OBJECT = "k_msg_object";
    // -- 消息推送通道表(T+) --
    String CODE_MSG_SEND_WAY = "k_msg_send_way";

    /* -- T+黑名单表 -- */
    String CODE_MSG_BACK_LIST = "k_msg_back_list";
    /* -- T+消息策略表 -- */
    String CODE_MSG_REPEAT_POLICY = "k_msg_repeat_policy";
    /* -- T+消息发送记录表 -- */
    String CODE_MSG_SEND_RECORD = "k_msg_send_record";
    /* -- T+消息调用记录表 -- */
    String CODE_MSG_CALL_RECORD = "k_msg_call_record";


    /**
     * EmailMessageSender calls this with outer:email and reads the mail settings from the result's
     * sendConfig.
     */
    GlobalSendWay getSendWayByCode(String code);
}
