package com.belvefen.pd.dj.common.module.meeting.constant;

/**
 * The message objects (kduck message module, k_msg_object.msg_code) of an organisation meeting's
 * notice, with the send type that the meeting page shows for each.
 */
public enum MsgTemplateCodeEnum {

    MEETING_NOTICE("1", "ZZSHshyk006_1");

    private final String type;
    private final String code;

    MsgTemplateCodeEnum(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
