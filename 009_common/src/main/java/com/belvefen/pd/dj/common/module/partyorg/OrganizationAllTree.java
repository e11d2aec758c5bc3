/*
 * Supplies the common tree with organization nodes of any category. listNode asks the organization
 * service for the active children of a parent and wraps each returned row in an OrgNode. It is a
 * Spring component with an injected service, so it must be taken from the container rather than
 * built with new.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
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


    /**
     * 查询有效的下级组织（不限组织类别）
     */
    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        // Only a recursive call sets the drill type to CONTAIN, and otherwise the key is left out
        // of the query.
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());

        // The sort key is put as a raw map entry because OrgQuery has no typed setter for it.
        valueMap.put("orderNumSort", "desc");
        ValueMapList valueMaps = organizationService.listOrganization(valueMap, null);
        // Sized 0 when the service returns null, so the method returns an empty list and never
        // null.
        List<OrgNode> orgNodes = new ArrayList<>(valueMaps!=null?valueMaps.size():0);
        if(valueMaps!=null && valueMaps.size()>0){
            for (Organization organization : valueMaps.convertList(Organization.class)) {
                OrgNode orgNode = new OrgNode(organization);
                orgNodes.add(orgNode);
            }
        }
        return orgNodes;
    }

}
