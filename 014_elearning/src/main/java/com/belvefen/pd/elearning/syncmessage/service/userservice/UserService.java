/*
 * Declares the user lookups the sync code relies on: one user by ID, all users, a filtered page,
 * and user IDs for an export query.
 */
package com.belvefen.pd.elearning.syncmessage.service.userservice;

import com.belvefen.pd.elearning.operate.web.model.UserLHExportQuery;

import java.util.List;

public interface UserService {

    public User getUserByID(String userId);

    List<User> listAllUser();

    List<User> listUserByPage(UserQuery userQuery);

    public List<String> listExportUserID(UserLHExportQuery userLHExportQuery);
}
