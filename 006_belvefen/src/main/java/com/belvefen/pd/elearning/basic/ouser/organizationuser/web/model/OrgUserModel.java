package com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model;

/**
 * A member of an organisation with the user's fields, as the organisation-user lists return it.
 */
public class OrgUserModel extends com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel {
}
