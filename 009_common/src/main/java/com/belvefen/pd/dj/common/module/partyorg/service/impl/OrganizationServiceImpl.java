/*
 * Keeps the K_ORGANIZATION tree: it inserts, updates, soft-deletes, re-parents and reorders
 * organizations, and lists them with filters. The tree is held twice, in PARENT_ID and in
 * DATA_PATH, a slash-separated chain of ancestor ids that ends with the row's own id and a slash,
 * such as "1/5/9/". add, update, updateParentOrg and updatePath keep DATA_PATH in step, and the
 * list methods turn a parent id plus a drill type into a DATA_PATH prefix match. For the
 * DANGXIAOZU category, add and update also write the group leader into K_ORGANIZATION_USER as a
 * temporary member, and delete clears that category's members instead of refusing. The
 * @Transactional methods roll back on any exception, so a check that throws partway undoes the
 * earlier writes of that call.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.module.organization.service.OrgNamePathService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.query.PartyOrgUnitLinkQuery;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgUnitTypeEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUser;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under an explicit bean name. Generic row access (get, add, update, delete, list by
 * table name) comes from DefaultService, and the methods here combine those calls with
 * tree-specific rules.
 */
@Service("OrganizationServiceImpl")
public class OrganizationServiceImpl extends DefaultService implements OrganizationService {

    /**
     * Used to look up member rows before a group leader is inserted, and to find active members
     * before a delete.
     */
    @Autowired
    private OrganizationUserService organizationUserService;

    /**
     * Builds DATA_PATH strings in add and update, and supplies the id-to-name-path cache used by
     * listOrganizationOnlyList.
     */
    @Autowired
    private OrgNamePathService orgNamePathService;
    @Autowired
    private PartyOrgUnitLinkService partyOrgUnitLinkService;
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update( Organization valueMap) {
        // The stored row is read before writing, and its category replaces whatever the caller
        // sent. The category therefore cannot be changed through this method, and the leader check
        // below tests the stored value.
        Organization organization = getOrganization(valueMap.getOrgId());
        valueMap.setOrgCategory(organization.getOrgCategory());
        // The path is rebuilt from the id and the new parent only when a parent id is given and
        // the id is not "-1". Otherwise the dataPath the caller sent, possibly none, is written as
        // is.
        if(!valueMap.getOrgId().equals("-1") && StringUtils.isNotEmpty( valueMap.getParentId()) ) {
            String dataPath = orgNamePathService.buildDataPath(valueMap.getOrgId(),valueMap.getParentId());
            valueMap.setDataPath(dataPath);
        }
        update("k_organization", valueMap);
        //如果修改之后的组织班子存在，将组织班子添加到组织成员表中
        if(organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())&&StringUtils.isNotEmpty(valueMap.getGroupLeaderId())){
            // Before the group leader is inserted as a temporary member, the code checks for an
            // existing member row for that user in this org. This keeps repeated updates with the
            // same leader from creating duplicate rows.
            OrgUserQuery orgUserQuery = new OrgUserQuery();
            orgUserQuery.setUserId(valueMap.getGroupLeaderId());
            orgUserQuery.setOrgId(organization.getOrgId());
            ValueMapList valueMapList = organizationUserService.listOrganizationUser(orgUserQuery,null);
            if(valueMapList==null||valueMapList.size()==0){
                OrganizationUser organizationUser = new OrganizationUser();
                organizationUser.setOrgId(valueMap.getOrgId());
                organizationUser.setUserId(valueMap.getGroupLeaderId());
                organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
                super.add("K_ORGANIZATION_USER", organizationUser);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add( Organization valueMap) {
        // With no order number given, the siblings under the same parent are listed by ORDER_NUM
        // descending and the first one's value plus one is used. For example, siblings numbered 1,
        // 2 and 5 give 6, and no siblings give 1.
        if (valueMap.getOrderNum() == null) {
            OrgQuery query = new OrgQuery();
            query.setParentId(valueMap.getParentId());
            query.put("orderNumSort", "desc");
            ValueMapList valueMapList = listOrganization(query, null);
            int orderNum = 1;
            if (valueMapList != null && valueMapList.size() != 0) {
                orderNum = valueMapList.get(0).convert(Organization.class).getOrderNum() + 1;
            }
            valueMap.setOrderNum(orderNum);
        }
        // The parent row is read before the insert; it supplies the DANGXIAOZU creation time and
        // decides whether the path is rebuilt below.
        ValueMap parentMap = get("k_organization", valueMap.getParentId());
        //如果添加的是组织班子，组织班子的成立时间与所属支部时间保持一致
        if(valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
            valueMap.setCreateTime(parentMap.convert(Organization.class).getCreateTime());
        }
        // The path contains the new row's id, so it can only be built after the insert returns
        // that id; the row is then written a second time. If no parent row exists, the record
        // keeps the dataPath it was inserted with.
        Serializable id = add("k_organization", valueMap);
        if (parentMap != null) {
            if( StringUtils.isNotEmpty(valueMap.getParentId()) ) {
                String dataPath = orgNamePathService.buildDataPath(id.toString(),valueMap.getParentId());
                valueMap.setDataPath(dataPath);
            }
            update("k_organization", valueMap);

        }

        //如果添加的组织班子存在，将组织班子添加到组织成员表中
        if(valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())&&StringUtils.isNotEmpty(valueMap.getGroupLeaderId())){
            // No existing-member check is made here, unlike in update, and the member row takes
            // its org id from valueMap.getOrgId().
            OrganizationUser organizationUser = new OrganizationUser();
            organizationUser.setOrgId(valueMap.getOrgId());
            organizationUser.setUserId(valueMap.getGroupLeaderId());
            organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
            super.add("K_ORGANIZATION_USER", organizationUser);
        }
    }

    /**
     * Takes any id type and looks it up by its toString form. Returns null when no row exists
     * rather than throwing.
     */
    public Organization getOrganization(Serializable orgId) {
        ValueMap valueMap = super.get("K_ORGANIZATION", orgId.toString());
        return valueMap != null ? new Organization(valueMap) : null;
    }

    @Override
    public ValueMapList listOrganization(OrgQuery query, Page page) {
        // A drill type swaps the parentId filter for a DATA_PATH prefix built from the parent's
        // stored path, and it clears parentId on the caller's query object. CONTAIN uses the path
        // itself, so parent "1/5/" matches "1/5/" and "1/5/9/". NOT_CONTAIN appends "_", and
        // delete and updateParentOrg rely on that form to get the descendants without the parent
        // row.
        if (query.getDrillType() != null) {
            Organization organization = getOrganization(query.getParentId());
            String dataPath = organization.getDataPath();
            query.setParentId(null);
            if (query.getDrillType() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                query.setDataPath(dataPath);
            } else if (query.getDrillType() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                query.setDataPath(dataPath + "_");
            }
        }

        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query);

        // createTimeStart and createTimeEnd form an inclusive range on CREATE_TIME. parentId is an
        // exact match, while orgName and shortName are substring matches.
        SelectConditionBuilder where = selectBuilder.where();
        where.and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("PARENT_ID", ConditionBuilder.ConditionType.IN, "parentIds")
                .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                .and("ORG_CATEGORY", ConditionBuilder.ConditionType.IN, "orgCategorys")
                .and("ORG_STATE", ConditionBuilder.ConditionType.EQUALS, "orgState")
                .and("ORG_NAME", ConditionBuilder.ConditionType.CONTAINS, "orgName")
                .and("SHORT_NAME", ConditionBuilder.ConditionType.CONTAINS, "shortName")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "createTimeStart");
        // Only the value 1 adds the "no ORG_HR" restriction; null or any other value leaves the
        // rows unfiltered on that column. ORG_UNIT below follows the same rule.
        if(query.getIsNotLinkHr() != null && query.getIsNotLinkHr() == 1) {
            where.and("ORG_HR", ConditionBuilder.ConditionType.IS_NULL);
        }
        if(query.getIsNotLinkUnit() != null && query.getIsNotLinkUnit() == 1) {
            where.and("ORG_UNIT", ConditionBuilder.ConditionType.IS_NULL);
        }

        where.orderByDynamic()
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("CREATE_TIME", "createTimeSort")
                .mapping("ORG_NAME", "orgNameSort")
                .mapping("SHORT_NAME", "shortNameSort")
                .mapping("ORG_CATEGORY", "orgCategorySort");
        ValueMapList list = super.list(selectBuilder.build(), page);

        // parentOrgName is built from the ancestors listed in each row's DATA_PATH.
        // "1/5/9/".split("/") gives ["1","5","9"] because Java drops trailing empty strings, so
        // the loop visits 1 and 5 but not the row itself. Each ancestor shows its short name, or
        // its full name when the short name is empty, and the names are joined by "/". Every
        // ancestor costs one extra row read per listed record.
        if (list != null && list.size() > 0) {
            for (ValueMap valueMap : list) {
                String dataPath = valueMap.convert(Organization.class).getDataPath();
                if (StringUtils.isNotEmpty(dataPath)) {
                    String[] pIds = dataPath.split("/");
                    String parentOrgName = "";
                    if (pIds.length > 0) {
                        for (int i = 0; i < pIds.length - 1; i++) {
                            String pid = pIds[i];
                            if (StringUtils.isNotEmpty(pid)) {
                                Organization organization = getOrganization(pid);
                                parentOrgName += (parentOrgName.length() == 0 ? "" : "/") + (StringUtils.isEmpty(organization.getShortName()) ? organization.getOrgName() : organization.getShortName());
                            }
                        }
                    }
                    valueMap.put("parentOrgName", parentOrgName);
                }
            }
        }

        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String[] ids) {
        // All ids share one transaction, so a refusal on a later id also undoes the state changes
        // already made for earlier ids.
        for (String orgId : ids) {
            Organization organization = getOrganization(orgId);
            //查询组织成员中是否存在人员，如果存在人员不可以删除
            OrgUserQuery orgUserQuery = new OrgUserQuery();
            orgUserQuery.setParentId(orgId);
            orgUserQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
            orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
            ValueMapList userlist= organizationUserService.listOrganizationUser(orgUserQuery,null);
            if(userlist != null && userlist.size() > 0) {
                if(!organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){//如果删除的不是党小组，则不允许删除当前组织
                    throw new RuntimeException(organization.getOrgName()+" 下存在活动党员，不可删除！");
                }else{
                    // For a DANGXIAOZU org, the member rows found are deleted by orgUserId instead
                    // of blocking the delete. The leader fields are cleared only on the in-memory
                    // object and reach the table through the state update further down.
                    organization.setGroupLeader(null);
                    organization.setGroupLeaderId(null);
                    List<String> orgUserIds = new ArrayList<>(userlist.size());
                    userlist.forEach( valueMap -> {
                        orgUserIds.add(valueMap.getValueAsString("orgUserId"));
                    });
                    super.delete("K_ORGANIZATION_USER", orgUserIds.toArray(new String[0]));
                }
            }

            //查询党支部或者党小组中是否存在活动党支部，存在不允许删除
            OrgQuery orgQuery = new OrgQuery();
            orgQuery.setParentId(orgId);
            orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
            orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());
            ValueMapList orgList = listOrganization(orgQuery,null);
            if(orgList == null || orgList.size() == 0 ) {
                // The row is not removed; the whole loaded record is written back with state
                // NOT_ACTIVE. Any leader fields cleared above are written in the same update.
                organization.setOrgState(OrgStateEnum.NOT_ACTIVE.getValue());
                super.update("k_organization", organization);
            } else {
                throw new RuntimeException(organization.getOrgName()+" 下存在活动党支部或党小组，不可删除！");
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateParentOrg(String[] orgIds, String orgId) {
        // orgId is the new parent, and its category and path decide where each org in orgIds may
        // go and what its new path is.
        Organization org = getOrganization(orgId);
        String newParentOrgType = org.getOrgCategory();//获取上级组织的类型
        String dataPath = org.getDataPath();//获取上级组织的数据路径

        Arrays.asList(orgIds).stream().forEach(item -> {
            Organization valueMap = getOrganization(item);
            // checkCategoryRules returns the parent categories allowed for the moved org's
            // category. A parent outside that list aborts the whole move.
            List<String> categoryList = checkCategoryRules(valueMap.getOrgCategory());
            if (categoryList == null) {
                throw new RuntimeException("党组织类型错误");
            } else if (!categoryList.contains(newParentOrgType)) {
                throw new RuntimeException(valueMap.getOrgCategory() + "不能迁移到" + newParentOrgType + "下");
            }
            // The record carries only the id, the new parent and the new path. Passing it to
            // update then reloads the category and, because a parent id is set, rebuilds dataPath
            // through orgNamePathService.
            Organization organization = new Organization();
            organization.setParentId(orgId);
            organization.setOrgId(item);
            organization.setDataPath(dataPath + item + "/");

            // The descendants are found through the moved org's old path, because its own row is
            // only rewritten at the end of this item.
            OrgQuery orgQuery = new OrgQuery();
            orgQuery.setParentId(item);
            orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());
            ValueMapList childList = listOrganization(orgQuery, null);

            // dataPathMap maps an org id to its new path. It is seeded with the moved org, so its
            // direct children can resolve their parent's path first.
            if (childList != null && childList.size() > 0) {
                Map<String, String> dataPathMap = new HashMap<>(childList.size());
                dataPathMap.put(item, organization.getDataPath());

                // Sorting by the number of path segments puts parents before children; for
                // example, "1/5/9/" (3 segments) comes before "1/5/9/12/" (4). Each child's parent
                // has then already been given its new path in dataPathMap.
                Collections.sort(childList, ((o1, o2) -> {
                    Integer o1l = o1.convert(Organization.class).getDataPath().split("/").length;
                    Integer o2l = o2.convert(Organization.class).getDataPath().split("/").length;
                    return o1l.compareTo(o2l);
                }));

                childList.convertList(Organization.class).forEach(corg -> {
                    // A descendant whose parent has no mapped new path means PARENT_ID and
                    // DATA_PATH disagree, and the whole move is rolled back.
                    if (!dataPathMap.containsKey(corg.getParentId())) {
                        throw new RuntimeException("数据异常");
                    }
                    Organization cog = new Organization();
                    cog.setOrgId(corg.getOrgId());
                    // With the moved org 9 now at "1/3/9/", its child 12 gets "1/3/9/12/". The
                    // record has no parent id, so update keeps this path instead of rebuilding it.
                    cog.setDataPath(dataPathMap.get(corg.getParentId()) + corg.getOrgId() + "/");
                    // 记录新路径，供更深层的下级组织使用
                    dataPathMap.put(corg.getOrgId(), cog.getDataPath());
                    update(cog);
                });
            }

            // The moved org is written only after its descendants, so the descendant lookup above
            // still matched its old path.
            update(organization);
        });
    }

    /**
     * Any category other than the three handled here throws, so such orgs cannot be moved. For
     * example, DANGZHIBU may go under DANGWEI or DANGZONGZHIBU.
     */
    private List<String> checkCategoryRules(String type) {
        if (type.equals(OrgCategoryEnum.DANGWEI.getValue())) {
            return Stream.of(OrgCategoryEnum.DANGWEI.getValue(), OrgCategoryEnum.DANGZU.getValue()).collect(Collectors.toList());
        } else if (type.equals(OrgCategoryEnum.DANGZONGZHIBU.getValue())) {
            return Stream.of(OrgCategoryEnum.DANGWEI.getValue()).collect(Collectors.toList());
        } else if (type.equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
            return Stream.of(OrgCategoryEnum.DANGWEI.getValue(), OrgCategoryEnum.DANGZONGZHIBU.getValue()).collect(Collectors.toList());
        } else {
            throw new RuntimeException("不可移动");
        }
    }

    /**
     * 根据当前组织查询组织关联的组织信息，及其挂靠组织信息
     *
     * @param orgId 组织Id
     * @return 组织信息集合
     */
    @Override
    public ValueMap getOrgInfoByCollection(String orgId) {
        // The map returned is the raw row, and unit information is added to it under the orgUnit
        // and orgUnitList keys.
        ValueMap valueMap = get("k_organization", orgId);
        Organization convert = valueMap.convert(Organization::new);

        // A null unit type means the row is returned without any unit information.
        if (convert.getOrgUnitType() == null) {
            return valueMap;
        }

        // EQUAL_PARENT means the unit is taken from the nearest ancestor whose type is not
        // EQUAL_PARENT. For C under B (EQUAL_PARENT) under A, the walk skips B and takes A's
        // orgUnit and A's link rows. It stops without unit data at an empty parent id or a missing
        // ancestor.
        if (convert.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
            String parentId = convert.getParentId();
            while (StringUtils.isNotEmpty(parentId)) {
                Organization organization = getOrganization(parentId);
                if (organization == null) {
                    return valueMap;
                }
                if (organization.getOrgUnitType() != null && organization.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
                    parentId = organization.getParentId();
                } else {
                    valueMap.put("orgUnit", organization.getOrgUnit());

                    // At this point parentId holds the ancestor that owns the unit, so its link
                    // rows are listed, not the starting org's rows.
                    QuerySupport queryBean = this.getQuery(PartyOrgUnitLinkQuery.class,
                            ParamMap.create("orgId",parentId).toMap());
                    valueMap.put("orgUnitList", super.list(queryBean));
                    parentId = null;
                }
            }
            return valueMap;
        }

        // Every other unit type lists the link rows stored for this org itself.
        QuerySupport queryBean = this.getQuery(PartyOrgUnitLinkQuery.class,
                ParamMap.create("orgId",orgId).toMap());
        valueMap.put("orgUnitList", super.list(queryBean));

        return valueMap;
    }

    @Override
    public void updateOrgInfoByCollection(ValueMap valueMap) {
        // This writes the raw map directly through DefaultService. It skips update(Organization),
        // so there is no category override, no path rebuild and no group-leader member row.
        update("k_organization", valueMap);
    }

    @Override
    public Organization getOrganization(String orgId){
        // Same lookup as the Serializable overload, but it converts through the Organization
        // constructor; it returns null when no row is found.
        ValueMap valueMap = super.get("K_ORGANIZATION", orgId);
        return valueMap == null ? null : valueMap.convert(Organization::new);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cycleAddOrg(List<Organization> list) {
        // Each item goes through add, so each gets an order number and a path. All inserts share
        // this method's transaction, so one failure undoes the items already added.
        list.stream().forEach(organization -> add( organization));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrder(Organization organization1, Organization organization2) {
        // The sibling query binds parentId from organization1 itself, so organization1 must carry
        // its parent id. The siblings come back in ascending ORDER_NUM order.
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION"), organization1);
        selectBuilder.where().and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .orderBy().asc("ORDER_NUM");
        List<Organization> organizations = super.list(selectBuilder.build()).convertList(Organization::new);
        Date date = new Date();
        Organization organization = new Organization();
        organization.setOrgId(organization1.getOrgId());
        organization.setLastModifyDate(date);
        // With no target, organization1 takes one below the largest order number in the list; with
        // a target, it takes the target's number.
        organization.setOrderNum(organization2 == null ?
                organizations.get(organizations.size() - 1).getOrderNum() - 1 : organization2.getOrderNum());
        super.update("K_ORGANIZATION", organization);
        if (organization2 != null) {
            // Every other sibling numbered at or below the target moves down by one. For example,
            // A1 B2 C3 D4 with A moved to C's place gives A=3, B=1, C=2, D=4, so the new order is
            // B C A D. The comparison uses the numbers as loaded before these writes.
            for (Organization org : organizations) {
                if (!org.getOrgId().equals(organization1.getOrgId())
                        && org.getOrderNum() <= organization2.getOrderNum()) {
                    // The same record object is reused for each write; only the id and the order
                    // number change, and lastModifyDate keeps the one timestamp.
                    organization.setOrgId(org.getOrgId());
                    organization.setOrderNum(org.getOrderNum() - 1);
                    super.update("K_ORGANIZATION", organization);
                }
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePath(String startOrgId) {
        Organization organization = getOrganization(startOrgId);
        organization.getDataPath();
        //查询子级
        OrgQuery orgQuery = new OrgQuery();
        // Only direct children are selected (parentId with no drill type); deeper levels are
        // reached by the recursion.
        orgQuery.setParentId(startOrgId);
        ValueMapList valueMaps = listOrganization(orgQuery, null);
        if (valueMaps != null && valueMaps.size() > 0) {
            valueMaps.convertList(Organization::new).forEach(organization1 -> {
                // Each child gets the parent's current path plus its own id and a slash. The
                // starting org's own path is left as stored.
                organization1.setDataPath(organization.getDataPath() + organization1.getOrgId() + "/");
                // The child is written before the recursive call because that call reloads the
                // child from the table to read the new path.
                super.update("K_ORGANIZATION", organization1);
                updatePath(organization1.getOrgId());
            });
        }
    }

    @Override
    public ValueMapList listOrganizationOnlyList(OrgQuery query, Page page) {
        if (query.getDrillType() != null) {//如果需要查下级，查询父级组织的treePath
            Organization organization = getOrganization(query.getParentId());
            String dataPath = organization.getDataPath();
            query.setParentId(null);
            if (query.getDrillType() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                query.setDataPath(dataPath);
            } else if (query.getDrillType() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                query.setDataPath(dataPath + "_");
            }
        }
        // Each entry of dataPaths is copied into its own key, dataPath0, dataPath1, and so on,
        // before the query is handed to the SelectBuilder. The OR group further down refers to
        // these keys.
        if (query.getValueAsArray("dataPaths", String.class).length > 0) {
            String[] dataPaths = query.getValueAsArray("dataPaths", String.class);
            for (int i = 0; i < dataPaths.length; i++) {
                query.put("dataPath" + i, dataPaths[i]);
            }
        }

        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");

        // This is the same filtering as listOrganization but returns only the listed columns.
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query)
                .bindFields("", BeanDefUtils.includeField(entityDef.getFieldList(),
                        "orgId", "shortName", "parentId", "orgCategory", "dataPath"));


        SelectConditionBuilder where = selectBuilder.where();

        where.and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .and("PARENT_ID", ConditionType.IN, "parentIds")
                .and("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath")
                .and("DATA_PATH", ConditionType.CONTAINS, "currentDataPathContain")
                .and("ORG_CATEGORY", ConditionType.IN, "orgCategorys")
                .and("ORG_STATE", ConditionType.EQUALS, "orgState")
                .and("ORG_NAME", ConditionType.CONTAINS, "orgName")
                .and("ORG_NAME", ConditionType.EQUALS, "orgNameEquals")
                .and("SHORT_NAME", ConditionType.CONTAINS, "shortName")
                .and("SHORT_NAME", ConditionType.EQUALS, "shortNameEquals")
                .and("CREATE_TIME", ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .and("CREATE_TIME", ConditionType.GREATER_OR_EQUALS, "createTimeStart")
                .and("management_category", ConditionType.EQUALS, "managementCategory");
        // Each value in dataPathContains becomes its own dataPathContail_<i> key, and the group
        // ORs a DATA_PATH substring match for each one. The keys are added after the builder was
        // created, so the query is bound again before the group is closed.
        if (query.getDataPathContains() != null && query.getDataPathContains().length > 0) {
            ConditionBuilder conditionBuilder = selectBuilder.get().groupBegin("DATA_PATH", ConditionType.CONTAINS, "dataPathContail_0");
            for (int i = 0; i < query.getDataPathContains().length; i++) {
                query.put("dataPathContail_" + i, query.getDataPathContains()[i]);
                if (i > 0) {
                    conditionBuilder.or("DATA_PATH", ConditionType.CONTAINS, "dataPathContail_" + i);
                }
            }
            selectBuilder.bindParamMap(query);
            selectBuilder.get().groupEnd();
        }
        // Rows match when DATA_PATH begins with any one of the listed paths. For example,
        // ["1/","7/"] returns both subtrees.
        if (query.getValueAsArray("dataPaths", String.class).length > 0) {
            String[] dataPaths = query.getValueAsArray("dataPaths", String.class);
            where.groupBegin("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath0");
            for (int i = 1; i < dataPaths.length; i++) {
                where.or("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath" + i);
            }
            where.groupEnd();
        }

        if (query.getIsNotLinkHr() != null && query.getIsNotLinkHr() == 1) {
            where.and("ORG_HR", ConditionType.IS_NULL);
        }

        if (query.getIsNotLinkUnit() != null && query.getIsNotLinkUnit() == 1) {
            where.and("ORG_UNIT", ConditionType.IS_NULL);
        }

        where.orderByDynamic()
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("CREATE_TIME", "createTimeSort")
                .mapping("ORG_NAME", "orgNameSort")
                .mapping("SHORT_NAME", "shortNameSort")
                .mapping("ORG_CATEGORY", "orgCategorySort")
                .mapping("ORDER_PATH", "orderPathSort");


        ValueMapList list = super.list(selectBuilder.build(), page);

        //获取所有组织树名称
        Map<String, String> pathNameCache = orgNamePathService.getPathNameCache();

        list.forEach(p -> {
            p.setValue("allName", pathNameCache.get(p.getValueAsString("orgId")));//关联组织全宗路径
            p.setValue("parentOrgName", pathNameCache.get(p.getValueAsString("parentId")));//上级组织
        });

        return list;
    }

    @Override
    public ValueMapList listOrganizationInfo(OrgQuery query) {
        // Unlike the other two list methods, drilling here also needs a parent id; without one,
        // the drill type is ignored instead of triggering a parent lookup.
        if (query.getDrillType() != null && query.getParentId() != null) {//如果需要查下级，查询父级组织的treePath
            Organization organization = getOrganization(query.getParentId());
            String dataPath = organization.getDataPath();
            query.setParentId(null);
            if (query.getDrillType() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                query.setDataPath(dataPath);
            } else if (query.getDrillType() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                query.setDataPath(dataPath + "_");
            }
        }
        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");

        // This returns all columns with no paging and no name enrichment. It adds an ORG_ID IN
        // filter, and the only sort it offers is orderPathSort.
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query);
        SelectConditionBuilder where = selectBuilder.where();

        where.and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .and("PARENT_ID", ConditionType.IN, "parentIds")
                .and("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath")
                .and("DATA_PATH", ConditionType.CONTAINS, "currentDataPathContain")
                .and("ORG_CATEGORY", ConditionType.IN, "orgCategorys")
                .and("ORG_ID", ConditionType.IN, "orgIds")
                .and("ORG_STATE", ConditionType.EQUALS, "orgState")
                .and("ORG_NAME", ConditionType.CONTAINS, "orgName")
                .and("ORG_NAME", ConditionType.EQUALS, "orgNameEquals")
                .and("SHORT_NAME", ConditionType.CONTAINS, "shortName")
                .and("SHORT_NAME", ConditionType.EQUALS, "shortNameEquals")
                .and("CREATE_TIME", ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .and("CREATE_TIME", ConditionType.GREATER_OR_EQUALS, "createTimeStart")
                .and("management_category", ConditionType.EQUALS,"managementCategory");

        if (query.getDataPathContains() != null && query.getDataPathContains().length > 0) {
            ConditionBuilder conditionBuilder = selectBuilder.get().groupBegin(
                    "DATA_PATH", ConditionType.CONTAINS, "dataPathContail_0");
            for (int i = 0; i < query.getDataPathContains().length; i++) {
                query.put("dataPathContail_" + i, query.getDataPathContains()[i]);
                if (i > 0) {
                    conditionBuilder.or("DATA_PATH", ConditionType.CONTAINS, "dataPathContail_" + i);
                }
            }
            selectBuilder.bindParamMap(query);
            selectBuilder.get().groupEnd();
        }


        selectBuilder.get().orderByDynamic()
                .mapping("ORDER_PATH", "orderPathSort");

        ValueMapList list = super.list(selectBuilder.build());

        return list;
    }

    @Override
    public ValueMapList getMemberListByOrgId(String orgId) {


        // Committee rows for the org are joined to their members by committeeId and to the users
        // by userId. Only k_user columns are selected, so each result row describes a user.
        Map<String, Object> parmMap = ParamMap.create("orgId", orgId).toMap();

        //委员会
        BeanEntityDef comm = super.getEntityDef("PARTY_ORG_COMMITTEE"); // 委员会表
        BeanEntityDef commMember = super.getEntityDef("party_org_committee_member"); //委员会成员
        BeanEntityDef kuser = super.getEntityDef("k_user");//用户表

        SelectBuilder selectBuilder = new SelectBuilder(parmMap);
        // Only user fields are selected from the joined tables.
        selectBuilder.bindFields("kuser", BeanDefUtils.includeField(kuser.getFieldList()));

        selectBuilder.
                from("comm", comm)
                .leftJoinOn("commMember", commMember, "committeeId")
                .leftJoinOn("kuser", kuser, "userId")
                .where()
                .and("ORG_ID", ConditionType.EQUALS, "orgId");
        ValueMapList list = super.list(selectBuilder.build());

        return list;
    }
}
