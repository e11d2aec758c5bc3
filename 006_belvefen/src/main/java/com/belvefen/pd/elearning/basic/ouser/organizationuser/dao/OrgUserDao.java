/*
 * MyBatis mapper over organisation memberships: the writes take an OrgUser, and every list shares
 * one OrgUserQuery bound as "query". The lists return either plain OrgUser rows or OrgUserModel
 * rows carrying user fields.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.dao;

import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUser;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.OrgUserModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Memberships of users in organisations.
 */
@Mapper
public interface OrgUserDao {

    void addOrgUser(OrgUser orgUser);

    void updateOrgUser(OrgUser orgUser);

    OrgUser getOrgUser(@Param("orgUserId") String orgUserId);

    List<OrgUser> listOrgUser(@Param("query") OrgUserQuery query);

    List<OrgUserModel> listOrgUserModel(@Param("query") OrgUserQuery query);

    List<OrgUserModel> listOrgModel(@Param("query") OrgUserQuery query);

    /**
     * Returns only the user IDs of one organisation, bound as "orgId", not whole membership rows.
     */
    List<String> selectUserIDsByOrgID(@Param("orgId") String orgId);
}
