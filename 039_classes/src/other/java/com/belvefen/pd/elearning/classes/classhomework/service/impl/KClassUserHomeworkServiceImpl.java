/*
 * Reads and writes per-member class homework rows, with create, update, delete and share calls
 * going straight to KClassUserHomeworkDao. listKClassUserHomework starts from a page of class
 * members fetched through ClassUserServiceImpl, loads homework rows for those members and merges
 * the two. listSharedUserHomeworks works the other way round: it loads shared rows first, then
 * attaches each row's ClassUser.
 */
package com.belvefen.pd.elearning.classes.classhomework.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.impl.ClassUserServiceImpl;
import com.belvefen.pd.elearning.classes.classhomework.dao.KClassUserHomeworkDao;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class KClassUserHomeworkServiceImpl implements KClassUserHomeworkService {

    @Autowired
    private KClassUserHomeworkDao kClassUserHomeworkDao;

    @Autowired
    private ClassUserServiceImpl classUserServiceImpl;

    @Override
    public void addKClassUserHomework(KClassUserHomework kClassUserHomework) {
        kClassUserHomeworkDao.addKClassUserHomework(kClassUserHomework);
    }

    @Override
    public void updateKClassUserHomework(KClassUserHomework kClassUserHomework) {
        kClassUserHomeworkDao.updateKClassUserHomework(kClassUserHomework);
    }

    @Override
    public void deleteKClassUserHomework(String[] ids) {
        kClassUserHomeworkDao.deleteKClassUserHomework(ids);
    }

    @Override
    public KClassUserHomework getKClassUserHomework(String id) {
        return kClassUserHomeworkDao.getKClassUserHomework(id);
    }

    @Override
    public List<KClassUserHomework> listKClassUserHomework(KClassUserHomeworkQuery query) {
        // Paging and filters go to the member query, not the homework query, so page 2 with size
        // 10 lists members 11 to 20 and only their homework.
        ClassUserQuery userQuery = new ClassUserQuery();
        // Search name is copied only when set, while class ID, user name and paging fields are
        // copied even when null.
        if (query.getSearchName() != null) {
            userQuery.setSearchName(query.getSearchName());
        }
        userQuery.setSearchClassID(query.getSearchClassID());
        userQuery.setSearchUserName(query.getSearchUserName());
        userQuery.setCurrentPage(query.getCurrentPage());
        userQuery.setPageSize(query.getPageSize());
        List<ClassUser> userList = classUserServiceImpl.listClassUser(userQuery);
        /**
         * 获取userIDs
         */
        String[] ids = new String[userList.size()];
        // useri advances only for non-null users, so each null entry in userList leaves an unused
        // null slot at the end of ids.
        int useri = 0;
        for (ClassUser user : userList) {
            if (user != null) {
                ids[useri] = user.getClassUserID();
                useri++;
            }
        }
        query.setSearchClassUserIDs(ids);
        List<KClassUserHomework> classUserList = kClassUserHomeworkDao.listKClassUserHomework(query);
        //定义一个返回值
        List<KClassUserHomework> resList = new ArrayList<>();
        for (ClassUser user : userList) {
            KClassUserHomework homework = new KClassUserHomework();
            homework.setClassUser(user);
            // Members with no homework row get a placeholder whose state is "0", so every listed
            // member yields an entry.
            homework.setUserHomeworkState("0");
            for (KClassUserHomework home : classUserList) {
                // A matching row replaces the placeholder and gets the member attached; if two
                // rows share a member ID, the later one in classUserList wins.
                if (user.getClassUserID().equals(home.getClassUserID())) {
                    homework = home;
                    homework.setClassUser(user);
                }
            }
            resList.add(homework);
        }
        // The total copied back is the member query's count, so paging totals count class members
        // rather than homework rows.
        query.setCount(userQuery.getCount());
        return resList;
    }

    @Override
    public List<KClassUserHomework> listPortalKClassUserHomework(KClassUserHomeworkQuery query) {
        return kClassUserHomeworkDao.listKClassUserHomework(query);
    }

    @Override
    public List<KClassUserHomework> listSharedUserHomeworks(KClassUserHomeworkQuery query) {
        // A class ID is required because the member lookup below is scoped to that class.
        Assert.notNull(query.getSearchClassID(), "searchClassID can not by null!");

        query.setSearchShared(true);
        List<KClassUserHomework> homeworks = kClassUserHomeworkDao.listKClassUserHomework(query);
        if (homeworks != null && !homeworks.isEmpty()) {
            List<String> classUserIds = homeworks.stream().map(hw -> hw.getClassUserID()).collect(Collectors.toList());

            ClassUserQuery userQuery = new ClassUserQuery();
            userQuery.setSearchClassID(query.getSearchClassID());
            userQuery.setSearchClassUserIDs(classUserIds.toArray(new String[0]));
            List<ClassUser> userList = classUserServiceImpl.listClassUser(userQuery);
            // Each row gets the first member whose ID matches; rows with no match get an empty
            // ClassUser instead of null.
            homeworks.forEach(hw -> hw.setClassUser(userList.stream().filter(cu -> cu.getClassUserID().contentEquals(hw.getClassUserID())).findFirst().orElse(new ClassUser())));
        }
        return homeworks;
    }

    @Override
    public void updateKClassUserHomeworkPortal(KClassUserHomework kClassUserHomework) {
        kClassUserHomeworkDao.updateHomeworkPortal(kClassUserHomework);
    }

    @Override
    public void shareUserHomework(String[] ids, Boolean shared, String shareUser) {
        // The share time comes from the server clock at call time rather than from the caller.
        kClassUserHomeworkDao.shareUserHomework(ids, shared, new Date(), shareUser);
    }

}
