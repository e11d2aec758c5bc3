/*
 * Stores and lists party organization committee records in table PARTY_ORG_COMMITTEE, listing them
 * through the query built by PartyOrgCommitteeQuery. Add and update each write the record and then
 * run updateIsCurrent in the same transaction. When the written record has isCurrent 1,
 * updateIsCurrent clears the flag on the organization's other current committees. updateIsCurrent
 * finds those committees with listPartyOrgCommittee, so listing and the current-flag rule use one
 * query path.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.query.PartyOrgCommitteeQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommittee;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommitteeService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 党组织委员会信息Service实现
 */
@Service
public class PartyOrgCommitteeServiceImpl extends DefaultService implements PartyOrgCommitteeService{

    @Override
    public ValueMapList listPartyOrgCommittee(ValueMap parameterMap, Page page) {
        // The parameters are turned into a query by PartyOrgCommitteeQuery; updateIsCurrent calls
        // this with a null page.
        QuerySupport queryBean = getQuery(PartyOrgCommitteeQuery.class,parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(PartyOrgCommittee valueMap) {
        // The write and the demotion share one transaction, so an exception in updateIsCurrent
        // rolls back this insert too.
        super.add("PARTY_ORG_COMMITTEE",valueMap);
        updateIsCurrent(valueMap);
    }

    /**
     * Acts only when isCurrent is exactly 1. Example: organization A has current committees X and
     * Y, and Y is saved with isCurrent 1; the list returns X and Y, Y is skipped by id, and X is
     * updated to 0.
     */
    private void updateIsCurrent(PartyOrgCommittee addCommitteeInfo) {
        //设置新增的 为这个党组织的委员会信息 是否当选 为 当选
        if(addCommitteeInfo.getIsCurrent() != null && addCommitteeInfo.getIsCurrent() == 1){
            //查询出除了新增委员会外的其他委员会信息
            List<PartyOrgCommittee> partyOrgCommitteeList = listPartyOrgCommittee(ParamMap.create("orgId",addCommitteeInfo.getOrgId()).set("isCurrent",1).toMapBean(ValueMap::new),null).convertList(PartyOrgCommittee::new);
            for (PartyOrgCommittee partyOrgCommittee : partyOrgCommitteeList) {
                // The record just written also matches orgId and isCurrent 1, so it is excluded by
                // comparing committee ids.
                if(!partyOrgCommittee.getCommitteeId().equals(addCommitteeInfo.getCommitteeId())){
                    partyOrgCommittee.setIsCurrent(0);
                    super.update("PARTY_ORG_COMMITTEE",partyOrgCommittee);
                }
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(PartyOrgCommittee valueMap) {
        // The update is written before the demotion for the same reason as in add.
        super.update("PARTY_ORG_COMMITTEE",valueMap);
        updateIsCurrent(valueMap);
    }
}
