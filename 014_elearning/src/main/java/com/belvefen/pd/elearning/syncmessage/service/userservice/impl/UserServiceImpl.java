/*
 * Implements UserService by forwarding each call and its argument unchanged to the injected
 * UserDao and returning the DAO's result as is, so null results, empty lists and exceptions reach
 * the caller untouched.
 */
package com.belvefen.pd.elearning.syncmessage.service.userservice.impl;

import com.belvefen.pd.elearning.operate.web.model.UserLHExportQuery;
import com.belvefen.pd.elearning.syncmessage.dao.userdao.UserDao;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserQuery;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {
    /**
     * Spring injects this field at bean creation, and all four methods use it.
     */
    @Autowired
    private UserDao userDao;

    @Override
    public User getUserByID(String userId) {
        return userDao.getUserByID(userId);
    }

    @Override
    public List<User> listAllUser() {
        return userDao.listAllUser();
    }

    @Override
    public List<User> listUserByPage(UserQuery userQuery) {
        // Both paging and filters come from the UserQuery the caller built; this method adds none.
        return userDao.listUserByPage(userQuery);
    }

    @Override
    public List<String> listExportUserID(UserLHExportQuery userLHExportQuery) {
        return userDao.listExportUserID(userLHExportQuery);
    }


}
