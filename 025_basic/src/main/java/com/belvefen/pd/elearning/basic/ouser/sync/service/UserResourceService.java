package com.belvefen.pd.elearning.basic.ouser.sync.service;

import java.util.List;

/**
 * The HR record a user was taken over from.
 */
public interface UserResourceService {

    void addUserResource(UserResource userResource);

    void updateUserResource(UserResource userResource);

    void deleteUserResource(String[] ids);

    UserResource getUserResource(String id);

    List<UserResource> listUserResource(UserResourceQuery query);

    void deleteUserResourceByUserID(String userID);
}
