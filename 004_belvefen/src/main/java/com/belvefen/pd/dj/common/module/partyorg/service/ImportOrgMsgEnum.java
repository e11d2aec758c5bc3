package com.belvefen.pd.dj.common.module.partyorg.service;

/**
 * The results of checking and importing a row of the party organisation import sheet.
 */
public enum ImportOrgMsgEnum {

    REQUIRED_ORG_NAME("党组织名称不能为空"),
    REQUIRED_PARENT_ORG_NAME("上级党组织名称不能为空"),
    REQUIRED_PARENT_TYPE("党组织类别不能为空"),
    RE_USE_ORG_NAME("党组织名称已存在"),
    NO_POWER_IMPORT("无权限导入到该上级党组织"),
    ERROR_PARENT_ORG_NAME("上级党组织不存在"),
    ERROR_PARENT_TYPE("党组织类别与上级党组织类别不符"),
    CHECK_SUCCESS("校验通过"),
    IMPORT_SUCCESS("导入成功");

    private final String value;

    ImportOrgMsgEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
