/*
 * Contract for the users of organisation posts: the usual add, change, delete, get and list, plus
 * a delete that takes user ids rather than record ids.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

public interface OrganizationPostUserService {

    void addOrganizationPostUser(OrganizationPostUser organizationPostUser);

    void updateOrganizationPostUser(OrganizationPostUser organizationPostUser);

    void deleteOrganizationPostUser(String[] ids);

    OrganizationPostUser getOrganizationPostUser(String id);

    List<OrganizationPostUser> listOrganizationPostUser(OrganizationPostUserQuery query);

    void deleteOrganizationPostUserByUserIDs(String[] userIDs);
}
