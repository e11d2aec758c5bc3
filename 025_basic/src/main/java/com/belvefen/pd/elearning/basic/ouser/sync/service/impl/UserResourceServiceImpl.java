/*
 * Spring service that passes each user-resource call unchanged to UserResourceDao. It adds no
 * checks and declares no transaction, so several calls made by one caller are not grouped unless
 * that caller opens a transaction.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service.impl;

import com.belvefen.pd.elearning.basic.ouser.sync.dao.UserResourceDao;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResourceQuery;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserResourceServiceImpl implements UserResourceService {

    @Autowired
    private UserResourceDao userResourceDao;

    @Override
    public void addUserResource(UserResource userResource) {
        userResourceDao.addUserResource(userResource);
    }

    @Override
    public void updateUserResource(UserResource userResource) {
        userResourceDao.updateUserResource(userResource);
    }

    @Override
    public void deleteUserResource(String[] ids) {
        userResourceDao.deleteUserResource(ids);
    }

    @Override
    public UserResource getUserResource(String id) {
        // Returns null when no row has that id, as a MyBatis single-row select does.
        return userResourceDao.getUserResource(id);
    }

    @Override
    public List<UserResource> listUserResource(UserResourceQuery query) {
        return userResourceDao.listUserResource(query);
    }

    @Override
    public void deleteUserResourceByUserID(String userID) {
        // The user id goes straight to the mapper, so all the deleting happens in one statement.
        userResourceDao.deleteUserResourceByUserID(userID);
    }
}
