/*
 * Declares add, update, delete, single-fetch and list operations for extended user records kept
 * under table code K_USER_EXTEND.
 */
package com.belvefen.pd.dj.common.module.userextend.service;

import java.util.List;

public interface UserExtendService {

    String USER_EXTEND_TABLE_CODE = "K_USER_EXTEND";

    void addUserExtend(UserExtend userExtend);

    void updateUserExtend(UserExtend userExtend);

    void deleteUserExtend(String[] userIds);

    UserExtend getUserExtend(String userId);

    List<UserExtend> listUserExtend(UserExtend userExtend);

}
