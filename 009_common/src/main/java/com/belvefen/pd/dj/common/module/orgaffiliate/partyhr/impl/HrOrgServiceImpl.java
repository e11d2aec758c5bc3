/*
 * Serves HR organizations from a fixed in-memory list rebuilt on each call. The tree lookup
 * returns all of it, and the id lookup filters it against a set of requested ids.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.impl;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class HrOrgServiceImpl extends DefaultService implements HrOrgService {
    /**
     * Both arguments are ignored, so the whole list comes back for any parent and recursion flag.
     */
    @Override
    public List<HrOrg> listNode(boolean isRecursive, String orgId) {
        return getList();
    }

    @Override
    public List<HrOrg> listHrOrg(String[] orgIds) {
        // A hash set gives constant-time membership checks and collapses duplicate ids; a null
        // array makes Arrays.asList on the next line throw NullPointerException.
        Set<String> orgIdSet = new HashSet<>();
        orgIdSet.addAll(Arrays.asList(orgIds));
        List<HrOrg> result = new ArrayList<>(orgIds.length);
        // Results keep list order, not request order, and unknown ids are skipped: requesting 22,
        // 2 and 99 returns 2 and then 22.
        for (HrOrg hr : getList()) {
            if(orgIdSet.contains(hr.getId())){
                result.add(hr);
            }
        }
        return result;
    }

    /**
     * A new list is built per call, so a caller that changes a returned list does not affect later
     * calls.
     */
    private List<HrOrg> getList() {
        List<HrOrg> list = Stream.of(
                new HrOrg("1", "xx集团", "-1", "1/",1)
                , new HrOrg("2", "河北分公司", "1", "1/2/",1)
                , new HrOrg("3", "河南分公司", "1", "1/3/",2)
                , new HrOrg("4", "北京分公司", "1", "1/4/",3)
                , new HrOrg("21", "河北分公司-行政", "2", "1/2/21/",1)
                , new HrOrg("22", "河北分公司-财务", "2", "1/2/22/",2)
                , new HrOrg("23", "河北分公司-技术", "2", "1/2/23/",3)
                , new HrOrg("24", "河北分公司-运营", "2", "1/2/24/",4)
                , new HrOrg("25", "河北分公司-售后", "2", "1/2/25/",5)
                , new HrOrg("31", "河南分公司-行政", "3", "1/2/31/",1)
                , new HrOrg("32", "河南分公司-财务", "3", "1/2/32/",2)
                , new HrOrg("33", "河南分公司-技术", "3", "1/2/33/",3)
                , new HrOrg("34", "河南分公司-运营", "3", "1/2/34/",4)
                , new HrOrg("35", "河南分公司-售后", "3", "1/2/35/",5)
                , new HrOrg("41", "北京分公司-行政", "4", "1/2/41/",1)
                , new HrOrg("42", "北京分公司-财务", "4", "1/2/42/",2)
                , new HrOrg("43", "北京分公司-技术", "4", "1/2/43/",3)
                , new HrOrg("44", "北京分公司-运营", "4", "1/2/44/",4)
                , new HrOrg("45", "北京分公司-售后", "4", "1/2/45/",5)
        ).collect(Collectors.toList());
        return list;
    }

}
