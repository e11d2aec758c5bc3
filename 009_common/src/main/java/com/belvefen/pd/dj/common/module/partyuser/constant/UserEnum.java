package com.belvefen.pd.dj.common.module.partyuser.constant;

/**
 * Values are only unique within each group of constants, so the same number means different
 * things; for example 1 is an official member, an active user, an official type and male.
 */
public enum UserEnum {
    PARTY_ARCHIVE_STATE_OFFICIALMEMBER(1), //正式党员
    PARTY_ARCHIVE_STATE_READY(2), //预备党员
    PARTY_ARCHIVE_STATE_OUT(3), //预备转出
    PARTY_ARCHIVE_STATE_STOP(4), //预备取消
    PARTY_ARCHIVE_STATE_DIE(5), //死亡

    USER_STATE_ACTIVE(1), //激活
    USER_STATE_DELETE(0),  //禁用
    USER_TYPE_OFFICIAL(1), //正式
    USER_TYPE_TEMPORARY(2), //流动
    USER_TYPE_OFFICIAL_TEMPORARY(3),  //双重
    SEX_MAN(1), //男
    SEX_WOMAN(2), //女

    POST_STATE_IN(1), //在岗
    POST_STATE_OUT(2), //离岗
    CHECK_STATE_YES(1), //是
    CHECK_STATE_NO(2); //否

    /**
     * Holds the stored number for a constant; look a constant up by its name and group, never by
     * this number alone.
     */
    private int value;

    UserEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
