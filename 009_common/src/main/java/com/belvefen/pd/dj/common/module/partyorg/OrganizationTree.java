/*
 * Lists the active children of a parent for the common tree, limited to four categories: DANGZU,
 * DANGWEI, DANGZONGZHIBU and DANGZHIBU. Each row from the organization service becomes one
 * OrgNode, in the order the service returns. It is a Spring component with an injected service, so
 * it is used as a container bean.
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
public class OrganizationTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;


    /**
     * 查询有效的下级党组、党委、党总支部、党支部
     */
    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        if(isRecursive){
            // Recursive calls add the CONTAIN drill type, and non-recursive ones send no drill
            // type at all.
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        // These are the three categories of OrganizationDwTree plus DANGZHIBU, while joint and
        // temporary categories such as LIANHEDANGZHIBU stay excluded.
        valueMap.setOrgCategorys(new String[]{
                OrgCategoryEnum.DANGZU.getValue(),
                OrgCategoryEnum.DANGWEI.getValue(),
                OrgCategoryEnum.DANGZONGZHIBU.getValue(),
                OrgCategoryEnum.DANGZHIBU.getValue()
        });
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
        valueMap.put("orderNumSort", "desc");

        // A null page is passed, so no paging object reaches the service.
        ValueMapList valueMaps = organizationService.listOrganization(valueMap, null);
        // A null result gives capacity 0, and the method then returns an empty list rather than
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
