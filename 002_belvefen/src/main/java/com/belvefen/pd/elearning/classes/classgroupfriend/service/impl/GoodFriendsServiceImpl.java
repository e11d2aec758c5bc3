/*
 * A Spring service that forwards each GoodFriendsService call unchanged to GoodFriendsDao and adds
 * no checks or transaction of its own. GroupManagementServiceImpl uses it to batch-insert friend
 * rows, then look them up and delete them by id.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service.impl;

import com.belvefen.pd.elearning.classes.classgroupfriend.dao.GoodFriendsDao;
import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GoodFriends;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GoodFriendsQuery;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GoodFriendsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoodFriendsServiceImpl implements GoodFriendsService {

    /**
     * Every method below passes its argument straight to this DAO, so empty or null input reaches
     * it as given.
     */
    @Autowired
    private GoodFriendsDao goodFriendsDao;

    @Override
    public void batchAddGoodFriends(List<GoodFriends> goodFriendsList) {

       goodFriendsDao.batchAddGoodFriends(goodFriendsList);
    }

    @Override
    public List<GoodFriends> findGoodFriendsListByPage(GoodFriendsQuery goodFriendsQuery) {
        return  goodFriendsDao.findGoodFriendsListByPage(goodFriendsQuery);
    }

    @Override
    public void deleteGoodFriends(String[] ids) {
        goodFriendsDao.deleteGoodFriends(ids);
    }
}
