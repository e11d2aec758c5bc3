/*
 * Builds the child list for a party-organization tree and holds checks on how people linked
 * through HR links match maintained membership. listNode queries state-1 organizations under a
 * parent, sorted by order number ascending, and wraps each in an OrgNode. For the DANGWEI,
 * DANGGONGWEI, DANGZONGZHIBU and DANGZHIBU categories it inserts a synthetic committee node, and
 * for DANGZHIBU an all-members node too. The private helpers expand a node's HR links into
 * individual users and keep those whose political status maps to a party-member code. They then
 * ask whether any of those users is missing from the subtree's maintained users and also lacks a
 * direct per-person link.
 */
package com.belvefen.pd.dj.common.module.partyorg;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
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
public class OrganizationAllTree implements TreeNodeHandler<OrgNode> {

    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private CrccreProperties crccreProperties;



    @Override
    public List<OrgNode> listNode(boolean isRecursive, String pid) {

        // The query always filters on pid, orgState 1 and ascending orderNumSort; the CONTAIN
        // drill type is set only when isRecursive is true.
        OrgQuery valueMap = new OrgQuery();
        valueMap.setParentId(pid);
        if(isRecursive){
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        }
        valueMap.setOrgState(1);
        valueMap.put("orderNumSort","asc");

        ValueMapList valueMaps = organizationService.listOrganization(valueMap,null);
        // A null or empty result gives an empty list rather than null.
        List<OrgNode> orgNodes = new ArrayList<>(valueMaps != null ? valueMaps.size() : 0) ;
        if(valueMaps != null && valueMaps.size() > 0){

            for (Organization organization:valueMaps.convertList(Organization.class)) {

                // The real node is added before its synthetic children, so in the returned order
                // each synthetic node comes right after its parent.
                OrgNode orgNode = new OrgNode(organization);
                orgNodes.add(orgNode);

                String orgCategory = organization.getOrgCategory();

                if(orgCategory.equals(OrgCategoryEnum.DANGWEI.getValue()) ||
                        orgCategory.equals(OrgCategoryEnum.DANGGONGWEI.getValue())||
                        orgCategory.equals(OrgCategoryEnum.DANGZONGZHIBU.getValue())||
                        orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue()) ){

                        //orgId为-1的节点不生成委员会和全体党员节点
                        if ("-1".equals(organization.getOrgId())){
                            // continue jumps to the next organization, so an orgId of "-1" gets
                            // neither the committee node nor, for DANGZHIBU, the all-members node.
                            continue;
                        }else{
                            // The committee node is a copy of the organization, re-parented under
                            // it. Its id is orgId + category value + "_wyh", and its dataPath is
                            // the parent's path plus that id and "/". For orgId "100" with path
                            // "/1/100/", the path becomes "/1/100/100<category>_wyh/", which keeps
                            // prefix matching on dataPath intact.
                            Organization organizationwyh = new Organization(organization);
                            organizationwyh.setParentId(organization.getOrgId());
                            organizationwyh.setOrgId(organization.getOrgId() + orgCategory + "_wyh");
                            organizationwyh.setDataPath(organization.getDataPath() + organizationwyh.getOrgId() + "/");
                            organizationwyh.setOrgCategory("委员会");
                            organizationwyh.setOrgName("委员会");
                            organizationwyh.setShortName("委员会");
                            OrgNode orgNodeWyh = new OrgNode(organizationwyh);
                            orgNodes.add(orgNodeWyh);
                        }

                }

                // Only DANGZHIBU organizations also get the all-members node, built with the same
                // id and path scheme and the suffix "_qtdy".
                if(orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue())){
                    Organization organizationqtdy = new Organization(organization);
                    organizationqtdy.setParentId(organization.getOrgId());
                    organizationqtdy.setOrgId(organization.getOrgId()+orgCategory+"_qtdy");
                    organizationqtdy.setDataPath(organization.getDataPath()+ organizationqtdy.getOrgId()+"/");
                    organizationqtdy.setOrgCategory("全体党员");
                    organizationqtdy.setOrgName("全体党员");
                    organizationqtdy.setShortName("全体党员");
                    OrgNode orgNodeQtdy = new OrgNode(organizationqtdy);
                    orgNodes.add(orgNodeQtdy);
                }

            }
        }
        return orgNodes;
    }

    /**
     * 校验该树下是否存在未维护且未按人员关联的党员
     * @param orgNode
     * @return
     */
    private boolean checkHaveNoLinkPartyer(OrgNode orgNode) {
        // The "-1" node returns false at once, without any queries.
        if("-1".equals(orgNode.getId())){
            return false;
        }
        // Selects userId from K_ORGANIZATION left-joined to K_ORGANIZATION_USER for state-1
        // organizations whose DATA_PATH begins with this node's tree path. This covers the node
        // and everything below it.
        Map<String,Object> parmMap = ParamMap.create("orgState",1).set("dataPath",orgNode.getTreePath()).toMap();
        BeanEntityDef org = defaultService.getEntityDef("K_ORGANIZATION");
        BeanEntityDef orgUser = defaultService.getEntityDef("K_ORGANIZATION_USER");
        SelectBuilder selectBuilder = new SelectBuilder(parmMap);
        selectBuilder.bindFields("orgUser", BeanDefUtils.includeField(orgUser.getFieldList(),new String [] {"userId"}))
                .from("org",org).leftJoin("orgUser",orgUser).where()
                .and("ORG_STATE", ConditionBuilder.ConditionType.EQUALS,"orgState")
                .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH,"dataPath");
        ValueMapList userIds = defaultService.list(selectBuilder.build());
        //获得该节点下 所有存在维护的用户信息；
        List<String> userIdList = userIds.stream().map(item ->{
            return item.getValueAsString("userId") ;
        }).collect(Collectors.toList());

        //比对差集，存在多余的关联数据时再逐个校验
        ValueMap valueMap = new ValueMap();// 组织关联人员
        valueMap.put("orgId",orgNode.getId());
        // Only links held by this node's own orgId are read. Object type 4 carries a person id
        // directly; every other type is expanded into person ids by filterHrOrgPartyerId.
        ValueMapList orgHrLinkAll = partyOrgHrLinkService.listAllPartyOrgHrLink(valueMap);
        List<String> hrPartyerIds = new ArrayList<>();//所有关联人员;
        for (ValueMap vm:orgHrLinkAll) {
            PartyOrgHrLink orgHrLink = (PartyOrgHrLink)vm.convert(PartyOrgHrLink::new);
            if(Integer.valueOf(orgHrLink.getObjectType()) == 4){
                hrPartyerIds.add(orgHrLink.getObjectId());
            }else{
                filterHrOrgPartyerId(hrPartyerIds,orgHrLink.getObjectId(),Integer.valueOf(orgHrLink.getObjectType()),orgHrLink.getProviderId());
            }
        }

        List<String> copyuserIds = new ArrayList<>(userIdList);
        // removeAll drops every occurrence of any maintained id. What remains are linked party
        // members not maintained anywhere in the subtree, and duplicates among them stay.
        hrPartyerIds.removeAll(copyuserIds);//差集后即是多余的关联数据

        if(hrPartyerIds != null && hrPartyerIds.size() > 0){
            //  去数据库查询该人员是否已被单独关联
            BeanEntityDef entityDef = defaultService.getEntityDef("PARTY_ORG_HR_LINK");
            // The builder is built once, and only its parameter map is rebound on each pass of the
            // loop below.
            SelectBuilder builder1 = new SelectBuilder(entityDef);
            builder1.where()
                    .and("HR_ORG_ID", ConditionBuilder.ConditionType.END_WITH,"hrOrgId");

            for (String hrPartyerId : hrPartyerIds) {
                // The "_4" suffix is matched with END_WITH against HR_ORG_ID. For id "u7" this
                // looks for any link row whose HR_ORG_ID ends in "u7_4".
                hrPartyerId = hrPartyerId+"_4";
                Map<String, Object> map = ParamMap.create("hrOrgId",hrPartyerId).toMap();
                builder1.bindParamMap(map);
                ValueMapList list = defaultService.list(builder1.build());
                if(list == null || list.size() == 0 || list.isEmpty()){
                    // The method returns true at the first leftover person with no such row. It
                    // returns false if every leftover is found or none remain.
                    return true;
                }
            }
        }
       return false;

    }


    /**
     * 根据不同类型，递归查询所有党员;
     * @param partyerIdlist
     * @param unitId
     * @param type
     * @param providerId
     */
    private void filterHrOrgPartyerId(List<String> partyerIdlist,String unitId,Integer type,String providerId){
        // Type 1 walks the unit's user tree, type 2 recurses into each next-level organization
        // using that organization's own type, and type 3 takes the users of a position. Any other
        // type adds nothing. Types 1 and 3 filter their users to party members before appending
        // them.
        if(type == 1){

            OrgInfo orgInfo = crccOrgUserService.secondUnitUserTree(providerId,unitId);
            List<String> hrUserIds = new ArrayList<>();
            listAllHrUserIds(hrUserIds,orgInfo.getChildren());

            List<String> partyer = filterPartyer(hrUserIds,providerId);
            partyerIdlist.addAll(partyer);

        }else if(type == 2){
            List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId,unitId);
            for (OrgInfo orgInfo: orgInfos) {
                filterHrOrgPartyerId(partyerIdlist,orgInfo.getId()+"",orgInfo.getType(),providerId);
            }
        }else if(type == 3){
            List<UserInfo> userInfos = crccOrgUserService.listPositionUser(providerId,unitId);
            List<String> userIds = userInfos.stream().map(userInfo ->{
                return userInfo.getId().toString();
            }).collect(Collectors.toList());

            List<String> partyer = filterPartyer(userIds,providerId);
            partyerIdlist.addAll(partyer);

        }
    }

    /**
     * Makes one getDwUser call per id and keeps input order. Users not found, or without a
     * political status, are dropped.
     */
    private  List<String> filterPartyer(List<String> userIdList,String providerId ){
        List<String> partyerList = new ArrayList<>();
        userIdList.forEach(userId -> {
            DwUser dwUser = crccOrgUserService.getDwUser(providerId,userId);
            if(dwUser != null && dwUser.getPoliticalStatus() != null){
                // A user counts as a party member when its political status is a key in the
                // configured party-member code map with a non-null value.
                String politicalCode = crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus());
                if(politicalCode != null){
                    partyerList.add(userId);
                }
            }
        });


        return partyerList;
    }

    private void listAllHrUserIds(List<String> hrUserIds,List<Map<String, Object>> list){
        for(Map<String,Object> map:list){
            // Nodes of type "3" contribute the ids in their "users" list and are not descended
            // further. Other nodes recurse into "children" when present, and a type-"3" node
            // without users adds nothing.
            String type = map.get("type").toString();
            if(type != null && type.equals("3")){
                List<Map<String, Object>> children = (List<Map<String, Object>>)map.get("users");
                List<String> ids = new ArrayList<>();
                if(map.get("users") != null ){
                    ids = children.stream().map(item ->{
                        return item.get("id").toString();
                    }).collect(Collectors.toList());
                }

                hrUserIds.addAll(ids);
            }else{
                if(map.get("children") != null){
                    listAllHrUserIds(hrUserIds,(List<Map<String, Object>>)map.get("children"));
                }
            }
        }
    }

}
