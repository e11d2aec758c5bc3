/*
 * Stores users in TABLE_USER and their sign-in accounts in k_account, the two linked by the userId
 * column. addUserAndAssignAccount writes the user row and then an account carrying the same id and
 * name. deleteUser removes the user rows and then every account row whose userId is among the
 * given ids. listUser, listUserByIds and existUser all build their SQL with SelectBuilder over the
 * entity definition of TABLE_USER, with each condition bound to a key of the parameter map.
 */
package com.belvefen.kduck.module.user.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The kduck users (k_user) and their sign-in accounts (k_account: the login name is the user name).
 */
@Service("kduckUserService")
public class UserServiceImpl extends DefaultService implements UserService {

    @Override
    public void addUser(User user) {
        super.add(TABLE_USER, user);
    }

    @Override
    public void deleteUser(String[] userIds) {
        super.delete(TABLE_USER, userIds);
        // Accounts are matched by their userId column, not by their own key, so each user's
        // account goes with the same id array.
        super.delete("k_account", "userId", userIds);
    }

    @Override
    public void updateUser(User user) {
        super.update(TABLE_USER, user);
    }

    @Override
    public User getUser(String userId) {
        ValueMap user = super.get(TABLE_USER, userId);
        // A missing row gives null rather than an empty User.
        return user == null ? null : new User(user);
    }

    /** Users by name (part of it), ids, phone or e-mail. */
    @Override
    public List<User> listUser(Map<String, Object> params, Page page) {
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_USER), params);
        builder.where().and("USER_NAME", ConditionType.CONTAINS, "userName")
                .and("USER_ID", ConditionType.EQUALS, "userId")
                .and("USER_ID", ConditionType.IN, "userIds")
                .and("PHONE", ConditionType.EQUALS, "phone")
                .and("EMAIL", ConditionType.EQUALS, "email")
                .orderBy().asc("USER_NAME");
        // The page is handed straight through; listUserByIds passes null for it.
        return super.listForBean(builder.build(), page, User::new);
    }

    @Override
    public List<User> listUserByIds(String[] userIds) {
        // Null or empty ids return a new empty list without running a query.
        if (userIds == null || userIds.length == 0) {
            return new ArrayList<>();
        }
        return listUser(ParamMap.create("userIds", userIds).toMap(), null);
    }

    /** Whether another user (than userId) has the mobile number or the user name. */
    @Override
    public boolean existUser(String mobile, String userId, String userName) {
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_USER),
                ParamMap.create("phone", mobile).set("userName", userName).set("userId", userId).toMap());
        // The group keeps the OR inside parentheses: SQL binds AND tighter than OR, so without it
        // the user's own row would still match on its phone.
        builder.where().groupBegin("PHONE", ConditionType.EQUALS, "phone")
                .or("USER_NAME", ConditionType.EQUALS, "userName").groupEnd()
                .and("USER_ID", ConditionType.NOT_EQUALS, "userId");
        return super.exist(builder.build());
    }

    @Override
    public void addUserAndAssignAccount(User user) {
        addUser(user);
        assignAccountByRule(user);
    }

    /** Gives the user an active account whose login name is the user name. */
    @Override
    public void assignAccountByRule(User user) {
        ValueMap account = new ValueMap();
        account.put("userId", user.getUserId());
        account.put("userName", user.getUserName());
        account.put("state", 1);
        account.put("registDate", new Date());
        super.add("k_account", account);
    }
}
