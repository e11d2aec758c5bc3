/*
 * Reads and maintains the links between party organizations and their users. The list methods join
 * organizations, memberships and users in SQL and narrow the rows with keys from a query map. They
 * then add to each row in Java: the user's current committee duties, an in-flow float record and,
 * for listOrganizationUser, fields fetched from the external org-user directory. The write methods
 * append a membership at the end of an organization's order, move a membership to another
 * organization, and delete small-group memberships and committee records. Both deleteGroupInfo
 * overloads find their rows through listOrganizationUser. Two list methods write derived keys such
 * as dataPath and userTypes back into the caller's query object.
 */
package com.belvefen.pd.dj.common.module.partyuser.service.impl;

import com.belvefen.crccre.orguser.bean.DwEducation;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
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
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloatStateEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.query.PartyMemberFloatLogQuery;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLog;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.pd.dj.common.util.DataUtils;
import com.belvefen.utils.BasicUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name given here. The get, list, add, update, delete and getEntityDef
 * calls on super all come from DefaultService and address tables by entity name, such as
 * K_ORGANIZATION_USER.
 */
@Service("OrganizationUserServiceImpl")
public class OrganizationUserServiceImpl extends DefaultService implements OrganizationUserService {

    /**
     * Used for the per-user duty lookups behind partyDuty, and by deleteGroupInfo(String[],
     * String) to find the committee rows it deletes.
     */
    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;

    /**
     * Needed only by move, which reads the source organization and clears its group leader.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Remote directory lookups in listOrganizationUser, always keyed by the row's createUserName
     * together with its userId.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    /**
     * Used only by getUserById to load the user before duties are attached.
     */
    @Autowired
    private UserService userService;

    /**
     * Records only failed organization-path lookups in listOrganizationUser, so those rows are
     * still returned without a path.
     */
    private final Log logger = LogFactory.getLog(getClass());

    /**
     * Builds one row per organization membership that has a user. The query map is prepared first:
     * drill type turns into a dataPath prefix, and user types get a default. Conditions are added
     * for each supported key, the rows are fetched in pages, and then every row is enriched from
     * three sources: committee duties, float state and the external directory. The directory
     * values overwrite the database values of the same keys. A null page is passed by every caller
     * inside this class to fetch all matches.
     */
    @Override
    public ValueMapList listOrganizationUser(OrgUserQuery parameterMap, Page page) {
        Integer drillType = parameterMap.getDrillType();
        String parentId = parameterMap.getParentId();
        if (drillType != null) {
            // When a drill type is set, the parent organization is loaded to borrow its data path,
            // so parentId must then name an existing organization.
            Organization organization = super.get("K_ORGANIZATION", parameterMap.getParentId()).convert(Organization.class);
            if (drillType.intValue() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                // CONTAIN uses the parent's own path as the prefix. Example: parent path "001"
                // matches "001" itself and any longer path starting with it.
                parameterMap.put("dataPath", organization.getDataPath());
            } else if (drillType.intValue() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                // An underscore is appended to the prefix. Example: "001" becomes "001_", which
                // the parent's own path "001" is too short to begin with, so the parent's direct
                // memberships fall out.
                parameterMap.put("dataPath", organization.getDataPath() + "_");
            }
            // Clearing parentId stops the direct-child equality on PARENT_ID from being combined
            // with the data-path prefix that now stands for the parent.
            parameterMap.setParentId(null);
        }
        Integer[] userTypes = parameterMap.getUserTypes();
        // User types get a default only when the caller gave none. With no parent and no org
        // given, or with an organization whose category is neither DANGZHIBU nor DANGXIAOZU,
        // official and temporary are used. For a DANGZHIBU or DANGXIAOZU organization the array
        // stays null or empty.
        if(userTypes == null || userTypes.length == 0){
            if(!(StringUtils.isNotEmpty(parentId) || StringUtils.isNotEmpty(parameterMap.getOrgId()))){
                userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
            }else{
                // The parent wins over orgId when both are set. Example: parentId "p1" and orgId
                // "o1" load "p1".
                Organization organization = super.get("K_ORGANIZATION", StringUtils.isNotEmpty(parentId)?parentId:parameterMap.getOrgId()).convert(Organization.class);
                if(!(organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue()) || organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue()))){
                    userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
                }
            }
        }
        // Written back even when still null or empty, so after the call the caller's query object
        // holds the resolved user types.
        parameterMap.setUserTypes(userTypes);
        // The inner select flattens organization, membership and user columns. Its LEFT JOINs also
        // yield organizations without members, and the IS_NOT_NULL test on USER_ID below removes
        // those rows. The alias ku lets every condition refer to columns through a single name.
        String sql = "select * from (" +
                "SELECT o.org_id,o.org_type,o.org_code,o.org_name,o.short_name,o.org_nature,o.order_path," +
                "o.parent_id,o.data_path,ou.order_num," +
                "o.create_time,o.create_user_id," +
                "o.last_modify_date,o.org_category,o.is_temp_party_org,o.is_union_party_org,o.party_org_leader," +
                "o.zzb_code,o.party_org_location,o.contact_user,o.contact_phone,o.belong_ship,o.work_category," +
                "o.approval_building_date,o.approval_building_file,o.management_category,o.is_retired_org,o.is_foreign_org," +
                "o.is_fine_org,o.is_territories_management,o.is_equal_upper_territories,o.territories_org_name,o.org_state," +
                "o.org_unit_type,o.org_unit,o.org_hr,o.group_leader_id,o.group_leader," +
                "ou.org_user_id,ou.user_type," +
                "u.user_id,u.user_name,u.gender,u.birthday,u.phone,u.email,u.user_code,u.id_type,u.id_card_num,u.political,u.marital_state,u.create_user_name," +
                "u.create_date,u.nationality,u.nation,u.native_place,u.used_name,u.foreign_name,u.photo,u.user_category,u.passport_num,u.pre_passport_num," +
                "u.education,u.job_date,u.in_dept_date,u.work_post,u.archive_management_dept,u.join_party_date,u.full_party_date,u.party_archive_state," +
                "u.hr_duty,u.title,u.farmer_code,u.front_work_condition,u.new_social_condition,u.telphone,u.family_addr,u.is_losted_party_member," +
                "u.losted_line_date,u.is_float_party_member,u.out_float_dir,u.out_float_complement,u.party_fee_standard,u.month_pay_fee," +
                "u.post_state,u.check_state,u.profession,u.user_state,u.position_name,u.position_order_num " +
                " FROM k_organization o  " +
                "LEFT JOIN k_organization_user ou ON o.org_id = ou.org_id " +
                "LEFT JOIN k_user u ON ou.user_id = u.user_id ORDER BY o.ORDER_PATH ,ou.order_num ) ku ";
        SelectBuilder sqlBuilder = new SelectBuilder(sql, parameterMap);
        // Each condition ties a ku column to a key of parameterMap, the same map that received
        // dataPath and userTypes above. Name and post filters use CONTAINS, ids use EQUALS or IN,
        // and the creation window is inclusive at both ends through createTimeStart and
        // createTimeEnd.
        sqlBuilder.where()
                .and("ku.USER_ID", ConditionBuilder.ConditionType.IS_NOT_NULL)
                .and("ku.ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ku.ORG_ID", ConditionBuilder.ConditionType.IN, "orgIds")
                .and("ku.PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("ku.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                .and("ku.ORG_CATEGORY", ConditionBuilder.ConditionType.IN, "orgCategorys")
                .and("ku.ORG_STATE", ConditionBuilder.ConditionType.EQUALS, "orgState")
                .and("ku.ORG_NAME", ConditionBuilder.ConditionType.CONTAINS, "orgName")
                .and("ku.SHORT_NAME", ConditionBuilder.ConditionType.CONTAINS, "shortName")
                .and("ku.USER_TYPE", ConditionBuilder.ConditionType.EQUALS, "userType")
                .and("ku.user_id", ConditionBuilder.ConditionType.IN, "userIds")
                .and("ku.user_id", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("ku.create_date", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "createTimeStart")
                .and("ku.create_date", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .and("ku.USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "userNameLike")
                .and("ku.ID_CARD_NUM", ConditionBuilder.ConditionType.EQUALS, "idCardNum")
                .and("ku.ID_CARD_NUM", ConditionBuilder.ConditionType.CONTAINS, "idCardNumLike")
                .and("ku.nation", ConditionBuilder.ConditionType.EQUALS, "nation")
                .and("ku.work_post", ConditionBuilder.ConditionType.CONTAINS, "workPostLike")
                .and("ku.education", ConditionBuilder.ConditionType.CONTAINS, "eduation");

        // Every dataPathContains entry becomes its own key, dataPathContail_0, dataPathContail_1
        // and so on, ORed inside one bracketed group. Example: ["001", "005"] gives (DATA_PATH
        // contains dataPathContail_0 OR DATA_PATH contains dataPathContail_1). The first entry
        // opens the group, which is why the loop adds or only for i greater than 0.
        if(parameterMap.getDataPathContains() != null && parameterMap.getDataPathContains().length > 0){
            ConditionBuilder conditionBuilder = sqlBuilder.get().groupBegin("DATA_PATH", ConditionBuilder.ConditionType.CONTAINS, "dataPathContail_0");
            for(int i=0;i<parameterMap.getDataPathContains().length;i++){
                parameterMap.put("dataPathContail_"+i, parameterMap.getDataPathContains()[i]);
                if(i > 0) {
                    conditionBuilder.or("DATA_PATH", ConditionBuilder.ConditionType.CONTAINS, "dataPathContail_" + i);
                }
            }
            // The map is bound again after the loop has put the new dataPathContail keys, so the
            // builder sees their values before the group is closed.
            sqlBuilder.bindParamMap(parameterMap);
            sqlBuilder.get().groupEnd();
        }

        // Shared conditions from UserQueryParamUtil go onto the same where clause after the local
        // ones and before ordering.
        UserQueryParamUtil.build(sqlBuilder.get());

        // Each mapping links a column to a sort key that the caller may set in the query map.
        sqlBuilder.get().orderByDynamic()
                .mapping("ku.ORDER_NUM", "orderNumSort")
                .mapping("ku.USER_NAME", "userNameSort")
                .mapping("ku.GENDER", "genderSort")
                .mapping("ku.USER_NAME", "userNameSort");

        ValueMapList list = super.list(sqlBuilder.build(), page);

        // Duties are attached first and float data second, and both run before the directory loop.
        // The directory loop writes only directory fields, so it does not touch partyDuty or
        // floatData.
        buildPartyDuty(list);
        buildFloat(list);

        for(ValueMap valueMap:list) {
            // Looked up once per row. A list of n rows therefore makes up to 3n remote calls:
            // user, positions and organization path.
            DwUser dwUser = crccOrgUserService.getDwUser(valueMap.getValueAsString("createUserName"),(String) valueMap.get("userId"));
            try {
                List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(valueMap.getValueAsString("createUserName"), (String) valueMap.get("userId"));
                List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(valueMap.getValueAsString("createUserName"), String.valueOf(positionInfos.get(0).getId()));
                valueMap.put("path", BasicUtils.getOrgPath(orgPath));
            }catch (Exception e){
                logger.error("委员会列表中"+valueMap.getValueAsString("createUserName")+"_"+valueMap.get("userId")+"查询机构路径有误");
            }

            // Each directory value replaces the database column only when the directory user
            // exists and that value is non-null, so missing directory data keeps the database
            // value.
            if (dwUser != null && dwUser.getNation() != null) {
                String nation = dwUser.getNation();
                valueMap.put("nation", nation);
            }
            if (dwUser != null && dwUser.getBirthday() != null) {
                Date birthday = dwUser.getBirthday();
                valueMap.put("birthday", birthday);
            }
            if (dwUser != null && dwUser.getNativePlace() != null) {
                String nativePlace = dwUser.getNativePlace();
                valueMap.put("nativePlace", nativePlace);
            }
            if (dwUser != null && dwUser.getEducations() != null && !dwUser.getEducations().isEmpty() ) {
                List<DwEducation> educations = dwUser.getEducations();
                // Every education flagged as highest is written in turn, so when several are
                // flagged the last one in list order is kept.
                for (DwEducation education : educations) {
                    if (education.isHighest()) {
                        valueMap.put("education", education.getDegree());
                    }
                }
            }
            if (dwUser != null && dwUser.getCpcDate() != null) {
                Date cpcDate = dwUser.getCpcDate();
                valueMap.put("joinPartyDate", cpcDate);
            }
            if (dwUser != null && dwUser.getPoliticalStatus() != null) {
                String politicalStatus = dwUser.getPoliticalStatus();
                valueMap.put("userCategory", politicalStatus);
            }
            // Once a contact object exists, phone, telphone and familyAddr are all overwritten,
            // even with null values from that contact.
            if (dwUser != null && dwUser.getContact() != null) {
                String mobile = dwUser.getContact().getMobile();
                valueMap.put("phone", mobile);

                String officePhone = dwUser.getContact().getOfficePhone();
                valueMap.put("telphone", officePhone);

                String homeAddress = dwUser.getContact().getHomeAddress();
                valueMap.put("familyAddr", homeAddress);
            }
        }

        return list;
    }

    /**
     * Shares the drill-type and user-type preparation with listOrganizationUser but filters
     * differently. Category "633" is always excluded. An optional list of scope paths is ORed as
     * prefixes. When dutyName is given, the duty filter runs in memory on the full result and
     * paging is skipped. Rows get duties and float data but no directory fields.
     */
    @Override
    public ValueMapList listOrganizationUserWithScope(OrgUserQuery parameterMap, Page page) {
        Integer drillType = parameterMap.getDrillType();
        String parentId = parameterMap.getParentId();
        if (drillType != null) {
            Organization organization = super.get("K_ORGANIZATION", parameterMap.getParentId()).convert(Organization.class);
            if (drillType.intValue() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                parameterMap.put("dataPath", organization.getDataPath());
            } else if (drillType.intValue() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                parameterMap.put("dataPath", organization.getDataPath() + "_");
            }
            parameterMap.setParentId(null);
        }
        Integer[] userTypes = parameterMap.getUserTypes();
        if(userTypes == null || userTypes.length == 0){
            if(!(StringUtils.isNotEmpty(parentId) || StringUtils.isNotEmpty(parameterMap.getOrgId()))){
                userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
            }else{
                Organization organization = super.get("K_ORGANIZATION", StringUtils.isNotEmpty(parentId)?parentId:parameterMap.getOrgId()).convert(Organization.class);
                if(!(organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue()) || organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue()))){
                    userTypes = new Integer[]{UserEnum.USER_TYPE_OFFICIAL.getValue(),UserEnum.USER_TYPE_TEMPORARY.getValue()};
                }
            }
        }
        parameterMap.setUserTypes(userTypes);
        String sql = "select * from (" +
                "SELECT o.org_id,o.org_type,o.org_code,o.org_name,o.short_name,o.org_nature,o.parent_id,o.data_path,o.order_path,ou.order_num," +
                "o.create_time,o.create_user_id," +
                "o.last_modify_date,o.org_category,o.is_temp_party_org,o.is_union_party_org,o.party_org_leader," +
                "o.zzb_code,o.party_org_location,o.contact_user,o.contact_phone,o.belong_ship,o.work_category," +
                "o.approval_building_date,o.approval_building_file,o.management_category,o.is_retired_org,o.is_foreign_org," +
                "o.is_fine_org,o.is_territories_management,o.is_equal_upper_territories,o.territories_org_name,o.org_state," +
                "o.org_unit_type,o.org_unit,o.org_hr,o.group_leader_id,o.group_leader," +
                "ou.org_user_id,ou.user_type," +
                "u.user_id,u.user_name,u.gender,u.birthday,u.phone,u.email,u.user_code,u.id_type,u.id_card_num,u.political,u.marital_state,u.create_user_name," +
                "u.nationality,u.nation,u.native_place,u.used_name,u.foreign_name,u.photo,u.user_category,u.passport_num,u.pre_passport_num," +
                "u.education,u.job_date,u.in_dept_date,u.work_post,u.archive_management_dept,u.join_party_date,u.full_party_date,u.party_archive_state," +
                "u.hr_duty,u.title,u.farmer_code,u.front_work_condition,u.new_social_condition,u.telphone,u.family_addr,u.is_losted_party_member," +
                "u.losted_line_date,u.is_float_party_member,u.out_float_dir,u.out_float_complement,u.party_fee_standard,u.month_pay_fee," +
                "u.post_state,u.check_state,u.profession,u.user_state,u.position_name,u.position_order_num " +
                " FROM k_organization o  " +
                "LEFT JOIN k_organization_user ou ON o.org_id = ou.org_id " +
                "LEFT JOIN k_user u ON ou.user_id = u.user_id ORDER BY o.ORDER_PATH ,ou.ORDER_NUM ) ku ";
        // Put into the map before the builder is created, replacing any caller value under the
        // same key, so the NOT_IN exclusion applies on every call.
        parameterMap.put("orgCategorysNotIn", new String[]{"633"});
        SelectBuilder sqlBuilder = new SelectBuilder(sql, parameterMap);
        sqlBuilder.where()
                .and("ku.USER_ID", ConditionBuilder.ConditionType.IS_NOT_NULL)
                .and("ku.ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ku.PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("ku.ORG_CATEGORY", ConditionBuilder.ConditionType.NOT_IN, "orgCategorysNotIn")
                .and("ku.ORG_STATE", ConditionBuilder.ConditionType.EQUALS, "orgState")
                .and("ku.ORG_NAME", ConditionBuilder.ConditionType.CONTAINS, "orgName")
                .and("ku.SHORT_NAME", ConditionBuilder.ConditionType.CONTAINS, "shortName")
                .and("ku.USER_TYPE", ConditionBuilder.ConditionType.EQUALS, "userType")
                .and("ku.user_id", ConditionBuilder.ConditionType.IN, "userIds")
                .and("ku.user_Name", ConditionBuilder.ConditionType.CONTAINS, "userNameLike")
                .and("ku.id_card_num", ConditionBuilder.ConditionType.EQUALS, "idCardNum");

        // The scope paths come from the raw map under currScopeOrgPaths and are cast unchecked, so
        // the entry must hold a List of String. Example: ["001", "002"] puts dataPath0 and
        // dataPath1 and yields (ku.DATA_PATH begins with dataPath0 OR begins with dataPath1).
        // These keys differ from "dataPath", so with a scope present the drill-type prefix is not
        // applied.
        List<String> currScopeOrgPaths = (List<String>) parameterMap.get("currScopeOrgPaths");
        if(currScopeOrgPaths != null && currScopeOrgPaths.size() > 0) {
            ConditionBuilder builder1 = sqlBuilder.get().groupBegin("ku.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath0");
            for(int i=0; i<currScopeOrgPaths.size();i++){
                if (i == 0) {
                    parameterMap.put("dataPath0", currScopeOrgPaths.get(i));
                } else {
                    parameterMap.put("dataPath"+i, currScopeOrgPaths.get(i));
                    builder1.or("ku.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath"+i);
                }
            }
            sqlBuilder.get().groupEnd();
            sqlBuilder.bindParamMap(parameterMap);
        } else {
            // Without scope paths, the single drill-type prefix set under dataPath is used
            // instead.
            sqlBuilder.get().and("ku.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath");
        }

        UserQueryParamUtil.build(sqlBuilder.get());

        sqlBuilder.get().orderByDynamic()
                .mapping("ku.GENDER", "genderSort")
                .mapping("ku.USER_NAME", "userNameSort");


        ValueMapList list = null;
        // A non-empty dutyName loads every matching row without the page, because the filter in
        // buildPartyDuty(list, dutyName) can only drop rows after they are read. The page object
        // is then not used. Without dutyName, rows are paged and every row is kept.
        if(parameterMap.getValueAsString("dutyName") != null && !"".equalsIgnoreCase(parameterMap.getValueAsString("dutyName"))) {
            list = super.list(sqlBuilder.build());
            list = buildPartyDuty(list, parameterMap.getValueAsString("dutyName"));
        } else {
            list = super.list(sqlBuilder.build(), page);
            buildPartyDuty(list);
        }
        // Runs on the rows that are left, so rows removed by the duty filter cost no float
        // lookups.
        buildFloat(list);
        return list;
    }

    /**
     * For every row whose isFloatPartyMember equals 2, one query reads that user's float logs in
     * the IN_THE_FLOW state, and the first log found is stored under floatData. Other rows, and
     * users with no such log, get no floatData key. A null or empty list does nothing.
     */
    private void buildFloat(ValueMapList list) {
        if (null != list && list.size() > 0) {
            for (ValueMap valueMap : list) {
                Integer isFloatPartyMember = valueMap.convert(User.class).getIsFloatPartyMember();
                if (isFloatPartyMember != null && isFloatPartyMember.intValue() == 2) {
                    QuerySupport queryBean = getQuery(PartyMemberFloatLogQuery.class,
                            ParamMap.create("floatState", FloatStateEnum.IN_THE_FLOW.getValue()).set("userId", valueMap.convert(User.class).getUserId()).toMapBean(ValueMap::new));
                    ValueMapList floatList = super.list(queryBean);
                    if (null != floatList && floatList.size() > 0) {
                        valueMap.setValue("floatData", floatList.convertList(PartyMemberFloatLog.class).get(0));
                    }
                }
            }
        }
    }

    /**
     * Gives every row a partyDuty list with one entry per current committee record (isCurrent 1)
     * of that row's user. Each entry carries orgId, orgName, shortName, the duty code under
     * partyDuty and, for a non-empty code, its dictionary name under itemName. One search map is
     * reused and only userId changes between rows, so the lookups run one after another. Each row
     * costs one query.
     */
    @Override
    public void buildPartyDuty(ValueMapList valueMapList){
        if (valueMapList != null && valueMapList.size() > 0) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("isCurrent", 1);
            valueMapList.forEach(valueMap -> {
                searchMap.put("userId", valueMap.get("userId"));
                ValueMapList dutyList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
                ValueMapList resultDutyList = new ValueMapList(dutyList != null ? dutyList.size() : 0);
                dutyList.forEach(duty -> {
                    ValueMap vd = new ValueMap();
                    // The same committee row is converted twice, once as an Organization for the
                    // organization fields and once as a PartyOrgCommitteeMember for the duty code.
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
                valueMap.put("partyDuty", resultDutyList);
            });
        }
    }

    /**
     * Builds duties like buildPartyDuty(ValueMapList) but returns a new list that keeps only rows
     * where some duty's itemName contains dutyName, compared case-sensitively. Example: dutyName
     * "secretary" keeps a user whose itemName is "deputy secretary". A row with no duties is kept
     * only when dutyName is null. An empty or null input returns an empty list, not null.
     */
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

                boolean flag = false;
                for (ValueMap map : resultDutyList) {
                    if (dutyName != null && map.getValueAsString("itemName") != null && map.getValueAsString("itemName").contains(dutyName)) {
                        flag = true;
                    }
                }
                // A null dutyName keeps every row, so this overload then behaves like the
                // one-argument version but returns a new list.
                if (flag || dutyName == null) {
                    valueMap.put("partyDuty", resultDutyList);
                    res.add(valueMap);
                }
            }
        }
        return res;
    }

    /**
     * Returns one more than the highest ORDER_NUM among the organization's memberships, or 1 when
     * there are none or the top value is null. Example: existing order numbers 3, 7 and 5 give 8.
     * The descending sort puts the highest first, so only element 0 is read.
     */
    @Override
    public Integer getOrderNum(String orgId) {
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION_USER"), ParamMap.create("orgId", orgId).toMap());
        selectBuilder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId").orderBy().desc("ORDER_NUM");
        ValueMapList list = super.list(selectBuilder.build());
        return list == null || list.size() == 0 || list.get(0).convert(Organization.class).getOrderNum() == null? 1 : list.get(0).convert(OrganizationUser.class).getOrderNum() + 1;
    }

    /**
     * Appends the user at the end of the organization's order through getOrderNum, with user type
     * 1. Any failure from the insert is rethrown as a RuntimeException with a fixed message.
     */
    @Override
    public void addOrganizationUserByCheckOrgNode(String orgId, String userId) throws RuntimeException {
        OrganizationUser organizationUser = new OrganizationUser();
        Integer orderNum = getOrderNum(orgId);
        organizationUser.setOrderNum(orderNum);
        organizationUser.setUserType(1);
        organizationUser.setOrgId(orgId);
        organizationUser.setUserId(userId);
        try {
            super.add("K_ORGANIZATION_USER",organizationUser);
        } catch (Exception e) {
            throw new RuntimeException("添加党组织用户关联失败");
        }
    }

    /**
     * Reads the user's memberships in DANGZHIBU or LINSHIDANGZHIBU organizations of the given user
     * type. When more than one exists, the first official one is returned. Otherwise the first row
     * is returned, or null when there is none. Example: rows [temporary, official] give the
     * official row, and a single temporary row is returned as is.
     */
    @Override
    public ValueMap getUseInfoByCollection(String userId,Integer userType) {
        OrgUserQuery query = new OrgUserQuery();
        query.setUserId(userId);
        query.setUserType(userType);
        query.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
        ValueMapList valueMapList = listOrganizationUser(query, null);
        if(valueMapList.size()>1){
            for(ValueMap valueMap : valueMapList){
                if(valueMap.convert(OrganizationUser.class).getUserType().intValue() == UserEnum.USER_TYPE_OFFICIAL.getValue()){
                    return valueMap;
                }
            }
        }
        return valueMapList.size()>0?valueMapList.get(0):null;
    }

    @Override
    public void updateUseInfoByCollection(ValueMap valueMap) {

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void move(OrganizationUser organizationUser, Organization targetOrganization) {
        if (targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
            Organization organization = organizationService.getOrganization(organizationUser.getOrgId());
            if (StringUtils.isNotEmpty(organization.getGroupLeaderId()) && organization.getGroupLeaderId().equals(organizationUser.getUserId())) {
                Organization organization1 = new Organization();
                organization1.setOrgId(organizationUser.getOrgId());
                organization1.setGroupLeaderId(null);
                organization1.setGroupLeader(null);
                organizationService.update(organization1);
            }
        }
        organizationUser.setOrgId(targetOrganization.getOrgId());
        // The membership goes to the end of the target's order. getOrderNum runs on the target id
        // just set, so it counts the target's rows and not the source's.
        organizationUser.setOrderNum(getOrderNum(organizationUser.getOrgId()));
        super.update("K_ORGANIZATION_USER", organizationUser);

        // Moving into a DANGZHIBU or LINSHIDANGZHIBU removes the user's DANGXIAOZU memberships.
        // This runs after the update, so the moved membership already sits in a non-DANGXIAOZU
        // organization and is not among the rows deleted.
        if (targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue()) || targetOrganization.getOrgCategory().equals(OrgCategoryEnum.LINSHIDANGZHIBU.getValue())) {
            deleteGroupInfo(organizationUser.getUserId());
        }
    }

    /**
     * Finds every DANGXIAOZU membership of the user through listOrganizationUser and deletes them
     * by orgUserId in one call. Since the whole list path is reused, each found row also goes
     * through duty, float and directory enrichment before deletion. Nothing is deleted when no row
     * matches.
     */
    @Override
    public void deleteGroupInfo(String userId) {
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setUserId(userId);
        orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGXIAOZU.getValue()});
        ValueMapList valueMapList = listOrganizationUser(orgUserQuery, null);
        if (null != valueMapList && valueMapList.size() > 0) {
            List<String> orgUserIds = new ArrayList<>(valueMapList.size());
            for (OrganizationUser organizationUser : valueMapList.convertList(OrganizationUser.class)) {
                orgUserIds.add(organizationUser.getOrgUserId());
            }
            super.delete("K_ORGANIZATION_USER", orgUserIds.toArray(new String[0]));
        }
    }

    /**
     * Deletes the given users' memberships in orgId. It then looks up committee records using only
     * the userIds of the deleted rows and deletes those records by committeeMemberId. The
     * committee lookup runs only when at least one membership was found.
     */
    @Override
    public void deleteGroupInfo(String[] userIds, String orgId) {
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setUserIds(userIds);
        orgUserQuery.setOrgId(orgId);
        ValueMapList valueMapList = listOrganizationUser(orgUserQuery, null);
        if (null != valueMapList && valueMapList.size() > 0) {
            List<String> orgUserIds = new ArrayList<>(valueMapList.size());
            List<String> delUserIds = new ArrayList<>(valueMapList.size());
            for (OrganizationUser organizationUser : valueMapList.convertList(OrganizationUser.class)) {
                orgUserIds.add(organizationUser.getOrgUserId());
                delUserIds.add(organizationUser.getUserId());
            }
            super.delete("K_ORGANIZATION_USER", orgUserIds.toArray(new String[0]));

            ValueMap query = new ValueMap();
            query.put("userIds", delUserIds);
            ValueMapList valueMaps = partyorgcommitteememberService.listPartyOrgCommitteeMember(query, null);
            if (null != valueMaps && !valueMaps.isEmpty()) {
                List<PartyOrgCommitteeMember> partyOrgCommitteeMembers = valueMaps.convertList(PartyOrgCommitteeMember.class);
                super.delete("party_org_committee_member", partyOrgCommitteeMembers.stream().map(item-> item.getCommitteeMemberId()).toArray(String[]::new));
            }
        }
    }

    /**
     * Lists the users of one DANGZHIBU or LINSHIDANGZHIBU organization, converted to User. It
     * returns null, not an empty list, when there are none or the organization has another
     * category.
     */
    @Override
    public List<User> listOrganizationUserByOrgId(String orgId) {
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
        ValueMapList valueMapList = listOrganizationUser(orgUserQuery, null);
        if (null != valueMapList && valueMapList.size() > 0) {
            return valueMapList.convertList(User::new);
        }
        return null;
    }

    /**
     * Loads the organization's data path and returns the userId of every membership whose
     * organization's DATA_PATH contains that path, the organization itself included. A user linked
     * to several matching organizations appears once per membership.
     */
    @Override
    public List<String> listOrgUsers(String orgId) {
        BeanEntityDef orgUserEntity = super.getEntityDef("K_ORGANIZATION_USER");
        BeanEntityDef orgEntity = super.getEntityDef("K_ORGANIZATION");
        Organization organization = super.get("K_ORGANIZATION", orgId).convert(Organization.class);
        Map<String, Object> params = ParamMap.create("dataPath", organization.getDataPath()).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(params);
        selectBuilder.bindFields("ou", BeanDefUtils.includeField(orgUserEntity.getFieldList(), new String[]{"userId"}));
        selectBuilder.from("ou", orgUserEntity)
                .innerJoinOn("o", orgEntity, "orgId").where()
                .and("o.DATA_PATH", ConditionBuilder.ConditionType.CONTAINS, "dataPath");
        ValueMapList list = super.list(selectBuilder.build());
        return list.stream().map(p -> p.getValueAsString("userId")).collect(Collectors.toList());

    }



    /**
     * Uses the same join and CONTAINS path test as listOrgUsers, but returns whole rows: the
     * membership's userId plus every organization column except orgId.
     */
    @Override
    public ValueMapList listOrgUsersByOrgID(String orgId) {
        BeanEntityDef orgUserEntity = super.getEntityDef("K_ORGANIZATION_USER");
        BeanEntityDef orgEntity = super.getEntityDef("K_ORGANIZATION");
        Organization organization = super.get("K_ORGANIZATION", orgId).convert(Organization.class);
        Map<String, Object> params = ParamMap.create("dataPath", organization.getDataPath()).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(params);
        selectBuilder.bindFields("ou", BeanDefUtils.includeField(orgUserEntity.getFieldList(), new String[]{"userId"}));
        selectBuilder.bindFields("o", BeanDefUtils.excludeField(orgEntity.getFieldList(), new String[]{"orgId"}));
        selectBuilder.from("ou", orgUserEntity)
                .innerJoinOn("o", orgEntity, "orgId").where()
                .and("o.DATA_PATH", ConditionBuilder.ConditionType.CONTAINS, "dataPath");
        ValueMapList list = super.list(selectBuilder.build());
        return list;
    }

    /**
     * Returns, in database order, the userIds from the input that have at least one membership
     * row. A user with several memberships appears once per row, and users without any membership
     * are left out.
     */
    @Override
    public List<String> listByUserIds(String[] userIds) {
        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION_USER");
        SelectBuilder builder = new SelectBuilder(entityDef, ParamMap.create("userIds", userIds).toMap());
        builder.where("USER_ID", ConditionBuilder.ConditionType.IN, "userIds");
        ValueMapList list = super.list(builder.build());
        List<String> existUserIds = list.stream().map(p -> p.getValueAsString("userId")).collect(Collectors.toList());
        return existUserIds;
    }

    /**
     * Loads one user and attaches partyDuty entries built the same way as in buildPartyDuty, using
     * current committee records only. Returns null when userService finds no user.
     */
    @Override
    public ValueMap getUserById(String userId) {
        User user = userService.getUser(userId);
        if(user != null){
            ValueMap searchMap = new ValueMap();
            searchMap.put("isCurrent", 1);
            searchMap.put("userId", user.get("userId"));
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
            user.put("partyDuty", resultDutyList);
        }
        return user;
    }

    /**
     * Returns membership rows for users reached from any of the given organizations or their
     * descendants. The union collects users whose ORG_user_tree post is linked to such an
     * organization and who are not themselves linked directly, together with users linked
     * directly. Each user is then joined to all of their memberships and organizations. A user
     * with several memberships yields several rows, and one with none yields null organization
     * columns. An empty or null id array returns an empty list.
     */
    @Override
    public ValueMapList listUsers(String[] orgIds, OrgUserQuery query, Page page) {
        if(orgIds == null || orgIds.length == 0){
            return new ValueMapList();
        }
        // backslashes and quotes are escaped so the ids stay literals inside the IN list
        String orgIdString = toOrgIdLiterals(orgIds);
        // o.DATA_PATH LIKE CONCAT(op.DATA_PATH, '%') pairs each given organization op with itself
        // and every organization below it. Example: op path "001" matches o paths "001" and
        // "001002".
        String subSql = "SELECT" +
                "        o.org_id," +
                "        o.org_type," +
                "        o.org_code," +
                "        o.org_name," +
                "        o.short_name," +
                "        o.org_nature," +
                "        o.parent_id," +
                "        o.data_path," +
                "        o.order_path," +
                "        ou.order_num," +
                "        o.create_time," +
                "        o.create_user_id," +
                "        o.last_modify_date," +
                "        o.org_category," +
                "        o.is_temp_party_org," +
                "        o.is_union_party_org," +
                "        o.party_org_leader," +
                "        o.zzb_code," +
                "        o.party_org_location," +
                "        o.contact_user," +
                "        o.contact_phone," +
                "        o.belong_ship," +
                "        o.work_category," +
                "        o.approval_building_date," +
                "        o.approval_building_file," +
                "        o.management_category," +
                "        o.is_retired_org," +
                "        o.is_foreign_org," +
                "        o.is_fine_org," +
                "        o.is_territories_management," +
                "        o.is_equal_upper_territories," +
                "        o.territories_org_name," +
                "        o.org_state," +
                "        o.org_unit_type," +
                "        o.group_leader_id," +
                "        o.group_leader," +
                "        ou.org_user_id," +
                "        ou.user_type," +
                "        u.user_id," +
                "        u.user_name," +
                "        u.gender," +
                "        u.birthday," +
                "        u.phone," +
                "        u.email," +
                "        u.user_code," +
                "        u.id_type," +
                "        u.id_card_num," +
                "        u.political," +
                "        u.marital_state," +
                "        u.create_user_name," +
                "        u.nationality," +
                "        u.nation," +
                "        u.native_place," +
                "        u.used_name," +
                "        u.foreign_name," +
                "        u.photo," +
                "        u.user_category," +
                "        u.passport_num," +
                "        u.pre_passport_num," +
                "        u.education," +
                "        u.job_date," +
                "        u.in_dept_date," +
                "        u.work_post," +
                "        u.archive_management_dept," +
                "        u.join_party_date," +
                "        u.full_party_date," +
                "        u.party_archive_state," +
                "        u.hr_duty," +
                "        u.title," +
                "        u.farmer_code," +
                "        u.front_work_condition," +
                "        u.new_social_condition," +
                "        u.telphone," +
                "        u.family_addr," +
                "        u.is_losted_party_member," +
                "        u.losted_line_date," +
                "        u.is_float_party_member," +
                "        u.out_float_dir," +
                "        u.out_float_complement," +
                "        u.party_fee_standard," +
                "        u.month_pay_fee," +
                "        u.post_state," +
                "        u.check_state," +
                "        u.profession," +
                "        u.user_state," +
                "        u.position_name,"+
                "        u.position_order_num"+
                " FROM" +
                "        (" +
                "                SELECT distinct" +
                "                        u.USER_ID," +
                "                        u.USER_NAME" +
                "                FROM" +
                "                        k_organization o," +
                "                        k_organization op," +
                "                        PARTY_ORG_HR_LINK l," +
                "                        ORG_user_tree ut," +
                "                        k_user U" +
                "                WHERE" +
                "                        o.DATA_PATH LIKE CONCAT (OP.DATA_PATH, '%')" +
                "                AND l.LINK_OBJECT_ID = ut.ORG_POST_ID" +
                "                AND l.ORG_ID = o.ORG_ID" +
                "                AND ut.USER_ID = u.USER_ID" +
                "                AND op.ORG_ID in (" + orgIdString + ")" +
                "                AND u.user_id NOT IN (SELECT LINK_OBJECT_ID FROM PARTY_ORG_HR_LINK)" +
                "                UNION" +
                "                        SELECT distinct" +
                "                                u.USER_ID," +
                "                                u.USER_NAME" +
                "                        FROM" +
                "                                k_organization o," +
                "                                k_organization op," +
                "                                PARTY_ORG_HR_LINK l," +
                "                                k_user U" +
                "                        WHERE" +
                "                                o.DATA_PATH LIKE CONCAT (OP.DATA_PATH, '%')" +
                "                        AND l.LINK_OBJECT_ID = u.USER_ID" +
                "                        AND l.ORG_ID = o.ORG_ID" +
                "                        AND op.ORG_ID  in (" + orgIdString + ")" +
                "        ) t INNER JOIN k_user U ON u.USER_ID = t.USER_ID" +
                " LEFT JOIN K_ORGANIZATION_USER ou ON ou.USER_ID = u.USER_ID" +
                " LEFT JOIN K_ORGANIZATION o ON o.ORG_ID = OU.ORG_ID ";
        // The caller's query is the parameter map, so only the name-contains and exact id-card
        // filters below, plus an optional duty filter, narrow the union.
        SelectBuilder selectBuilder = new SelectBuilder(subSql, query);
        SelectConditionBuilder and = selectBuilder.where().and("u.user_name", ConditionBuilder.ConditionType.CONTAINS, "userNameLike")
                .and("u.id_card_num", ConditionBuilder.ConditionType.EQUALS, "idCardNum");
        // A non-empty dutyName adds a sub-select of committee userIds whose duty code equals a
        // dictionary item code with an ITEM_NAME containing dutyName. u.USER_ID must be in that
        // set. The duty match runs in SQL here, so paging still applies.
        if (!StringUtils.isEmpty(query.getValueAsString("dutyName"))) {
            BeanEntityDef commUserEntity = super.getEntityDef("PARTY_ORG_COMMITTEE_MEMBER");
            BeanEntityDef dicEntity = super.getEntityDef("K_DICTIONARY");
            BeanEntityDef dicItemEntity = super.getEntityDef("K_DICTIONARY_ITEM");
            SelectBuilder commBuilder = new SelectBuilder(query);
            commBuilder.bindFields("t", BeanDefUtils.includeField(commUserEntity.getFieldList(), new String[]{"userId"}));
            commBuilder.from("d", dicEntity).innerJoinOn("di", dicItemEntity, "dictId").
                    innerJoinOn("t", commUserEntity, "itemCode:partyDuty").where().and("di.ITEM_NAME", ConditionBuilder.ConditionType.CONTAINS, "dutyName");
            and.and("u.USER_ID", ConditionBuilder.ConditionType.IN, commBuilder.build());
        }
        // Rows are sorted by organization order path first and membership order second, so members
        // of the same organization stay together in their set order.
        and.orderBy().asc("o.order_path");
        and.orderBy().asc("ou.order_num");

        ValueMapList list = super.list(selectBuilder.build(), page);
        return list;
    }

    /**
     * Follows the same outline as listUsers, but candidates come from K_TEMP_ORG_POST and
     * K_TEMP_USER rows with MAIN_CLASS 1. Rows also carry the post's ORG_POST_ID and TREE_PATH,
     * and the sort uses the organization order path only.
     */
    public ValueMapList listUsersBak(String[] orgIds, OrgUserQuery query, Page page) {
        if(orgIds == null || orgIds.length == 0){
            return new ValueMapList();
        }
        // backslashes and quotes are escaped so the ids stay literals inside the IN list
        String orgIdString = toOrgIdLiterals(orgIds);
        // In the first union branch, t.TREE_PATH LIKE CONCAT(tp.TREE_PATH, '%') takes in the
        // linked post tp and every post under it. The second branch takes users linked to an
        // organization directly. Example: linked post path "a" reaches posts "a" and "ab".
        String subSql = "select o.org_id, \t" +
                "o.org_type, \t" +
                "o.org_code, \t" +
                "o.org_name, \t" +
                "o.short_name, \t" +
                "o.org_nature, \t" +
                "o.parent_id, \t" +
                "o.data_path, \t" +
                "o.order_path, \t" +
                "ou.order_num, \t" +
                "o.create_time, \t" +
                "o.create_user_id, \t" +
                "o.last_modify_date, \t" +
                "o.org_category, \t" +
                "o.is_temp_party_org, \t" +
                "o.is_union_party_org, \t" +
                "o.party_org_leader, \t" +
                "o.zzb_code, \t" +
                "o.party_org_location, \t" +
                "o.contact_user, \t" +
                "o.contact_phone, \t" +
                "o.belong_ship, \t" +
                "o.work_category, \t" +
                "o.approval_building_date, \t" +
                "o.approval_building_file, \t" +
                "o.management_category, \t" +
                "o.is_retired_org, \t" +
                "o.is_foreign_org, \t" +
                "o.is_fine_org, \t" +
                "o.is_territories_management, \t" +
                "o.is_equal_upper_territories, \t" +
                "o.territories_org_name, \t" +
                "o.org_state, \t" +
                "o.org_unit_type, \t" +
                "o.org_unit, \t" +
                "o.org_hr, \t" +
                "o.group_leader_id, \t" +
                "o.group_leader, \t" +
                "ou.org_user_id, \t" +
                "ou.user_type, \t" +
                "u.user_id, \t" +
                "u.user_name, \t" +
                "u.gender, \t" +
                "u.birthday, \t" +
                "u.phone, \t" +
                "u.email, \t" +
                "u.user_code, \t" +
                "u.id_type, \t" +
                "u.id_card_num, \t" +
                "u.political, \t" +
                "u.marital_state, \t" +
                "u.create_user_name, \t" +
                "u.nationality, \t" +
                "u.nation, \t" +
                "u.native_place, \t" +
                "u.used_name, \t" +
                "u.foreign_name, \t" +
                "u.photo, \t" +
                "u.user_category, \t" +
                "u.passport_num, \t" +
                "u.pre_passport_num, \t" +
                "u.education, \t" +
                "u.job_date, \t" +
                "u.in_dept_date, \t" +
                "u.work_post, \t" +
                "u.archive_management_dept, \t" +
                "u.join_party_date, \t" +
                "u.full_party_date, \t" +
                "u.party_archive_state, \t" +
                "u.hr_duty, \t" +
                "u.title, \t" +
                "u.farmer_code, \t" +
                "u.front_work_condition, \t" +
                "u.new_social_condition, \t" +
                "u.telphone, \t" +
                "u.family_addr, \t" +
                "u.is_losted_party_member, \t" +
                "u.losted_line_date, \t" +
                "u.is_float_party_member, \t" +
                "u.out_float_dir, \t" +
                "u.out_float_complement, \t" +
                "u.party_fee_standard, \t" +
                "u.month_pay_fee, \t" +
                "u.post_state, \t" +
                "u.check_state, \t" +
                "u.profession, \t" +
                "u.user_state, \t" +
                "u.position_name,"+
                "u.position_order_num,"+
                "t.ORG_POST_ID, \t" +
                "t.TREE_PATH \t  " +
                "from  (SELECT distinct \tTU.USER_ID, \ttu.NAME, \tt.ORG_POST_ID, \tt.name as HR_POST_NAME, \tt.TREE_PATH FROM \tk_organization o, \tk_organization op, \tK_TEMP_ORG_POST t, \tK_TEMP_ORG_POST tp,   " +
                " PARTY_ORG_HR_LINK l, \tK_TEMP_USER tu, \tk_user u WHERE \to.DATA_PATH LIKE CONCAT (OP.DATA_PATH, '%') and t.TREE_PATH like CONCAT(tp.TREE_PATH, '%') and l.LINK_OBJECT_ID = tp.ORG_POST_ID and l.ORG_ID = o.ORG_ID and TU.ORG_POST_ID = t.ORG_POST_ID and tu.USER_ID = u.USER_ID and TU.MAIN_CLASS = 1 and op.ORG_ID in (" + orgIdString + ") and u.user_id not in (select LINK_OBJECT_ID from PARTY_ORG_HR_LINK)" +
                " union " +
                " SELECT distinct \tTU.USER_ID, \ttu.NAME, \tt.ORG_POST_ID, \tt.name as HR_POST_NAME, \tt.TREE_PATH FROM \tk_organization o, \tk_organization op, \tK_TEMP_ORG_POST t,   " +
                " PARTY_ORG_HR_LINK l, \tK_TEMP_USER tu, \tk_user u WHERE \to.DATA_PATH LIKE CONCAT (OP.DATA_PATH, '%') and l.LINK_OBJECT_ID = tu.USER_ID and l.ORG_ID = o.ORG_ID and TU.ORG_POST_ID = t.ORG_POST_ID and tu.USER_ID = u.USER_ID and TU.MAIN_CLASS = 1 and op.ORG_ID in (" + orgIdString + ") " +
                ") t INNER JOIN k_user u on u.USER_ID = t.USER_ID  " +
                "\t\tleft join K_ORGANIZATION_USER ou on ou.USER_ID = u.USER_ID  " +
                "\t\tleft join K_ORGANIZATION o on o.ORG_ID = OU.ORG_ID ";
        SelectBuilder selectBuilder = new SelectBuilder(subSql, query);
        SelectConditionBuilder and = selectBuilder.where().and("u.user_name", ConditionBuilder.ConditionType.CONTAINS, "userNameLike")
                .and("u.id_card_num", ConditionBuilder.ConditionType.EQUALS, "idCardNum");
        // The duty sub-select is built the same way as in listUsers and restricts u.USER_ID to
        // committee members whose dictionary item name contains dutyName.
        if (!StringUtils.isEmpty(query.getValueAsString("dutyName"))) {
            BeanEntityDef commUserEntity = super.getEntityDef("PARTY_ORG_COMMITTEE_MEMBER");
            BeanEntityDef dicEntity = super.getEntityDef("K_DICTIONARY");
            BeanEntityDef dicItemEntity = super.getEntityDef("K_DICTIONARY_ITEM");
            SelectBuilder commBuilder = new SelectBuilder(query);
            commBuilder.bindFields("t",BeanDefUtils.includeField(commUserEntity.getFieldList(), new String[]{"userId"}));
            commBuilder.from("d", dicEntity).innerJoinOn("di",dicItemEntity,"dictId").
                    innerJoinOn("t", commUserEntity,"itemCode:partyDuty").where().and("di.ITEM_NAME", ConditionBuilder.ConditionType.CONTAINS, "dutyName");
            and.and("u.USER_ID", ConditionBuilder.ConditionType.IN, commBuilder.build());
        }
        and.orderBy().asc("o.order_path");

        ValueMapList list = super.list(selectBuilder.build(), page);
        return list;
    }

    /**
     * Joins the ids into a quoted, comma-separated list. Example: ["a", "b'c"] becomes 'a','b''c',
     * and a backslash is doubled. String.valueOf turns a null element into the text null. Both
     * callers return early on an empty array, so this never sees one.
     */
    private String toOrgIdLiterals(String[] orgIds) {
        return Arrays.asList(orgIds).stream()
                .map(orgId -> String.valueOf(orgId).replace("\\", "\\\\").replace("'", "''"))
                .collect(Collectors.joining("','", "'", "'"));
    }

}
