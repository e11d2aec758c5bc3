/*
 * Serves unit organizations from a fixed in-memory list rebuilt on each call. The tree lookup
 * returns the whole list, a title lookup scans it by id, and the id-array lookup is not supported.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.impl;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class UnitOrgServiceImpl extends DefaultService implements UnitOrgService {
    /**
     * Returns the title of the first node whose id equals orgId, not the node itself, and null
     * when none matches; a null orgId matches nothing because equals(null) is false.
     */
    public String getNodeById(String orgId) {
        Optional<UnitOrgNode> first = getList().stream().filter(item -> item.getId().equals(orgId)).findFirst();
        if (first.isPresent()) {
            return first.get().getTitle();
        }
        return null;
    }
    /**
     * Ignores both arguments and returns every node on each call.
     */
    @Override
    public List<UnitOrgNode> listNode(boolean isRecursive, String orgId) {
        return getList();
    }

    /**
     * Always throws UnsupportedOperationException, so no caller gets a result from it.
     */
    @Override
    public List<UnitOrgNode> listUnitOrg(String[] orgIds) {
        throw new UnsupportedOperationException("暂不支持系统配置法人机构查询");
    }

    /**
     * The list is built fresh per call, so getNodeById scans a new list each time and a returned
     * list can be changed without affecting later calls.
     */
    private List<UnitOrgNode> getList() {
        List<UnitOrgNode> list = Stream.of(
                new UnitOrgNode("1", "xx集团", "", "/1/",1)
                , new UnitOrgNode("2", "河北分公司", "1", "/1/2/",1)
                , new UnitOrgNode("3", "河南分公司", "1", "/1/3/",2)
                , new UnitOrgNode("4", "北京分公司", "1", "/1/4/",3)
                , new UnitOrgNode("21", "河北分公司-行政", "2", "/1/2/21/",1)
                , new UnitOrgNode("22", "河北分公司-财务", "2", "/1/2/22/",2)
                , new UnitOrgNode("23", "河北分公司-技术", "2", "/1/2/23/",3)
                , new UnitOrgNode("24", "河北分公司-运营", "2", "/1/2/24/",4)
                , new UnitOrgNode("25", "河北分公司-售后", "2", "/1/2/25/",5)
                , new UnitOrgNode("31", "河南分公司-行政", "3", "/1/2/31/",1)
                , new UnitOrgNode("32", "河南分公司-财务", "3", "/1/2/32/",2)
                , new UnitOrgNode("33", "河南分公司-技术", "3", "/1/2/33/",3)
                , new UnitOrgNode("34", "河南分公司-运营", "3", "/1/2/34/",4)
                , new UnitOrgNode("35", "河南分公司-售后", "3", "/1/2/35/",5)
                , new UnitOrgNode("41", "北京分公司-行政", "4", "/1/2/41/",1)
                , new UnitOrgNode("42", "北京分公司-财务", "4", "/1/2/42/",2)
                , new UnitOrgNode("43", "北京分公司-技术", "4", "/1/2/43/",3)
                , new UnitOrgNode("44", "北京分公司-运营", "4", "/1/2/44/",4)
                , new UnitOrgNode("45", "北京分公司-售后", "4", "/1/2/45/",5)
        ).collect(Collectors.toList());
        return list;
    }
}
