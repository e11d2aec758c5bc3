/*
 * Loads active organizations under a parent id from OrganizationService and wraps each one as an
 * OrgNode for the tree handler, with no category filter.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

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
public class OrganizationAllTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;

    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        // Only the recursive case sets the CONTAIN drill type; otherwise just the parent id and
        // the state filter the query.
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        // Restricts results to organizations whose state is 1.
        valueMap.setOrgState(1);

        ValueMapList valueMaps = organizationService.listOrganization(valueMap, null) ;
        // The capacity matches the result size, or is zero when the service returns null.
        List<OrgNode> orgNodes = new ArrayList<>((null != valueMaps ? valueMaps.size() : 0 ));
        // A null or empty result yields an empty list, never null.
        if (null != valueMaps && valueMaps.size() > 0) {
            for (Organization organization : valueMaps.convertList(Organization.class)) {
                OrgNode orgNode = new OrgNode(organization);
                orgNodes.add(orgNode);
            }
        }

        return orgNodes;
    }

}
