/*
 * MyBatis mapper for friend records with three operations: a batch insert of a list, a read
 * filtered by a GoodFriendsQuery, and a delete by an ID array. Each @Param name is the key its
 * mapped statement uses to reach the argument.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.dao;

import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GoodFriends;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GoodFriendsQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GoodFriendsDao {
    void batchAddGoodFriends(@Param("goodFriendsList") List<GoodFriends> goodFriendsList);

    List<GoodFriends> findGoodFriendsListByPage(@Param("query") GoodFriendsQuery query);

    void deleteGoodFriends(@Param("ids") String[] ids);
}
