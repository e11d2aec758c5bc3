/*
 * MyBatis mapper for organisation posts: add and update take a whole record, delete takes an array
 * of IDs, and list filters by a query object bound as "query".
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPost;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrganizationPostDao {

    void addOrganizationPost(OrganizationPost organizationPost);

    void updateOrganizationPost(OrganizationPost organizationPost);

    /**
     * The array is bound under the name "ids" for the mapped statement.
     */
    void deleteOrganizationPost(@Param("ids") String[] ids);

    OrganizationPost getOrganizationPost(@Param("id") String id);

    List<OrganizationPost> listOrganizationPost(@Param("query") OrganizationPostQuery query);
}
