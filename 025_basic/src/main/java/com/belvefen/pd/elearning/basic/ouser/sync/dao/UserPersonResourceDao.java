/*
 * MyBatis mapper for the received person records; each method binds to the mapped statement of the
 * same name.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.dao;

import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResourceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserPersonResourceDao {

    void addUserPersonResource(UserPersonResource userPersonResource);

    void updateUserPersonResource(UserPersonResource userPersonResource);

    void deleteUserPersonResource(@Param("ids") String[] ids);

    UserPersonResource getUserPersonResource(@Param("id") String id);

    List<UserPersonResource> listUserPersonResource(@Param("query") UserPersonResourceQuery query);
}
