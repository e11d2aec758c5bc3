/*
 * Shared integer codes: saveNotifyRecord writes ACTIVE_STATE_C and RECEIVE_STATE_NO onto each
 * record it inserts.
 */
package com.belvefen.pd.elearning.basic.message.notify.service;

public class MessageConstant {

    /**
     * 生效
     */
    public static final Integer ACTIVE_STATE_C = 1;


    /**
     * 已接收
     */
    public static final Integer RECEIVE_STATE_YES = 1;

    /**
     * 未接收
     */
    public static final Integer RECEIVE_STATE_NO = 2;

}
