/*
 * Each constant carries one column title of the party organisation import sheet as its value,
 * which getValue returns unchanged; the constants differ only in that text.
 */
package com.belvefen.pd.dj.common.module.partyorg.service;

/**
 * The column titles of the party organisation import sheet.
 */
public enum ImportColnumNameEnum {

    ORG_COL_NAME("党组织名称"),
    PARENT_ORG_COL_NAME("上级党组织名称"),
    ORG_TYPE_COL_NAME("党组织类别"),
    ORG_SHORT_COL_NAME("党组织简称"),
    PARTY_LINKMAN_COL_NAME("党组织联系人"),
    LINKMAN_PHONE_COL_NAME("联系电话"),
    ZZB_CODE("组织部编码"),
    APPROVAL_BUILDING_DATE("批准建立日期"),
    APPROVAL_BUILDING_FILE("批准建立文号"),
    PARTY_ORG_LOCATION("党组织所在地"),
    WORK_CATEGORY("工作类别"),
    BELONG_SHIP("隶属关系");

    private final String value;

    ImportColnumNameEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
