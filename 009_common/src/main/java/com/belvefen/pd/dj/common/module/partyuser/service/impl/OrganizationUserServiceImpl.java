/*
 * Lists organization memberships by joining organizations, their user links and users under the
 * filters in an OrgUserQuery. Each returned row is then given the user's current committee duties
 * and, for floating members, one in-flow float log entry. Several methods reuse that listing with
 * fixed category filters: finding a user's branch record, deleting a user's group links and
 * listing a branch's users. Moving a member rewrites its link row to the target organization at
 * the end of its ordering, with group-leader clean-up before it and group-link removal after it,
 * all in one transaction.
 */
package com.belvefen.pd.dj.common.module.partyuser.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUser;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserQueryParamUtil;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloatStateEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.query.PartyMemberFloatLogQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLog;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLogService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.util.DataUtils;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under an explicit bean name; it reads entity rows through DefaultService and
 * delegates organization and committee-member lookups to the injected services.
 */
@Service("OrganizationUserServiceImpl")
public class OrganizationUserServiceImpl extends DefaultService implements OrganizationUserService {

    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;

    @Autowired
    private PartyMemberFloatLogService partyMemberFloatLogService;

    @Autowired
    private OrganizationService organizationService;

    @Override
    public ValueMapList listOrganizationUser(OrgUserQuery parameterMap, Page page) {
        // 处理钻取机构
        Integer drillType = parameterMap.getDrillType();
        // parentId is kept here because drill handling sets it to null on the query, and the
        // user-type default below must still see the parent that was asked for.
        String parentId = parameterMap.getParentId();
        if(drillType!=null){
            // Drill mode swaps the parent-id filter for a data-path prefix filter and assumes
            // parentId names an existing organization. CONTAIN uses the parent's own path, so
            // BEGIN_WITH matches the parent and every organization whose path starts with it;
            // NOT_CONTAIN appends "_" to that path before it is used as the prefix.
            Organization organization = super.get("K_ORGANIZATION", parameterMap.getParentId()).convert(Organization.class);
            if (drillType == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                // 下钻包含
                parameterMap.put("dataPath", organization.getDataPath());
            } else if (drillType == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                // 下钻不包含
                parameterMap.put("dataPath", organization.getDataPath() + "_");
            }
            //将机构id设值为null
            parameterMap.setParentId(null);
        }

        //默认只查询正式和临时
        Integer[] userTypes = parameterMap.getUserTypes();
        // When no user types are given: with no parentId or orgId, the filter defaults to official
        // and temporary. With an organization (parentId before orgId) that is neither a branch
        // (DANGZHIBU) nor a group (DANGXIAOZU), the same default applies. For a branch or group,
        // userTypes is left unset.
        if(userTypes == null || userTypes.length == 0){
            if(StringUtils.isNotEmpty(parentId) || StringUtils.isNotEmpty(parameterMap.getOrgId())){
                Organization organization = super.get("K_ORGANIZATION", StringUtils.isNotEmpty(parentId)?parentId:parameterMap.getOrgId()).convert(Organization.class);
                if(!organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue())
                        && !organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
                    userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
                }
            }else{
                userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
            }
        }
        // Written back even when it stays null or empty, so the query always holds the result of
        // the defaulting above.
        parameterMap.setUserTypes(userTypes);

        SelectBuilder selectBuilder = new SelectBuilder(parameterMap);
        // Columns that exist in more than one table are removed from all but one alias, so each
        // shared name in a row has one source: for example userType comes from ou, not ku, and
        // userId from ku, not ou.
        selectBuilder.bindFields("ko", super.getFieldDefList("K_ORGANIZATION"))
                .bindFields("ou", BeanDefUtils.excludeField(super.getFieldDefList("K_ORGANIZATION_USER"), new String[]{"orgId", "userId","orderNum"}))
                .bindFields("ku", BeanDefUtils.excludeField(super.getFieldDefList("K_USER"), new String[]{"orgId", "userType","orgName","dataPath", "createDate", "createUserId", "createUserName", "lastModifyDate"}));

        // Each and() ties a column to a named parameter of parameterMap; userType and userTypes
        // both constrain ou.USER_TYPE, one by equality and one by membership.
        SelectConditionBuilder build = selectBuilder.from("ko", super.getEntityDef("K_ORGANIZATION"))
                .innerJoinOn("ou", super.getEntityDef("K_ORGANIZATION_USER"), "orgId")
                .innerJoinOn("ku", super.getEntityDef("K_USER"), "userId")
                .where()
                .and("ko.ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ko.PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("ko.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                .and("ko.ORG_CATEGORY", ConditionBuilder.ConditionType.IN, "orgCategorys")
                .and("ko.ORG_STATE", ConditionBuilder.ConditionType.EQUALS, "orgState")
                .and("ko.ORG_NAME", ConditionBuilder.ConditionType.EQUALS, "orgName")
                .and("ou.USER_TYPE", ConditionBuilder.ConditionType.EQUALS, "userType")
                .and("ou.USER_TYPE", ConditionBuilder.ConditionType.IN, "userTypes");
        build.and("ku.user_id", ConditionBuilder.ConditionType.IN, "userIds");
        // UserQueryParamUtil appends its own user conditions to this same condition builder, so
        // they combine with the ones above.
        UserQueryParamUtil.build(build);
        build.orderByDynamic()
                .mapping("ou.ORDER_NUM", "orderNumSort")
                .mapping("ku.USER_NAME", "userNameSort")
                .mapping("ku.GENDER", "genderSort")
                .mapping("ku.USER_NAME", "userNameSort");

        // The duty and float decorations run on the rows this call returns, so with a page they
        // touch only that page.
        ValueMapList list = super.list(selectBuilder.build(), page);
        buildPartyDuty(list);
        buildFloat(list);
        return list;
    }

    /**
     * Runs only for rows whose isFloatPartyMember is 2. It issues one float-log query per such
     * user for the IN_THE_FLOW state and stores the first match as floatData; rows without a match
     * are left unchanged.
     */
    private void buildFloat(ValueMapList list) {
        if(list != null && list.size() > 0){
            for (ValueMap valueMap : list) {
                Integer isFloatPartyMember = valueMap.convert(User.class).getIsFloatPartyMember();
                if(isFloatPartyMember != null && isFloatPartyMember == 2){
                    QuerySupport queryBean = super.getQuery(PartyMemberFloatLogQuery.class,
                            ParamMap.create("floatState",FloatStateEnum.IN_THE_FLOW.getValue())
                                    .set("userId",valueMap.convert(User.class).getUserId())
                                    .toMapBean(ValueMap::new));
                    ValueMapList floatList = super.list(queryBean);
                    if(floatList != null && floatList.size() > 0){
                        valueMap.setValue("floatData",floatList.convertList(PartyMemberFloatLog.class).get(0));
                    }
                }
            }
        }
    }

    /**
     * A single search map is reused: isCurrent stays 1 and userId is overwritten for each row
     * before one committee-member query per user. Each row's partyDuty becomes a list of orgName,
     * shortName and partyDuty maps, one per current duty.
     */
    @Override
    public void buildPartyDuty(ValueMapList valueMapList) {
        if(valueMapList !=null && valueMapList.size() > 0){
            ValueMap searchMap = new ValueMap();
            searchMap.put("isCurrent",1);
            valueMapList.forEach(valueMap -> {
                searchMap.put("userId",valueMap.get("userId"));
                ValueMapList dutyList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);

                ValueMapList resultDutyList = new ValueMapList(dutyList!=null?dutyList.size():0);
                dutyList.forEach(duty ->{
                    ValueMap vd = new ValueMap();
                    // The same duty row is converted once to an Organization and once to a
                    // PartyOrgCommitteeMember, so each bean reads only its own fields.
                    vd.put("orgName",duty.convert(Organization::new).getOrgName());
                    vd.put("shortName",duty.convert(Organization::new).getShortName());
                    vd.put("partyDuty",duty.convert(PartyOrgCommitteeMember::new).getPartyDuty());
                    resultDutyList.add(vd);
                });

                valueMap.put("partyDuty",resultDutyList);
            });
        }
    }


    /**
     * Reads the organization's links with the highest ORDER_NUM first and returns that value plus
     * one. Existing numbers 3, 7 and 5 give 8; no links, or a null top number, give 1.
     */
    @Override
    public Integer getOrderNum(String orgId) {
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION_USER"), ParamMap.create("orgId", orgId).toMap());
        selectBuilder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId").orderBy().desc("ORDER_NUM");
        ValueMapList list = super.list(selectBuilder.build());
        return list == null || list.size() == 0 || list.get(0).convert(Organization.class).getOrderNum() == null ? 1 : list.get(0).convert(Organization.class).getOrderNum() + 1;

    }

    /**
     * Reads the user's links in branches and temporary branches. userType may narrow them, and
     * because no organization is set, listOrganizationUser also defaults userTypes to official and
     * temporary. With several rows the first official one wins; otherwise the first row is
     * returned, or null when there are none.
     */
    @Override
    public ValueMap getUseInfoByCollection(String userId,Integer userType){
       OrgUserQuery query = new OrgUserQuery();
       query.setUserId(userId);
       query.setUserType(userType);
       query.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),
                                          OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
       ValueMapList valueMapList = this.listOrganizationUser(query,null);
       if(valueMapList.size() > 1){
           for (ValueMap valueMap : valueMapList) {
               if(valueMap.convert(OrganizationUser.class).getUserType() == UserEnum.USER_TYPE_OFFICIAL.getValue()) {
                   return valueMap;
               }
           }
       }
       return valueMapList.size() > 0 ? valueMapList.get(0) : null;
    }

    @Override
    public void updateUseInfoByCollection(ValueMap valueMap){
       super.update("K_USER", valueMap);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void move(OrganizationUser organizationUser,Organization targetOrganization){
        //目标组织为党小组 判断原支部下成员是否为组长
        if(targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
            Organization organization = this.organizationService.getOrganization(organizationUser.getOrgId());

            if(StringUtils.isNotEmpty(organization.getGroupLeaderId()) && organization.getGroupLeaderId().equals(organizationUser.getUserId())){
                //修改原支部组长为空
                Organization organization1 = new Organization();
                organization1.setOrgId(organizationUser.getOrgId());
                organization1.setGroupLeaderId(null);
                organization1.setGroupLeader(null);
                this.organizationService.update(organization1);
            }
        }
        organizationUser.setOrgId(targetOrganization.getOrgId());
        organizationUser.setOrderNum(this.getOrderNum(organizationUser.getOrgId()));
        super.update("K_ORGANIZATION_USER",organizationUser);
        //目标为支部或临时支部 删除党小组关系
        if(targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue())
                || targetOrganization.getOrgCategory().equals(OrgCategoryEnum.LINSHIDANGZHIBU.getValue())
                ){
            // Runs after the link row has moved into a branch, which is not a group, so this
            // removes only the user's other group links.
            this.deleteGroupInfo(organizationUser.getUserId());
        }
    }

    @Override
    public void deleteGroupInfo(String userId){
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setUserId(userId);
        orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGXIAOZU.getValue()});
        ValueMapList valueMapList = this.listOrganizationUser(orgUserQuery,null);
        if(valueMapList !=null && valueMapList.size() > 0){
            List<String> orgUserIds = new ArrayList<>(valueMapList.size());
            for (OrganizationUser organizationUser : valueMapList.convertList(OrganizationUser.class)) {
                orgUserIds.add(organizationUser.getOrgUserId());
            }
            super.delete("K_ORGANIZATION_USER",orgUserIds.toArray(new String[0]));
        }
    }

    @Override
    public List<User> listOrganizationUserByOrgId(String orgId){
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
        ValueMapList valueMapList = this.listOrganizationUser(orgUserQuery,null);
        if(valueMapList != null && valueMapList.size() > 0){
            return valueMapList.convertList(User::new);
        }
        return null;
    }

    @Override
    public ValueMapList buildPartyDuty(ValueMapList valueMapList, String dutyName){
        ValueMapList res = new ValueMapList();
        if (valueMapList != null && valueMapList.size() > 0) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("isCurrent", 1);
            for (ValueMap valueMap : valueMapList) {
                searchMap.put("userId", valueMap.get("userId"));
                ValueMapList dutyList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
                ValueMapList resultDutyList = new ValueMapList(dutyList != null ? dutyList.size() : 0);
                dutyList.forEach(duty -> {
                    ValueMap vd = new ValueMap();
                    Organization organization = duty.convert(Organization::new);
                    vd.put("orgId", organization.getOrgId());
                    vd.put("orgName", organization.getOrgName());
                    vd.put("shortName", organization.getShortName());
                    String dutyCode = duty.convert(PartyOrgCommitteeMember::new).getPartyDuty();
                    vd.put("partyDuty", dutyCode);
                    if (StringUtils.isNotEmpty(dutyCode)) {
                        vd.put("itemName", DataUtils.getDictItemName(dutyCode));
                    }
                    resultDutyList.add(vd);
                });

                // Set once any duty matches, so a single matching duty among several keeps the
                // user.
                boolean flag = false;
                for (ValueMap map : resultDutyList) {
                    if (dutyName != null && map.getValueAsString("itemName") != null && map.getValueAsString("itemName").contains(dutyName)) {
                        flag = true;
                    }
                }
                if (flag || dutyName == null) {
                    valueMap.put("partyDuty", resultDutyList);
                    res.add(valueMap);
                }
            }
        }
        return res;
    }
}
