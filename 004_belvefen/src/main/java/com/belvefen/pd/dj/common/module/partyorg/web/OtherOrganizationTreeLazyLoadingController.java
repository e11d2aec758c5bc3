package com.belvefen.pd.dj.common.module.partyorg.web;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

/**
 * The tree of the organisations of the other categories (party groups, temporary and joint
 * organisations) below the party committees and branches, loaded level by level.
 */
public class OtherOrganizationTreeLazyLoadingController {

    /** The categories of the main tree; every other category is an "other" organisation. */
    private static final String[] MAIN_CATEGORIES = {OrgCategoryEnum.DANGZU.getValue(), OrgCategoryEnum.DANGWEI.getValue(),
            OrgCategoryEnum.DANGGONGWEI.getValue(), OrgCategoryEnum.DANGZONGZHIBU.getValue(), OrgCategoryEnum.DANGZHIBU.getValue()};

    /** Whether organisations of another category stand directly below the organisation. */
    public static Boolean hasNodeChile(Organization organization) {
        DefaultService defaultService = SpringBeanUtils.getBean(DefaultService.class);
        SelectBuilder builder = new SelectBuilder(defaultService.getEntityDef("k_organization"),
                ParamMap.create("parentId", organization.getOrgId()).set("categories", MAIN_CATEGORIES).toMap());
        builder.where().and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .and("ORG_CATEGORY", ConditionType.NOT_IN, "categories");
        return defaultService.exist(builder.build());
    }
}
