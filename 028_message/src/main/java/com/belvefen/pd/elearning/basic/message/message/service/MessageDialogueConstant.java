/*
 * Integer codes for dialogue fields: active state, whether a dialogue is the last one, participant
 * type (1 or 2) and participant visibility, where 1 is yes and 2 is no.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

/**
 * 消息关系常量
 */

public class MessageDialogueConstant {

    public static final Integer ACTIVE_STATE_C = 1;//启用状态:C启用

    public static final Integer LAST_DIALOGUE_STATE_YES = 1;//最后一次谈话状态:1(是)

    public static final Integer LAST_DIALOGUE_STATE_NO = 2;//最后一次谈话状态:2(否)

    public static final Integer PARTICIPANT_TYPE_SWBUSER = 1;//数据人员类型:1(人事人员)

    public static final Integer PARTICIPANT_TYPE_USER = 2;//参与人类型:2(普通用户)

    public static final Integer PARTICIPANT_SHOW_YES = 1;//参与人是否可见:1(是)

    public static final Integer PARTICIPANT_SHOW_NO = 2;//参与人是否可见:2(否)

}
