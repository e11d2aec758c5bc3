/*
 * Implements the staff service on DefaultService. Listing and replacing rows both go through
 * HrOrgUserQuery.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.query.HrOrgUserQuery;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUser;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUserService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HrOrgUserServiceImpl extends DefaultService implements HrOrgUserService {

    @Override
    public ValueMapList listHrOrgUser(ValueMap parameterMap, Page page) {

        QuerySupport query = super.getQuery(HrOrgUserQuery.class, parameterMap);

        return super.list(query, page);
    }

    @Override
    public void addData(List<HrOrgUser> data) {
        // The query runs with an empty parameter map. The id of each row it returns is collected
        // so those rows can be deleted before the new data goes in, which makes addData a replace
        // rather than a merge.
        QuerySupport query = super.getQuery(HrOrgUserQuery.class, ParamMap.create().toMap());
        List<String> userIds = new ArrayList<String>(16);
        super.listForBean(query,HrOrgUser::new).forEach(u -> userIds.add(u.getOrgUserId()));
        // When no ids were found, the delete is skipped, so it is never called with an empty
        // array.
        if(userIds.size()>0){
            super.delete(TABLE_CODE, userIds.toArray(new String[0]));
        }
        // Runs after the delete, and runs whether or not anything was deleted.
        super.batchAdd(TABLE_CODE, data);
    }
}
