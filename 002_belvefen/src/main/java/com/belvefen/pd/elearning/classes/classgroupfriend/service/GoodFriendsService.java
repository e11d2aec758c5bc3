/*
 * The contract for batch-inserting, listing and deleting GoodFriends rows; GoodFriendsServiceImpl
 * implements it by delegating to a DAO.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service;

import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GoodFriends;

import java.util.List;

public interface GoodFriendsService {

    /**
     * 批量添加
     */
    void  batchAddGoodFriends(List<GoodFriends> goodFriendsList);

    List<GoodFriends> findGoodFriendsListByPage(GoodFriendsQuery goodFriendsQuery);
    void deleteGoodFriends(String[] ids);
}
