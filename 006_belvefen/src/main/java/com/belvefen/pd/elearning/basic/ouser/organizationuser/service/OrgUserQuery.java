/*
 * Filters for membership lists on top of Query, with array forms for ids; Lombok's equals and
 * hashCode ignore the inherited fields.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.service;


import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class OrgUserQuery<T> extends Query<T> {

    private String[] searchUserIds;
    private String searchOrgId;
    private String[] searchOrgIds;
    private String[] searchOrgUserIds;
    private String orgProfessions;
}
