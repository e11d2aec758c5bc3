package com.belvefen.pd.elearning.basic.ouser.organizationuser.client.ouser;

/**
 * A user as the user service returns it to the organisation-user side.
 */
public class UserModel extends com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel {
}
