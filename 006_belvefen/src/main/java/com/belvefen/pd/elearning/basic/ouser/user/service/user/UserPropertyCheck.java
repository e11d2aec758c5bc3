package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;

/**
 * A rule a user must meet before it is saved; throws CustomerUserException when broken.
 */
public interface UserPropertyCheck {

    boolean check(OrgUserModel orgUserModel);
}
