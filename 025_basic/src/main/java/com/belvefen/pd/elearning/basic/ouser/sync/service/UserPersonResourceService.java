package com.belvefen.pd.elearning.basic.ouser.sync.service;

import java.util.List;

/**
 * Person records received from the HR system, before they are taken over as users.
 */
public interface UserPersonResourceService {

    void addUserPersonResource(UserPersonResource userPersonResource);

    void updateUserPersonResource(UserPersonResource userPersonResource);

    void deleteUserPersonResource(String[] ids);

    UserPersonResource getUserPersonResource(String id);

    List<UserPersonResource> listUserPersonResource(UserPersonResourceQuery query);
}
