/*
 * Organization service backed by a fixed in-memory list of nineteen nodes: one root group, three
 * branches under it and five departments under each branch. getList rebuilds that list on every
 * call. listNode returns the whole list whatever its arguments, and getNodeById searches it by id.
 * The lookup by several ids is not offered and throws.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.UnitOrgService;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

/**
 * 法人机构服务-外部（使用固定的机构数据）
 */
@Service("UnitOrgOuterServiceImpl")
public class UnitOrgOuterServiceImpl extends DefaultService implements UnitOrgService {

    @Override
    public String getNodeById(String orgId) {
        // Matching is on the exact id string, e.g. "22" yields 河北分公司-财务; an id not in the list
        // yields null.
        Optional<UnitOrgNode> first = getList().stream().filter(item -> item.getId().equals(orgId)).findFirst();
        if(first.isPresent()){
            return first.get().getTitle();
        }
        return null;
    }

    @Override
    public List<UnitOrgNode> listNode(boolean isRecursive, String orgId) {
        return getList();
    }

    private List<UnitOrgNode> getList(){
        // The root's parent id is -1; within each parent, the order number ranks the siblings from
        // 1 upward.
        List<UnitOrgNode> unitOrgList = Stream.of(
                new UnitOrgNode("1","xx集团","","集团","-1","1/",1),
                new UnitOrgNode("2","河北分公司","","子分公司","1","1/2/",1),
                new UnitOrgNode("3","河南分公司","","子分公司","1","1/3/",2),
                new UnitOrgNode("4","北京分公司","","子分公司","1","1/4/",3),
                new UnitOrgNode("21","河北分公司-行政","","部门","2","1/2/21/",1),
                new UnitOrgNode("22","河北分公司-财务","","部门","2","1/2/22/",2),
                new UnitOrgNode("23","河北分公司-技术","","部门","2","1/2/23/",3),
                new UnitOrgNode("24","河北分公司-运营","","部门","2","1/2/24/",4),
                new UnitOrgNode("25","河北分公司-售后","","部门","2","1/2/25/",5),
                new UnitOrgNode("31","河南分公司-行政","","部门","3","1/3/31/",1),
                new UnitOrgNode("32","河南分公司-财务","","部门","3","1/3/32/",2),
                new UnitOrgNode("33","河南分公司-技术","","部门","3","1/3/33/",3),
                new UnitOrgNode("34","河南分公司-运营","","部门","3","1/3/34/",4),
                new UnitOrgNode("35","河南分公司-售后","","部门","3","1/3/35/",5),
                new UnitOrgNode("41","北京分公司-行政","","部门","4","1/4/41/",1),
                new UnitOrgNode("42","北京分公司-财务","","部门","4","1/4/42/",2),
                new UnitOrgNode("43","北京分公司-技术","","部门","4","1/4/43/",3),
                new UnitOrgNode("44","北京分公司-运营","","部门","4","1/4/44/",4),
                new UnitOrgNode("45","北京分公司-售后","","部门","4","1/4/45/",5)
        ).collect(Collectors.toList());
        // The list is built anew on each call, so no two calls return the same list object.
        return unitOrgList;
    }

    @Override
    public List<UnitOrgNode> listUnitOrg(String[] orgIds) {
        // Callers that reach this bean must use listNode or getNodeById instead.
        throw new UnsupportedOperationException("暂不支持系统配置法人机构查询");
    }

}
