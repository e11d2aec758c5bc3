/*
 * Search criteria for users on organisation posts, by user, post, organisation or codes; generated
 * equality leaves out the inherited Query fields because callSuper is false.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OrganizationPostUserQuery<T> extends Query<T> {

    private String searchUserID;
    private String searchOrganizationPostID;
    private String searchOrganizationID;
    private String[] searchOrganizationCode;
    private String searchOrganizationPostCode;
}
