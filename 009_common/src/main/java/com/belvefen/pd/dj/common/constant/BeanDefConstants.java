/*
 * Groups string constants that name bean definitions for organizations, users, an org-user view,
 * party links to unit and HR orgs, and those orgs themselves.
 */
package com.belvefen.pd.dj.common.constant;

public class BeanDefConstants {

    public final static String BEAN_DEF_ORGANIZATION = "k_organization";

    public final static String BEAN_DEF_ORG_USER = "k_user";

    public final static String BEAN_DEF_VIEW_ORG_USER = "v_org_user";


    public final static String BEAN_DEF_ORG_UNIT = "party_org_unit_link";

    public final static String BEAN_DEF_ORG_HR_LINK = "party_org_hr_link";

    public final static String BEAN_DEF_HR_ORG= "hr_org";

    public final static String BEAN_DEF_UNIT_ORG= "unit_org";
}
