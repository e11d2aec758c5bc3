/*
 * Supplies tree nodes for a parent id. It queries OrganizationService for organizations with state
 * 1 under that parent and wraps each returned row in an OrgNode.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrganizationAllNoVirtualTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;

    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        // Only a recursive request sets the CONTAIN drill type; otherwise OrgQuery keeps its
        // default drill type.
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        // Keeps organizations whose state is 1 and asks for order-number ascending sorting.
        valueMap.setOrgState(1);
        valueMap.put("orderNumSort","asc");
        ValueMapList valueMaps=organizationService.listOrganization(valueMap,null);
        // A null or empty result yields an empty list, never null; the capacity matches the row
        // count.
        List<OrgNode> orgNodes=new ArrayList<>(valueMaps != null?valueMaps.size():0);
        if(valueMaps != null && valueMaps.size()>0){
            for(Organization organization:valueMaps.convertList(Organization.class)){
                OrgNode orgNode=new OrgNode(organization);
                orgNodes.add(orgNode);
            }
        }

        return orgNodes;
    }
}
