/*
 * Database-backed organization service that reads the HR_ORG entity through DefaultService and
 * turns its rows into UnitOrgNode objects. Both list methods build a SelectBuilder from a small
 * parameter map and run it with super.list. They then wrap each row as a UnitOrg and copy its
 * fields into a node. A null or empty result comes back as null, not as an empty list, so callers
 * must check for null.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.UnitOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("UnitOrgInnerServiceImpl")
public class UnitOrgInnerServiceImpl extends DefaultService implements UnitOrgService{

    @Override
    public List<UnitOrgNode> listNode(boolean isRecursive, String orgId) {
        ValueMap valueMap = new ValueMap();
        // Recursive mode first loads the given organization to learn its data path, e.g. 1/2/, and
        // then matches rows whose path contains it; otherwise it matches rows whose parent is
        // orgId.
        if (isRecursive) {
            UnitOrg unitOrg = super.get(UnitOrgService.TABLE_CODE, orgId).convert(UnitOrg::new);
            valueMap.put(UnitOrg.DATA_PATH,unitOrg.getDataPath());
        } else {
            valueMap.put(UnitOrg.PARENT_ID,orgId);
        }
        // Only one of the two parameter keys is ever set, so each call carries a value for just
        // one of the two conditions below.
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(UnitOrgService.TABLE_CODE),valueMap);
        selectBuilder.where("PARENT_ID", ConditionBuilder.ConditionType.EQUALS,UnitOrg.PARENT_ID)
                .and("DATA_PATH", ConditionBuilder.ConditionType.CONTAINS,"dataPath");
        // The highest ORDER_NUM comes first.
        selectBuilder.orderBy().desc("ORDER_NUM");

        ValueMapList list = super.list(selectBuilder.build());
        if (list != null && list.size() > 0){
            List<UnitOrgNode> orgNodes = new ArrayList<>(list.size());
            list.convertList(UnitOrg::new).forEach(unitOrg -> {
                orgNodes.add(new UnitOrgNode(unitOrg.getOrgId(),unitOrg.getOrgName(),unitOrg.getOrgShortName(),unitOrg.getOrgType(),unitOrg.getParentId(),unitOrg.getDataPath(),unitOrg.getOrderNum()));
            });
            return orgNodes;
        }
        return null;
    }

    @Override
    public List<UnitOrgNode> listUnitOrg(String[] orgIds) {
        ValueMap valueMap = new ValueMap();
        // The array is bound to the IN condition under the orgIds key; rows come back by
        // descending ORDER_NUM, not in the order of the given ids.
        valueMap.put("orgIds", orgIds);
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(UnitOrgService.TABLE_CODE),valueMap);
        selectBuilder.where("ORG_ID", ConditionBuilder.ConditionType.IN,"orgIds");
        selectBuilder.orderBy().desc("ORDER_NUM");
        ValueMapList list = super.list(selectBuilder.build());
        if (list != null && list.size() > 0){
            List<UnitOrgNode> orgNodes = new ArrayList<>(list.size());
            list.convertList(UnitOrg::new).forEach(unitOrg -> {
                orgNodes.add(new UnitOrgNode(unitOrg.getOrgId(),unitOrg.getOrgName(),unitOrg.getOrgShortName(),unitOrg.getOrgType(),unitOrg.getParentId(),unitOrg.getDataPath(),unitOrg.getOrderNum()));
            });
            return orgNodes;
        }
        return null;
    }

    @Override
    public String getNodeById(String unitId) {
        return null;
    }
}
