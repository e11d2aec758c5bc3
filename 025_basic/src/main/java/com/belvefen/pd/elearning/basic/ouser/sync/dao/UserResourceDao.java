/*
 * MyBatis mapper for user resource records: the person record fields plus a user id.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.dao;

import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResourceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserResourceDao {

    void addUserResource(UserResource userResource);

    void updateUserResource(UserResource userResource);

    void deleteUserResource(@Param("ids") String[] ids);

    UserResource getUserResource(@Param("id") String id);

    List<UserResource> listUserResource(@Param("query") UserResourceQuery query);

    /**
     * Deletes by the owning user id instead of record ids, so a caller holding only the user need
     * not look the records up first.
     */
    void deleteUserResourceByUserID(@Param("userID") String userID);
}
