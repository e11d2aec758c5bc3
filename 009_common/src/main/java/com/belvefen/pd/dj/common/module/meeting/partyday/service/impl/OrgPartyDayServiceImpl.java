/*
 * Implements the party-day listing by delegating to the inherited DefaultService query and list
 * support.
 */
package com.belvefen.pd.dj.common.module.meeting.partyday.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.meeting.partyday.query.OrgPartyDayQuery;
import com.belvefen.pd.dj.common.module.meeting.partyday.service.OrgPartyDayService;

import org.springframework.stereotype.Service;

@Service
public class OrgPartyDayServiceImpl extends DefaultService implements OrgPartyDayService {
    @Override
    public ValueMapList listOrgPartyDay(ValueMap parameterMap,  Page page) {
         //获取查询实现类
        QuerySupport queryBean = getQuery(OrgPartyDayQuery.class, parameterMap);
        //查询列表
        return super.list(queryBean, page);
    }
}
