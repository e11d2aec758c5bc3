/*
 * Contract for the staff table: paged listing and a full replacement of all rows. TABLE_CODE names
 * the table for the query and for deletes.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface HrOrgUserService {

    public final static String TABLE_CODE = "HR_ORG_USER";

    /**
     * 行政人员列表
     */
    ValueMapList listHrOrgUser(ValueMap parameterMap, Page page);

    void addData(List<HrOrgUser> data);
}
