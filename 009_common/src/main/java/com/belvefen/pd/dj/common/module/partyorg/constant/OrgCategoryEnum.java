/*
 * Lists the organization categories, each carrying its Chinese category name as the string value
 * that OrgQuery.setOrgCategorys passes on to the service.
 */
package com.belvefen.pd.dj.common.module.partyorg.constant;

public enum OrgCategoryEnum {

    DANGZU("党组"),
    DANGWEI("党委"),
    DANGGONGWEI("党工委"),
    DANGZONGZHIBU("党总支部"),
    DANGZHIBU("党支部"),
    LIANHEDANGZHIBU("联合党支部"),
    DANGXIAOZU("党小组"),
    LINSHIDANGWEI("临时党委"),
    LINSHIDANGZONGZHIBU("临时党总支部"),
    LINSHIDANGZHIBU("临时党支部"),
    LINSHILIANHEDANGZHIBU("临时联合党支部");

    private String orgCategory;

    OrgCategoryEnum(String orgCategory){
        this.orgCategory = orgCategory;
    }

    public String getValue(){
        return orgCategory;
    }

}
