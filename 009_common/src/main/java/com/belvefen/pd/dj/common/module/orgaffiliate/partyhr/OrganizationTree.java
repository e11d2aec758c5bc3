/*
 * Builds the same kind of OrgNode list as the all-organization tree, but keeps only four
 * organization categories. The tree therefore holds a subset of the active organizations under the
 * parent id.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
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

    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        // A recursive listing adds the CONTAIN drill type; the category and state filters below
        // apply either way.
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }

        //只有部分组织显示
        valueMap.setOrgCategorys(new String[]{
                OrgCategoryEnum.DANGZU.getValue(),
                OrgCategoryEnum.DANGWEI.getValue(),
                OrgCategoryEnum.DANGZONGZHIBU.getValue(),
                OrgCategoryEnum.DANGZHIBU.getValue()
        });
        // Only organizations with state 1 are listed, matching the all-organization tree.
        valueMap.setOrgState(1);

        // The second argument is passed as null, so only the OrgQuery filters shape the result.
        ValueMapList valueMaps = organizationService.listOrganization(valueMap, null) ;
        List<OrgNode> orgNodes = new ArrayList<>((null != valueMaps ? valueMaps.size() : 0 ));
        // Null or empty service results leave the pre-sized list empty, so callers always get a
        // list.
        if (null != valueMaps && valueMaps.size() > 0) {
            for (Organization organization : valueMaps.convertList(Organization.class)) {
                OrgNode orgNode = new OrgNode(organization);
                orgNodes.add(orgNode);
            }
        }

        return orgNodes;
    }

}
