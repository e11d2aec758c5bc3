/*
 * Search criteria for listing organisation posts, added to the inherited Query; generated equality
 * leaves out the inherited fields because callSuper is false.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OrganizationPostQuery<T> extends Query<T> {

    private String searchOrganizationID;
    private String[] searchOrganizationIDs;
    private String[] searchOrganizationPostInfos;
    private String searchPostName;
}
