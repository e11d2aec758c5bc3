/*
 * Records the movements of party members out of and into organizations, and keeps each member's
 * float status and organization memberships in step with those records. addOrUpdateData either
 * checks and inserts a new PARTY_MEMBER_FLOAT_LOG row or updates an existing one. It then hands
 * the resulting log to updteUserInfo, which changes the user row and K_ORGANIZATION_USER rows only
 * when the float state crosses a transition. delete first forces each still-active log back to the
 * returned state, runs the same user sync, and only then removes the rows. The two list methods
 * are read-only queries. The injected services are the only shared state.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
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
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloadCategoryEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloatStateEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.IsStoppedActivityEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.OutTypeEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.query.PartyMemberFloatLogQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLog;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLogService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PartyMemberFloatLogServiceImpl extends DefaultService implements PartyMemberFloatLogService {
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizationUserService organizationUserService;
    @Autowired
    private OrganizationService organizationService;

    @Override
    public ValueMapList listPartyMemberFloatLog(ValueMap parameterMap, Page page) {
        // Builds the search from the request map through PartyMemberFloatLogQuery and returns one
        // page of raw log rows.
        QuerySupport queryBean = getQuery(PartyMemberFloatLogQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrUpdateData(PartyMemberFloatLog valueMap) {
        // A non-empty floatLogId means update. The user, category, origin and target organizations
        // and out type are copied back from the stored row, so the caller cannot change them.
        // Fields not copied, such as floatState and the reasons, keep the caller's values.
        if (valueMap.getFloatLogId()!=null&&!valueMap.getFloatLogId().isEmpty()){
            PartyMemberFloatLog memberFloatLog = super.get("PARTY_MEMBER_FLOAT_LOG", valueMap.getFloatLogId()).convert(PartyMemberFloatLog::new);
            valueMap.setUserId(memberFloatLog.getUserId());
            valueMap.setFloadCategory(memberFloatLog.getFloadCategory());
            valueMap.setOrgId(memberFloatLog.getOrgId());
            valueMap.setOrgName(memberFloatLog.getOrgName());
            valueMap.setFloatLogId(memberFloatLog.getFloatLogId());
            valueMap.setFloatOrgId(memberFloatLog.getFloatOrgId());
            valueMap.setFloatOrgName(memberFloatLog.getFloatOrgName());
            valueMap.setFloatDataPath(memberFloatLog.getFloatDataPath());
            valueMap.setOutType(memberFloatLog.getOutType());
            // The merged log, not the stored one, is what updteUserInfo sees below, so a changed
            // floatState here drives the user transition.
            super.update("PARTY_MEMBER_FLOAT_LOG", valueMap);
        }else {
            if (valueMap.getUserId()==null|| valueMap.getUserId().isEmpty()){
                throw new RuntimeException("数据异常");
            }
            // One lookup returns the user's details and current organization together, so both
            // beans are converted from the same map.
            ValueMap valueMapUser = organizationUserService.getUseInfoByCollection(valueMap.getUserId(),null);
            User user=valueMapUser.convert(User::new);
            Organization organization=valueMapUser.convert(Organization::new);
            // A new float may start only when the user has never floated (null flag) or has
            // returned. Any other stored state rejects the request.
            if (user.getIsFloatPartyMember()!=null&& user.getIsFloatPartyMember().intValue()!=FloatStateEnum.GO_BACK.getValue()){
                throw new RuntimeException("党员已在流动中");
            }
            // The origin organization and its data path always come from the user's current
            // membership, overriding anything the caller sent.
            valueMap.setOrgId(organization.getOrgId());
            valueMap.setDataPath(organization.getDataPath());
            // floadCategory must be non-null because equals is called on it. For inflows the
            // origin unit name is free text from the caller; otherwise it is the organization's
            // name.
            if (valueMap.getFloadCategory().equals(FloadCategoryEnum.IN.getValue())){
                if(StringUtils.isEmpty(valueMap.getOrgName())) throw  new RuntimeException("流入 单位名称不可为空");
            }else{
                valueMap.setOrgName(organization.getOrgName());
            }

            /** 流出*/
            if(valueMap.getFloadCategory().equals(FloadCategoryEnum.OUT.getValue())&& valueMap.getOutType()==null) {
                throw  new RuntimeException("流出 的流出类型不可为空");
            }

            // An in-system outflow needs a target organization id, and an outside outflow needs a
            // target unit name.
            if(valueMap.getFloadCategory().equals(FloadCategoryEnum.OUT.getValue())
                    && ((valueMap.getOutType().intValue()==OutTypeEnum.INNER.getValue() &&  StringUtils.isEmpty(valueMap.getFloatOrgId()))
                    ||(valueMap.getOutType().intValue()==OutTypeEnum.OUTER.getValue() &&   StringUtils.isEmpty(valueMap.getFloatOrgName())))){
                throw  new RuntimeException("流出 流出单位不可为空[系统内floatOrgId不可为空，系统外floatOrgName不可为空]");
            }
            if(valueMap.getFloadCategory().equals(FloadCategoryEnum.OUT.getValue())){
                if(valueMap.getOutType().intValue()==OutTypeEnum.INNER.getValue()){
                    // The target must differ from the origin branch. Its name and data path are
                    // copied from the target organization so that prefix searches on
                    // float_data_path can find the log later.
                    if(valueMap.getFloatOrgId().equals(valueMap.getOrgId())){
                        throw  new RuntimeException("流出党支部不可和原支部相同");
                    }
                    Organization organizationFloat= organizationService.getOrganization(valueMap.getFloatOrgId());
                    valueMap.setFloatOrgName(organizationFloat.getOrgName());
                    valueMap.setFloatDataPath(organizationFloat.getDataPath());
                }else { //系统外流出
                    // Outside outflows go straight to in-flow. Every other new log keeps the
                    // caller's floatState, which must be non-null because updteUserInfo unboxes
                    // it.
                    valueMap.setFloatState(FloatStateEnum.IN_THE_FLOW.getValue());
                }
            }

            super.add("PARTY_MEMBER_FLOAT_LOG",valueMap);

        }
        // Runs for both inserts and updates, inside the same transaction, so a failure in the user
        // sync also rolls back the log write.
        updteUserInfo(valueMap);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String[] ids) {
        // A null or empty id array does nothing.
        if (ids!=null && ids.length>0){
            for (String logId : ids) {
                PartyMemberFloatLog memberFloatLog = super.get("PARTY_MEMBER_FLOAT_LOG",logId).convert(PartyMemberFloatLog::new);
                // Active logs are switched to returned only in memory. This lets updteUserInfo
                // restore the user's flag and remove temporary memberships before the row itself
                // is deleted rather than saved.
                if (memberFloatLog.getFloatState().intValue()!= FloatStateEnum.GO_BACK.getValue()){
                    memberFloatLog.setFloatState(FloatStateEnum.GO_BACK.getValue());
                    memberFloatLog.setIsStoppedActivity(IsStoppedActivityEnum.YES.getValue());//停止活动默认是, 只有返回才可以改
                    updteUserInfo(memberFloatLog);
                }
            }
            // All ids are removed in one call, including logs that had already returned.
            super.delete("PARTY_MEMBER_FLOAT_LOG",ids);
        }
    }

    /**
     * Builds a sparse User holding only userId and the changed fields. It acts only on a
     * transition measured against the stored flag, so saving the same state twice does not add a
     * second membership row.
     */
    private void updteUserInfo(PartyMemberFloatLog valueMap){
        User user = new User();
        user.setUserId(valueMap.getUserId());
        User oldUser = userService.getUser(valueMap.getUserId());
        if (valueMap.getFloatState().intValue()==FloatStateEnum.IN_THE_FLOW.getValue()
                &&(oldUser.getIsFloatPartyMember()==null
                    ||oldUser.getIsFloatPartyMember().intValue()!=FloatStateEnum.IN_THE_FLOW.getValue())
        ){
            user.setOutFloatComplement(valueMap.getFloatReason());
            user.setIsFloatPartyMember(FloatStateEnum.IN_THE_FLOW.getValue());
            user.setOutFloatDir(valueMap.getFloatOrgName());
            // An in-system outflow gives the user an official-temporary membership in the target
            // organization.
            if (valueMap.getFloadCategory().equals(FloadCategoryEnum.OUT.getValue())
                    && valueMap.getOutType().intValue()==OutTypeEnum.INNER.getValue()
            ){//在流入的单位下新增用户关系
                //流入到目标单位
                OrganizationUser floatOrgUser = new OrganizationUser();
                floatOrgUser.setUserId(valueMap.getUserId());
                floatOrgUser.setOrgId(valueMap.getFloatOrgId());
                floatOrgUser.setUserType(UserEnum.USER_TYPE_OFFICIAL_TEMPORARY.getValue());//流入到系统内单位为正式临时用户
                super.add("K_ORGANIZATION_USER",floatOrgUser);
            }
        }else if(valueMap.getFloatState().intValue()==FloatStateEnum.GO_BACK.getValue()
                && oldUser.getIsFloatPartyMember()!=null
                && oldUser.getIsFloatPartyMember().intValue()==FloatStateEnum.IN_THE_FLOW.getValue()
        ){
            // Returning clears the destination and replaces the stored note with the end reason.
            user.setIsFloatPartyMember(FloatStateEnum.GO_BACK.getValue());
            user.setOutFloatDir(null);
            user.setOutFloatComplement(valueMap.getFloadEndResaon());
            if (valueMap.getFloadCategory().equals(FloadCategoryEnum.OUT.getValue())
                    && valueMap.getOutType().intValue()==OutTypeEnum.INNER.getValue()){//将流入的单位的用户数据删除
                 // 流出到原单位 找到关联的所有的存在的数据，做删除

                OrgUserQuery orgUserQuery = new OrgUserQuery();
                orgUserQuery.setUserId(valueMap.getUserId());
                orgUserQuery.setParentId(valueMap.getFloatOrgId());
                orgUserQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
                orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),OrgCategoryEnum.LINSHIDANGZHIBU.getValue(),OrgCategoryEnum.DANGXIAOZU.getValue()});
                List<OrganizationUser> orgUserList = organizationUserService.listOrganizationUser(orgUserQuery, null).convertList(OrganizationUser::new);
                List<String> deleteOrgUserIds = new ArrayList<>(2);
                for (OrganizationUser organizationUser:orgUserList){
                    // Only rows whose orgId equals the target organization are considered. Group
                    // rows are removed only when their parent is the target and are otherwise
                    // skipped. Any other row must be official-temporary, or the whole transaction
                    // rolls back.
                    if (organizationUser.getOrgId().equals(valueMap.getFloatOrgId())){
                        Organization  organization = organizationUser.convert(Organization::new);
                        if(organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
                            if(organization.getParentId().equals(valueMap.getFloatOrgId())){
                                deleteOrgUserIds.add(organizationUser.getOrgUserId());
                            }
                            continue; //老数据隶属于党小组
                        }
                        if (organizationUser.getUserType().intValue()==UserEnum.USER_TYPE_OFFICIAL_TEMPORARY.getValue()){
                            //正式 流出到其他支部之曾经有过一个其他支部的关系，现在要改为该支部关系
                            // 只需要记录一个关系即可，删除其他的即可
                            deleteOrgUserIds.add(organizationUser.getOrgUserId());
                        }else{
                            throw new RuntimeException("非 【正式临时用户（正式党员流出到其他支部）】，检查数据有效性");
                        }
                    }
                }
                // Called even when nothing matched, with an empty array.
                super.delete("K_ORGANIZATION_USER",deleteOrgUserIds.toArray(new String[0]));
            }
            //判断是否暂时用户单位
            SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION_USER")
                    ,ParamMap.create("userType",UserEnum.USER_TYPE_TEMPORARY.getValue())
                    .set("userId",valueMap.convert(User.class).getUserId()).toMapBean(ValueMap::new)
            );

            selectBuilder.where("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                    .and("USER_TYPE", ConditionBuilder.ConditionType.EQUALS, "userType");
            ValueMapList list =super.list(selectBuilder.build());
            // Only the first match is inspected. A user holding such a membership is marked
            // deleted in the same update as the flag change.
            if (list!=null&&list.size()>0){
                OrganizationUser organizationUser= list.get(0).convert(OrganizationUser::new);
                if (organizationUser.getUserType().intValue()==UserEnum.USER_TYPE_TEMPORARY.getValue()){//仅暂时用户删除根据
                    user.setUserState(UserEnum.USER_STATE_DELETE.getValue());
                }
            }
        }else if(valueMap.getFloatState().intValue()==FloatStateEnum.UNCONFIRMED.getValue()){
            //待确定流动不需要改人员状态
        }
        // This is the only write to the user. The unconfirmed branch and non-transition cases
        // leave the flag null, so nothing is updated.
        if (user.getIsFloatPartyMember()!=null){//根据不同情况修改用户流动状态
            userService.updateUser(user);
        }
    }

    /**
     *  使用一个sql 根据用户所在支部，查找流动日志(用户所在支部的 所有党员)
     * */
    @Override
    public ValueMapList listPartyMemberFloatLogByOrgId(ValueMap parameterMap, Page page) {
        // When an orgId is given, its data path becomes the prefix filter. Without one, no
        // dataPath is put into the parameters here.
        PartyMemberFloatLog partyMemberFloatLog = parameterMap.convert(PartyMemberFloatLog.class);
        if (partyMemberFloatLog.getOrgId()!=null&&!partyMemberFloatLog.getOrgId().isEmpty()){
            Organization organization =organizationService.getOrganization(partyMemberFloatLog.getOrgId());
            parameterMap.setValue("dataPath",organization.getDataPath());
        }
        // The category and the official and temporary user types are fixed, whatever the caller
        // sent.
        parameterMap.setValue("orgCategory",OrgCategoryEnum.DANGZHIBU.getValue());
        parameterMap.setValue("userTypes",new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(), UserEnum.USER_TYPE_TEMPORARY.getValue()});
        SelectBuilder selectBuilder = new SelectBuilder(parameterMap);
        // View columns come from ku. The log's columns that overlap with the view or are audit
        // fields are excluded from pm, so each column appears once in the result.
        selectBuilder.bindFields("ku",BeanDefUtils.excludeField(super.getFieldDefList("v_org_user"),new String[]{"orgName"}))
                .bindFields("pm",BeanDefUtils.excludeField(super.getFieldDefList("PARTY_MEMBER_FLOAT_LOG"),new String[]{"userId","orgId","dataPath","createDate","createUserId","createUserName","lastModifyDate","orderNum"}));

        // Joins each user-organization row to that user's logs. It matches logs leaving the
        // subtree (data_path) or entering it (float_data_path), then filters on float_state.
        selectBuilder.from("ku", super.getEntityDef("v_org_user"))
                .innerJoinOn("pm", super.getEntityDef("PARTY_MEMBER_FLOAT_LOG"),"userId")
                .where().groupBegin("pm.data_path",ConditionBuilder.ConditionType.BEGIN_WITH,"dataPath")
                .or("pm.float_data_path",ConditionBuilder.ConditionType.BEGIN_WITH,"dataPath").groupEnd()
                .and("pm.float_state",ConditionBuilder.ConditionType.EQUALS,"floatState");
        // Lets UserQueryParamUtil extend the built query before the ordering is attached.
        UserQueryParamUtil.build(selectBuilder.get());
        // The most recent float start comes first.
        selectBuilder.get().orderBy().desc("float_start_date");
        return super.list(selectBuilder.build(), page);
    }
}
