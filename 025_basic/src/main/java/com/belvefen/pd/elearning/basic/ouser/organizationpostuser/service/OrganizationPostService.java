/*
 * Contract to add, change, delete by id array, fetch and list organisation posts; the list takes
 * OrganizationPostQuery as a raw type.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

public interface OrganizationPostService {

    void addOrganizationPost(OrganizationPost organizationPost);

    void updateOrganizationPost(OrganizationPost organizationPost);

    void deleteOrganizationPost(String[] ids);

    OrganizationPost getOrganizationPost(String id);

    List<OrganizationPost> listOrganizationPost(OrganizationPostQuery query);
}
