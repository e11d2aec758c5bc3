/*
 * Integer state codes: active is 1; receive state 1 means received and 2 means not received.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

/**
 * 消息常量
 */

public class MessageConstant {

    public static final Integer ACTIVE_STATE_C = 1;//启用状态:C启用

    public static final Integer RECEIVE_STATE_YES = 1;//接收状态:1(是)

    public static final Integer RECEIVE_STATE_NO = 2;//接收状态:2(否)

}
