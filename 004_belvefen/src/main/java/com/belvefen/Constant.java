package com.belvefen;

import java.util.HashMap;
import java.util.Map;

/**
 * Display texts of the codes that the administration pages show: gender of an HR person, party
 * archive state of a member (UserEnum's PARTY_ARCHIVE_STATE_*), the unit type of a party
 * organisation (OrgUnitTypeEnum) and the categories that are party branches (OrgCategoryEnum).
 */
public class Constant {

    public static final Map<String, Integer> GENFER = new HashMap<>();
    public static final Map<Integer, String> PARTY_STATE = new HashMap<>();
    public static final Map<Integer, String> ORG_UNIT_STATE = new HashMap<>();
    public static final Map<String, String> DANGZHIBU_CODE = new HashMap<>();

    static {
        GENFER.put("男", 1);
        GENFER.put("女", 2);
        PARTY_STATE.put(1, "正式党员");
        PARTY_STATE.put(2, "预备党员");
        PARTY_STATE.put(3, "预备转出");
        PARTY_STATE.put(4, "预备取消");
        PARTY_STATE.put(5, "死亡");
        ORG_UNIT_STATE.put(1, "与上级党组织相同");
        ORG_UNIT_STATE.put(2, "法人单位");
        ORG_UNIT_STATE.put(3, "联合支部");
        for (String category : new String[]{"党支部", "联合党支部", "临时党支部", "临时联合党支部"}) {
            DANGZHIBU_CODE.put(category, category);
        }
    }
}
