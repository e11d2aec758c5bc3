/*
 * Reads HR org nodes from the HR_ORG table through the DefaultService query helpers. listNode
 * queries on either a parent id or a data path, and listHrOrg queries on a list of ids. Both sort
 * by ORDER_NUM descending and copy each row's seven fields into an HrOrgNode. Both return null,
 * not an empty list, when no row matches.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("HrOrgInnerTreeImpl")
public class HrOrgInnerTreeImpl extends DefaultService implements HrOrgService{

    @Override
    public List<HrOrgNode> listNode(boolean isRecursive, String orgId) {

        ValueMap valueMap = new ValueMap();
        if(isRecursive){
            // Recursive mode first loads the starting org's own row to learn its data path. For
            // example, path "1/2/" reaches rows with paths such as "1/2/21/", and also the
            // starting row itself.
            HrOrg hrOrg = super.get(TABLE_CODE, orgId).convert(HrOrg::new);
            valueMap.put("dataPath", hrOrg.getDataPath());
        }else{
            // Non-recursive mode supplies only parentId, so the value map holds one of the two
            // keys and never both.
            valueMap.put("parentId", orgId);
        }
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(TABLE_CODE),valueMap);
        // The query declares both conditions, but each bound to a parameter name that only one
        // branch above fills in.
        selectBuilder.where("PARENT_ID",ConditionBuilder.ConditionType.EQUALS,"parentId")
                     .and("DATA_PATH",ConditionBuilder.ConditionType.CONTAINS,"dataPath")
                     .orderBy().desc("ORDER_NUM");
        ValueMapList list = super.list(selectBuilder.build());
        if(list!=null && list.size()>0){
            List<HrOrgNode> orgNodes = new ArrayList<>(list.size());
            list.convertList(HrOrg::new).forEach(hrOrg ->{
                HrOrgNode node = new HrOrgNode(hrOrg.getOrgId(),hrOrg.getOrgName(),hrOrg.getOrgShortName(),hrOrg.getOrgType(),
                                hrOrg.getParentId(),hrOrg.getDataPath(),hrOrg.getOrderNum());
                orgNodes.add(node);
            });
            return orgNodes;
        }
        // Callers must handle null here, since an empty result is not returned as an empty list.
        return null;
    }

    @Override
    public List<HrOrgNode> listHrOrg(String[] orgIds) {
        ValueMap valueMap = new ValueMap();
        // The whole array is bound to one parameter and matched with IN, so a single query fetches
        // every requested org.
        valueMap.put("orgIds", orgIds);

        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(TABLE_CODE),valueMap);
        selectBuilder.where("ORG_ID",ConditionBuilder.ConditionType.IN,"orgIds").orderBy().desc("ORDER_NUM");
        ValueMapList list = super.list(selectBuilder.build());
        if(list!=null && list.size()>0){
            List<HrOrgNode> orgNodes = new ArrayList<>(list.size());
            list.convertList(HrOrg::new).forEach(hrOrg ->{
                HrOrgNode node = new HrOrgNode(hrOrg.getOrgId(),hrOrg.getOrgName(),hrOrg.getOrgShortName(),hrOrg.getOrgType(),
                        hrOrg.getParentId(),hrOrg.getDataPath(),hrOrg.getOrderNum());
                orgNodes.add(node);
            });
            return orgNodes;
        }
        // As in listNode, no match gives null rather than an empty list.
        return null;
    }
}
