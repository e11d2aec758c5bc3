/*
 * Supplies a party-organization tree limited to five categories, returning plain OrgNodes with no
 * synthetic children. A private check expands a node's own HR links through the external
 * organization service into HR organization ids. It then compares those ids against the object ids
 * linked by any organization in the node's subtree and reports whether any are left over.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrganizationTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;
    @Autowired
    private CrccOrgUserService crccOrgUserService;



    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {

        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        // Only the DANGZU, DANGWEI, DANGGONGWEI, DANGZONGZHIBU and DANGZHIBU categories are
        // returned, together with the pid, state-1 and order filters also used in the other tree.
        valueMap.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZU.getValue(),OrgCategoryEnum.DANGWEI.getValue(),OrgCategoryEnum.DANGGONGWEI.getValue(),
                OrgCategoryEnum.DANGZONGZHIBU.getValue(),OrgCategoryEnum.DANGZHIBU.getValue()});//仅查询党组、党委、党工委、党总支和党支部

        valueMap.setOrgState(1);
        valueMap.put("orderNumSort","asc");

        ValueMapList valueMaps = organizationService.listOrganization(valueMap,null);
        List<OrgNode> orgNodes = new ArrayList<>(valueMaps != null ? valueMaps.size() : 0) ;
        if(valueMaps != null && valueMaps.size() > 0){

            // There is one node per row, in query order.
            for (Organization organization:valueMaps.convertList(Organization.class)) {

                OrgNode orgNode = new OrgNode(organization);
                orgNodes.add(orgNode);

            }
        }
        return orgNodes;
    }

    private boolean checkHaveNoLinkPerOrg(OrgNode orgNode) {

        // The "-1" node returns false without querying.
        if("-1".equals(orgNode.getId())){
            return false;
        }

        //获得该树的所有组织id
        OrgQuery query = new OrgQuery();
        query.setParentId(orgNode.getId());
        query.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        ValueMapList listOrganization = organizationService.listOrganization(query, null);
        List<String> orgIds = listOrganization.stream().map(item ->{
            return item.getValueAsString("orgId") ;
        }).collect(Collectors.toList());

        ValueMap valueMapAll = new ValueMap();// 关联委员会
        valueMapAll.put("orgIds",orgIds);
        // Collects the links of every organization in that list and keeps each object id
        // regardless of object type.
        ValueMapList vmList = partyOrgHrLinkService.listAllPartyOrgHrLink(valueMapAll);
        List<PartyOrgHrLink> orgHrLinkAll = vmList.convertList(PartyOrgHrLink::new);

        List<String> linkhrOrgIds = orgHrLinkAll.stream().map(item ->{
            return item.getObjectId();
        }).collect(Collectors.toList());

        //查询此组织关联数据
        ValueMap valueMap = new ValueMap();// 组织关联数据
        valueMap.put("orgId",orgNode.getId());
        ValueMapList orgHrLinkDW = partyOrgHrLinkService.listAllPartyOrgHrLink(valueMap);
        List<String> hrOrgIds = new ArrayList<>();//所有关联机构ID;
        // Person links, type 4, are skipped because they carry no organization id; other types are
        // expanded by filterHrOrgId.
        for (ValueMap item:orgHrLinkDW) {
            PartyOrgHrLink partyOrgHrLink = (PartyOrgHrLink)item.convert(PartyOrgHrLink::new);
            if(Integer.valueOf(partyOrgHrLink.getObjectType()) == 4){
                continue;
            }else{
                filterHrOrgId(hrOrgIds,partyOrgHrLink.getObjectId(),Integer.valueOf(partyOrgHrLink.getObjectType()),partyOrgHrLink.getProviderId());
            }
        }

        // Any id reached from the node's own links that no subtree organization links to survives,
        // which makes the result true.
        hrOrgIds.removeAll(linkhrOrgIds);//差集后即是多余的委员会数据

        if(hrOrgIds != null && hrOrgIds.size() > 0){

            return true;
        }

        return false;

    }


    /**
     * 根据不同类型，递归查询所有委员会机构ID;
     * @param orgIdlist
     * @param unitId
     * @param type
     * @param providerId
     */
    private void filterHrOrgId(List<String> orgIdlist,String unitId,Integer type,String providerId){
        // Type 1 adds the unit id itself and then every id in its sub-unit tree.
        if(type == 1){
            orgIdlist.add(unitId);//仅仅同级ID查得时 同级ID也放入委员会ID集合；
            OrgInfo orgInfo = crccOrgUserService.secondUnitTree(providerId,unitId);
            listAllIds(orgIdlist,orgInfo.getChildren());

        }else if(type == 2){
            List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId,unitId);
            for (OrgInfo orgInfo: orgInfos) {
                // unitId is added once per next-level organization, so it appears as many times as
                // there are children, or not at all when there are none.
                orgIdlist.add(unitId);//当存在下级同级，均存在委员会数据，故放入集合；
                filterHrOrgId(orgIdlist,orgInfo.getId() +"",orgInfo.getType(),providerId);
            }
        }else if(type == 3){
            // Type 3 contributes only its own id, and other types add nothing.
            orgIdlist.add(unitId);
        }
    }


    /**
     * Depth-first: each node's id is added before the ids of its children.
     */
    private void listAllIds(List<String> orgIdlist,List<Map<String, Object>> list){
        for(Map<String,Object> map:list){
            orgIdlist.add(map.get("id").toString());
            if(map.get("children") != null){
                listAllIds(orgIdlist,(List<Map<String, Object>>)map.get("children"));
            }
        }
    }

}
