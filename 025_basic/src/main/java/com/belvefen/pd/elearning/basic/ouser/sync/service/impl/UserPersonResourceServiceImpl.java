/*
 * Spring service that passes each person-record call unchanged to UserPersonResourceDao. It adds
 * no checks and declares no transaction of its own, so any validation rests with callers or the
 * mapped SQL.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service.impl;

import com.belvefen.pd.elearning.basic.ouser.sync.dao.UserPersonResourceDao;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResourceQuery;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserPersonResourceServiceImpl implements UserPersonResourceService {

    @Autowired
    private UserPersonResourceDao userPersonResourceDao;

    @Override
    public void addUserPersonResource(UserPersonResource userPersonResource) {
        userPersonResourceDao.addUserPersonResource(userPersonResource);
    }

    @Override
    public void updateUserPersonResource(UserPersonResource userPersonResource) {
        userPersonResourceDao.updateUserPersonResource(userPersonResource);
    }

    @Override
    public void deleteUserPersonResource(String[] ids) {
        // The id array goes to the mapper as given, including when it is empty.
        userPersonResourceDao.deleteUserPersonResource(ids);
    }

    @Override
    public UserPersonResource getUserPersonResource(String id) {
        // Returns null when no row matches, as a MyBatis single-row select does.
        return userPersonResourceDao.getUserPersonResource(id);
    }

    @Override
    public List<UserPersonResource> listUserPersonResource(UserPersonResourceQuery query) {
        // The whole query, paging fields included, reaches the mapper under the name query.
        return userPersonResourceDao.listUserPersonResource(query);
    }
}
