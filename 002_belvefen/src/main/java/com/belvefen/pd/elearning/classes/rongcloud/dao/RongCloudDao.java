package com.belvefen.pd.elearning.classes.rongcloud.dao;

import com.belvefen.pd.elearning.classes.rongcloud.service.RongGroupUser;
import com.belvefen.pd.elearning.classes.rongcloud.service.RongGroupUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The members of each class's RongCloud chat group, as this program has put them in.
 */
@Mapper
public interface RongCloudDao {

    void addRongGroupUser(RongGroupUser rongGroupUser);

    List<RongGroupUser> listRongGroupUser(@Param("query") RongGroupUserQuery query);

    void deleteRongGroupUserByUserClass(@Param("classID") String classID, @Param("userIDs") String[] userIDs);
}
