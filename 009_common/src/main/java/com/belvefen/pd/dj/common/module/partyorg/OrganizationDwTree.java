/*
 * Lists the active children of a parent for the common tree, limited to three categories: DANGZU,
 * DANGWEI and DANGZONGZHIBU. Each row the organization service returns is wrapped in an OrgNode.
 * It is a Spring component whose service is injected, so it works only as a container-managed
 * bean.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrganizationDwTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;


    /**
     * 查询有效的下级党组、党委、党总支部
     */
    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        // The CONTAIN drill type is added only for a recursive listing, and a plain call sends
        // just the parent id.
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        // Only these three category values go into the query, so DANGZHIBU and the other
        // categories of OrgCategoryEnum are left out of this tree.
        valueMap.setOrgCategorys(new String[]{
                OrgCategoryEnum.DANGZU.getValue(),
                OrgCategoryEnum.DANGWEI.getValue(),
                OrgCategoryEnum.DANGZONGZHIBU.getValue(),
        });
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
        // Ordering travels as a plain map key because OrgQuery offers no setter for it.
        valueMap.put("orderNumSort", "desc");

        ValueMapList valueMaps = organizationService.listOrganization(valueMap, null);
        // When the service returns null the capacity is 0 and an empty list comes back.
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
