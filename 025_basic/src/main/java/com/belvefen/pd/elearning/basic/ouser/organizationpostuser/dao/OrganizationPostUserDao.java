/*
 * MyBatis mapper for the links between organisation posts and users. It has the same add, update,
 * delete, get and list operations as the post mapper, plus removal of all links of given users.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUser;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrganizationPostUserDao {

    void addOrganizationPostUser(OrganizationPostUser organizationPostUser);

    void updateOrganizationPostUser(OrganizationPostUser organizationPostUser);

    void deleteOrganizationPostUser(@Param("ids") String[] ids);

    OrganizationPostUser getOrganizationPostUser(@Param("id") String id);

    List<OrganizationPostUser> listOrganizationPostUser(@Param("query") OrganizationPostUserQuery query);

    /**
     * Deletes by user IDs, bound as "userIDs", rather than by link IDs.
     */
    void deleteOrganizationPostUserByUserIDs(@Param("userIDs") String[] userIDs);
}
