/*
 * Serves a fixed, hard-coded org tree instead of database rows. The tree has one root with id "1",
 * three branches under it, and five departments under each branch. getList rebuilds all nineteen
 * nodes on every call, and both interface methods read from it. Each node's data path lists its
 * ancestors' ids and then its own, each followed by '/'.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service("HrOrgOuterTreeImpl")
public class HrOrgOuterTreeImpl extends DefaultService implements HrOrgService {

    @Override
    public List<HrOrgNode> listNode(boolean isRecursive, String orgId) {
        // Both arguments are ignored, so the whole tree comes back, not only the children or
        // descendants of orgId.
        return getList();
    }

    @Override
    public List<HrOrgNode> listHrOrg(String[] orgIds) {

        // Ids not in the fixed tree are left out of the result. The result follows the fixed
        // list's order, not the order of orgIds, and duplicate ids still yield a node only once.
        Set<String> orgIdSet = new HashSet<>();
        orgIdSet.addAll(Arrays.asList(orgIds));
        List<HrOrgNode> result = new ArrayList<>(orgIds.length);
        for(HrOrgNode hr: getList()){
            if(orgIdSet.contains(hr.getId())){
                result.add(hr);
            }
        }
        return result;
    }

    private List<HrOrgNode> getList() {
        // The root's parent id is "-1". Order numbers rank siblings starting from 1; for example,
        // ids 21 to 25 are numbered 1 to 5 under parent "2".
        List<HrOrgNode> list = Stream.of(
                new HrOrgNode("1","xx集团","","集团","-1","1/",1),
                new HrOrgNode("2","河北分公司","","子分公司","1","1/2/",1),
                new HrOrgNode("3","河南分公司","","子分公司","1","1/3/",2),
                new HrOrgNode("4","北京分公司","","子分公司","1","1/4/",3),

                new HrOrgNode("21","河北分公司-行政","","部门","2","1/2/21/",1),
                new HrOrgNode("22","河北分公司-财务","","部门","2","1/2/22/",2),
                new HrOrgNode("23","河北分公司-技术","","部门","2","1/2/23/",3),
                new HrOrgNode("24","河北分公司-运营","","部门","2","1/2/24/",4),
                new HrOrgNode("25","河北分公司-售后","","部门","2","1/2/25/",5),

                new HrOrgNode("31","河南分公司-行政","","部门","3","1/3/31/",1),
                new HrOrgNode("32","河南分公司-财务","","部门","3","1/3/32/",2),
                new HrOrgNode("33","河南分公司-技术","","部门","3","1/3/33/",3),
                new HrOrgNode("34","河南分公司-运营","","部门","3","1/3/34/",4),
                new HrOrgNode("35","河南分公司-售后","","部门","3","1/3/35/",5),

                new HrOrgNode("41","北京分公司-行政","","部门","4","1/4/41/",1),
                new HrOrgNode("42","北京分公司-财务","","部门","4","1/4/42/",2),
                new HrOrgNode("43","北京分公司-技术","","部门","4","1/4/43/",3),
                new HrOrgNode("44","北京分公司-运营","","部门","4","1/4/44/",4),
                new HrOrgNode("45","北京分公司-售后","","部门","4","1/4/45/",5)).collect(Collectors.toList());
        return list;
    }
}
