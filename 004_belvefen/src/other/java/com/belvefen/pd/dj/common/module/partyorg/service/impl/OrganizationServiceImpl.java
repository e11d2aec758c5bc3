/*
 * Manages a tree of party organizations stored in K_ORGANIZATION. Each row keeps a parent id, a
 * data path of ancestor ids joined by "/" and an order path of six-digit sibling order numbers,
 * and the writes here (add, update, move, reorder, soft delete) rebuild these paths so that prefix
 * queries and ordered listings stay correct. Queries turn an OrgQuery into SelectBuilder
 * conditions, and a drill type swaps the parent id for a data-path prefix. The shared cache holds
 * an org-to-order-number map, which order paths are built from, and a map of cached name paths.
 * For party groups, the leader is also kept in K_ORGANIZATION_USER.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.impl;

import com.belvefen.kduck.core.cache.KCache;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.module.organization.service.OrgNamePathService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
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
import java.text.DecimalFormat;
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("OrganizationServiceImpl")
public class OrganizationServiceImpl extends DefaultService implements OrganizationService {

    /**
     * Cache key of the map from org id to order number. getOrderNum reads it when building order
     * paths, and update refreshes an entry when an org's order number changes.
     */
    private final String ORG_ORDER_NUM = "ORG_ORDER_NUM";

    @Autowired
    private OrganizationUserService organizationUserService;

    @Autowired
    private OrgNamePathService orgNamePathService;

    @Autowired
    private PartyOrgUnitLinkService partyOrgUnitLinkService;

    /**
     * Shared cache holding the ORG_ORDER_NUM map and the ORG_PATH_NAME map of org id to "/"-joined
     * name path.
     */
    @Qualifier("cache")
    @Autowired
    private KCache cache;

    private final Log logger = LogFactory.getLog(getClass());

    /**
     * Saves an organization, keeping its data path, order path, the order-number cache, the group
     * leader's membership and the cached name paths of the org and its descendants in step with
     * the new values.
     */
    @Override
    public void update(Organization valueMap) {

        // The stored row is loaded before the write so that the old order number, category and
        // short name can be compared with the incoming ones.
        Organization organization = getOrganization(valueMap.getOrgId());
        //设置dataPath
        if (!valueMap.getOrgId().equals("-1") && StringUtils.isNotEmpty(valueMap.getParentId())) {
            // The data path is rebuilt from the parent each time the incoming bean carries a
            // parent id; an org id of "-1" skips path and order maintenance entirely.
            String dataPath = orgNamePathService.buildDataPath(valueMap.getOrgId(), valueMap.getParentId());
            valueMap.setDataPath(dataPath);

            //排序值变更时更新orderPath及排序缓存
            if (valueMap.getOrderNum() != organization.getOrderNum()) {
                // Runs before super.update, so the database still holds the old order number;
                // setOrderPath therefore takes this org's number from the bean and every other
                // ancestor's from storage.
                setOrderPath(valueMap);
                // The cached map is patched in place, or created when absent, and put back so the
                // stored entry carries the new number.
                Map<String, Integer> orderNumMap = (Map<String, Integer>) cache.get(ORG_ORDER_NUM);
                if (orderNumMap == null) {
                    orderNumMap = new HashMap<>();
                }
                orderNumMap.put(valueMap.getOrgId(), valueMap.getOrderNum());
                cache.put(ORG_ORDER_NUM, orderNumMap);
            }
        }

        // setOrderPath removed "orderPath" from the bean, so this write leaves the recomputed
        // order path stored by updateOrganOrderPath untouched.
        super.update("k_organization", valueMap);

        //如果是党小组，添加组长
        if (organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue()) && StringUtils.isNotEmpty(valueMap.getGroupLeaderId())) {
            // Category is read from the stored row, so a request cannot turn an org into a party
            // group just to add a leader.
            OrgUserQuery orgUserQuery = new OrgUserQuery();
            orgUserQuery.setUserId(valueMap.getGroupLeaderId());
            orgUserQuery.setOrgId(organization.getOrgId());

            ValueMapList valueMapList = organizationUserService.listOrganizationUser(orgUserQuery, null);

            // The leader is inserted as a temporary user only when no membership row for that user
            // and group exists, so repeated updates do not create duplicates.
            if (valueMapList == null || valueMapList.size() == 0) {
                OrganizationUser organizationUser = new OrganizationUser();
                organizationUser.setOrgId(valueMap.getOrgId());
                organizationUser.setUserId(valueMap.getGroupLeaderId());
                organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
                super.add("K_ORGANIZATION_USER", organizationUser);
            }
        }

        // Only a non-empty short name that differs from the stored one, ignoring case, triggers a
        // rewrite of the cached name paths.
        if (!StringUtils.isEmpty(valueMap.getShortName()) && !organization.getShortName().equalsIgnoreCase(valueMap.getShortName())) {
            // The rewrite runs on its own thread after the update returns, so callers do not wait
            // for the descendant query and cache writes.
            Thread cacheThread = new Thread(() -> {


                OrgQuery orgQuery = new OrgQuery();
                orgQuery.setParentId(valueMap.getOrgId());
                orgQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
                // The CONTAIN drill returns the org itself as well as every descendant, so its own
                // name path is rewritten too.
                ValueMapList valueMapList1 = this.listOrganizationInfo(orgQuery);
                if (valueMapList1 != null) {
                    List<Organization> organizations = valueMapList1.convertList(Organization::new);
                    for (Organization organization1 : organizations) {
                        String orgId = organization1.getOrgId();
                        String treePath = organization1.getDataPath();
                        HashMap<String, String> map = (HashMap) cache.get("ORG_PATH_NAME");
                        String[] orgIds = treePath.split("/");
                        // Finds where the renamed org sits in the descendant's id path. For
                        // example, data path "/R/A/C/" splits into ["", "R", "A", "C"], which puts
                        // renamed org A at index 2.
                        int i = new ArrayList<>(Arrays.asList(orgIds)).indexOf(organization.getOrgId());
                        if (i != -1) {
                            String[] split = map.get(orgId).split("/");
                            // The name path has no leading empty segment, so id position i maps to
                            // name position i - 1. Continuing the example, "RName/AName/CName"
                            // gets slot 1 replaced by the new short name.
                            split[i - 1] = valueMap.getShortName();
                            map.put(orgId, new ArrayList<>(Arrays.asList(split)).stream()
                                    .collect(Collectors.joining("/")).toString());
                            cache.put("ORG_PATH_NAME", map);
                        }
                    }
                }
            });
            cacheThread.start();
        }
    }

    /**
     * Inserts an organization, defaulting its order number, copying the parent's create time for
     * party groups, then storing the data and order paths. The group leader is added as a member
     * in the same transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(Organization valueMap) {
        //设置排序
        if (valueMap.getOrderNum() == null) {
            // When no order number is given, siblings are read highest order number first. For
            // example, siblings numbered 1 to 4 give the new org 5, and no siblings gives 1.
            OrgQuery query = new OrgQuery();
            query.setParentId(valueMap.getParentId());
            query.put("orderNumSort", "desc");
            ValueMapList valueMapList = listOrganization(query, null);
            valueMap.setOrderNum(valueMapList == null || valueMapList.size() == 0 ? 1 :
                    valueMapList.get(0).convert(Organization.class).getOrderNum() + 1);
        }
        //党小组沿用上级组织的创建时间
        ValueMap parentMap = super.get("k_organization", valueMap.getParentId());

        // A party group takes its create time from the parent row loaded just above.
        if (valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue()))
            valueMap.setCreateTime(parentMap.convert(Organization.class).getCreateTime());
        //生成id
        Serializable id = super.add("k_organization", valueMap);

        // The insert comes first because the data path ends with the new org's own id, which only
        // exists after super.add returns. A second write then stores the paths.
        if (parentMap != null) {
            //添加dataPath
            if (StringUtils.isNotEmpty(valueMap.getParentId())) {
                String dataPath = orgNamePathService.buildDataPath(id.toString(), valueMap.getParentId());
                valueMap.setDataPath(dataPath);
                // The order path is built from the cached order numbers of every id in the new
                // data path, including the new org's own number set above.
                addsetOrderPath(valueMap);
            }
            super.update("k_organization", valueMap);
        }

        //添加组长
        if (valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue()) && StringUtils.isNotEmpty(valueMap.getGroupLeaderId())) {
            // The org id is read back from the bean after add, so this relies on the insert
            // filling it in.
            OrganizationUser organizationUser = new OrganizationUser();

            organizationUser.setOrgId(valueMap.getOrgId());
            organizationUser.setUserId(valueMap.getGroupLeaderId());
            organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
            super.add("K_ORGANIZATION_USER", organizationUser);
        }
    }


    /**
     * Overload for any Serializable id. It converts the id to a string and wraps the row in a new
     * Organization, returning null when no row exists.
     */
    public Organization getOrganization(Serializable orgId) {
        ValueMap valueMap = super.get("K_ORGANIZATION", orgId.toString());
        return valueMap != null ? new Organization(valueMap) : null;
    }


    /**
     * Lists organizations that match the query, one page at a time when a page is given, and adds
     * each org's full name path as "allName" and its parent's as "parentOrgName".
     */
    @Override
    public ValueMapList listOrganization(OrgQuery query, Page page) {
        if (query.getDrillType() != null) {//如果需要查下级，查询父级组织的treePath
            // A drill query needs a parent id whose row exists, because the parent's data path
            // becomes the prefix filter.
            Organization organization = getOrganization(query.getParentId());
            String dataPath = organization.getDataPath();
            // The parent id is cleared so the PARENT_ID equality no longer limits results to
            // direct children, and the prefix filter takes over.
            query.setParentId(null);
            if (query.getDrillType() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()) {
                query.setDataPath(dataPath);
            } else if (query.getDrillType() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()) {
                // With BEGIN_WITH rendered as a SQL LIKE prefix, the appended "_" wildcard needs
                // at least one more character, so the parent itself drops out and only descendants
                // match.
                query.setDataPath(dataPath + "_");
            }
        }
        // Each value of the "dataPaths" array is copied to its own key (dataPath0, dataPath1, ...)
        // so that every OR branch below binds a separate parameter.
        if (query.getValueAsArray("dataPaths", String.class).length > 0) {
            String[] dataPaths = query.getValueAsArray("dataPaths", String.class);
            for (int i = 0; i < dataPaths.length; i++) {
                query.put("dataPath" + i, dataPaths[i]);
            }
        }

        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");

        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query);
        SelectConditionBuilder where = selectBuilder.where();

        where.and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .and("PARENT_ID", ConditionType.IN, "parentIds")
                .and("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath")
                .and("DATA_PATH", ConditionType.CONTAINS, "currentDataPathContain")
                .and("ORG_CATEGORY", ConditionType.IN, "orgCategorys")
                .and("ORG_STATE", ConditionType.EQUALS, "orgState")
                .and("ORG_NAME", ConditionType.CONTAINS, "orgName")
                .and("ORG_NAME", ConditionType.EQUALS, "orgNameEquals")
                .and("GROUP_LEADER", ConditionType.CONTAINS, "groupLeader")
                .and("SHORT_NAME", ConditionType.CONTAINS, "shortName")
                .and("SHORT_NAME", ConditionType.EQUALS, "shortNameEquals")
                .and("CREATE_TIME", ConditionType.LESS_OR_EQUALS, "createTimeEnd")
                .and("CREATE_TIME", ConditionType.GREATER_OR_EQUALS, "createTimeStart")
                .and("management_category", ConditionType.EQUALS, "managementCategory");
        // Builds an OR group of DATA_PATH CONTAINS conditions, one per entry; the group opens with
        // entry 0, so the loop only adds OR branches from index 1.
        if (query.getDataPathContains() != null && query.getDataPathContains().length > 0) {
            ConditionBuilder conditionBuilder = selectBuilder.get().groupBegin("DATA_PATH", ConditionType.CONTAINS, "dataPathContail_0");
            for (int i = 0; i < query.getDataPathContains().length; i++) {
                query.put("dataPathContail_" + i, query.getDataPathContains()[i]);
                if (i > 0) {
                    conditionBuilder.or("DATA_PATH", ConditionType.CONTAINS, "dataPathContail_" + i);
                }
            }
            // The param map is bound again after the dataPathContail_ keys are added, so the
            // builder can see the values of the new conditions.
            selectBuilder.bindParamMap(query);
            selectBuilder.get().groupEnd();
        }
        if (query.getValueAsArray("dataPaths", String.class).length > 0) {
            String[] dataPaths = query.getValueAsArray("dataPaths", String.class);
            // An OR group of prefix matches, so an org under any one of the given paths qualifies.
            ConditionBuilder conditionBuilder = where.groupBegin("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath0");
            for (int i = 1; i < dataPaths.length; i++) {
                conditionBuilder.or("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath" + i);
            }
            where.groupEnd();

        }

        // A flag of exactly 1 keeps only orgs with no ORG_HR link; null or any other value adds no
        // condition.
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


        // With a null page, super.list is given no page to apply.
        ValueMapList list = super.list(selectBuilder.build(), page);

        //获取所有组织树名称
        Map<String, String> pathNameCache = orgNamePathService.getPathNameCache();

        // The full name path and the parent's name are looked up by id in the name-path cache; ids
        // missing from the cache leave null.
        list.forEach(p -> {
            p.setValue("allName", pathNameCache.get(p.getValueAsString("orgId")));//关联组织全宗路径
            p.setValue("parentOrgName", pathNameCache.get(p.getValueAsString("parentId")));//上级组织
        });

        return list;
    }

    /**
     * Same filters and ordering as listOrganization, minus the GROUP_LEADER condition, but only
     * five columns are selected for lighter results.
     */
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
        if (query.getValueAsArray("dataPaths", String.class).length > 0) {
            String[] dataPaths = query.getValueAsArray("dataPaths", String.class);
            for (int i = 0; i < dataPaths.length; i++) {
                query.put("dataPath" + i, dataPaths[i]);
            }
        }

        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");

        // Selects only org id, short name, parent id, category and data path, so the rows carry
        // only these fields plus the two names added below.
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

    /**
     * Soft-deletes each org by setting it NOT_ACTIVE. An org is refused when active members sit
     * anywhere in its subtree, unless it is a party group, and always refused when it has active
     * descendant orgs. One failure rolls back the whole batch.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String[] ids) {
        //判断是党小组，则删除党小组用户表中组长
        //判断下级是否还有存在，存在则抛出异常
        for (String orgId : ids) {
            Organization organization = getOrganization(orgId);

            //检查是否有活动党员存在
            OrgUserQuery orgUserQuery = new OrgUserQuery();
            // The CONTAIN drill covers the org itself and all its descendants, so a member of any
            // sub-org also blocks the delete.
            orgUserQuery.setParentId(orgId);
            orgUserQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
            orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());//正常党员

            ValueMapList userlist = organizationUserService.listOrganizationUser(orgUserQuery, null);
            if (userlist != null && userlist.size() > 0) {
                // Only a party group may be deleted while it still has active members; every other
                // category stops here.
                if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
                    throw new RuntimeException(organization.getOrgName() + " 下存在活动党员，不可删除！");
                }
                //如果存在组长，删除组长
                organization.setGroupLeader(null);
                organization.setGroupLeaderId(null);

                List<String> orgUserIds = new ArrayList<>(userlist.size());
                userlist.forEach(valueMap -> {
                    orgUserIds.add(valueMap.getValueAsString("orgUserId"));
                });
                // For a party group, the membership rows of the active users found are deleted so
                // that no members point at the deactivated group.
                super.delete("K_ORGANIZATION_USER", orgUserIds.toArray(new String[]{}));
            }

            OrgQuery orgQuery = new OrgQuery();
            orgQuery.setParentId(orgId);
            orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
            // NOT_CONTAIN excludes the org itself, so only active descendants count. Without that,
            // every active org would block its own deletion.
            orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());

            ValueMapList orgList = listOrganization(orgQuery, null);
            if (orgList != null && orgList.size() > 0) {
                throw new RuntimeException(organization.getOrgName() + " 下存在活动党支部或党小组，不可删除！");
            }
            organization.setOrgState(OrgStateEnum.NOT_ACTIVE.getValue());
            // The row is kept and only its state changes, so data paths of other rows that pass
            // through it stay valid.
            super.update("k_organization", organization);
        }

    }

    /**
     * Moves each listed org under the new parent orgId, checking category rules, then rewrites the
     * data path of the moved org and of every descendant, top-down, and refreshes the order paths.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateParentOrg(String[]  orgIds, String orgId) {

        // The new parent's row must exist; its category is checked against each moved org and its
        // data path is the base for the new paths.
        Organization org = this.getOrganization(orgId);
        String newParentOrgType = org.getOrgCategory();

        String dataPath = org.getDataPath();

        Arrays.asList(orgIds).stream().forEach(item -> {
            Organization valueMap = this.getOrganization(item);
            List<String> categoryList = checkCategoryRules(valueMap.getOrgCategory());

            if (categoryList == null) {
                throw new RuntimeException("党组织类型错误");
            }
            // Compares the new parent's category with the list of parent categories allowed for
            // the moved org.
            if (!categoryList.contains(newParentOrgType)) {
                throw new RuntimeException(valueMap.getOrgCategory() + "不能迁移到" + newParentOrgType + "下");
            }

            Organization organization = new Organization();
            organization.setParentId(orgId);
            organization.setOrgId(item);
            // For example, new parent path "/R/P/" and moved org A give "/R/P/A/".
            organization.setDataPath(dataPath + item + "/");

            OrgQuery orgQuery = new OrgQuery();
            orgQuery.setParentId(item);
            orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());

            ValueMapList childList = this.listOrganization(orgQuery, null);
            if (childList != null && childList.size() > 0) {
                Map<String, String> dataPathMap = new HashMap<>(childList.size());
                dataPathMap.put(item, organization.getDataPath());
                // Descendants are sorted by path depth, shallowest first, so a parent's new path
                // is in dataPathMap before any of its children need it.
                Collections.sort(childList, (o1, o2) -> {
                    Integer o1l = o1.convert(Organization.class).getDataPath().split("/").length;
                    Integer o2l = o2.convert(Organization.class).getDataPath().split("/").length;
                    return o1l.compareTo(o2l);
                });
                // The map starts with only the moved org, so each descendant's parent must already
                // be in it; if not, the move aborts with "数据异常".
                childList.convertList(Organization.class).forEach(corg -> {
                    if (!dataPathMap.containsKey(corg.getParentId())) {
                        throw new RuntimeException("数据异常");
                    }
                    Organization cog = new Organization();
                    cog.setOrgId(corg.getOrgId());
                    // Continuing the example, child C of A becomes "/R/P/A/C/". Because
                    // this.update(cog) gets no parent id, it writes the given path instead of
                    // rebuilding one.
                    cog.setDataPath(dataPathMap.get(corg.getParentId()) + corg.getOrgId() + '/');
                    this.update(cog);
                    dataPathMap.put(cog.getOrgId(), cog.getDataPath());
                });
            }
            // The moved org is written last, with its parent id set, so update rebuilds its data
            // path through the path service.
            this.update(organization);
            //更新orderPath
            this.setOrderPath(organization);
        });

    }

    /***
     * 组织和组织之间的关系规定
     * @param type
     * @return
     */
    private List<String> checkCategoryRules(String type) {
        // Maps the category of the org being moved to the categories its new parent may have. A
        // DANGWEI may go under DANGWEI or DANGZU, a DANGZONGZHIBU only under DANGWEI, and a
        // DANGZHIBU under DANGWEI or DANGZONGZHIBU; every other category throws "不可移动".
        List<String> list;
        if (type.equals(OrgCategoryEnum.DANGWEI.getValue())) {
            list = Stream.of(OrgCategoryEnum.DANGWEI.getValue(), OrgCategoryEnum.DANGZU.getValue()).collect(Collectors.toList());
        } else if (type.equals(OrgCategoryEnum.DANGZONGZHIBU.getValue())) {
            list = Stream.of(OrgCategoryEnum.DANGWEI.getValue()).collect(Collectors.toList());
        } else if (type.equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
            list = Stream.of(OrgCategoryEnum.DANGWEI.getValue(), OrgCategoryEnum.DANGZONGZHIBU.getValue()).collect(Collectors.toList());
        } else {
            throw new RuntimeException("不可移动");
        }
        return list;
    }

    /**
     * Returns the org row with unit data added. An org whose unit type is EQUAL_PARENT borrows
     * "orgUnit" and "orgUnitList" from its nearest ancestor of another type, another non-null type
     * gets its own unit links, and a null type gets nothing.
     */
    @Override
    public ValueMap getOrgInfoByCollection(String orgId) {
        //获取组织信息
        ValueMap valueMap = super.get("k_organization", orgId);

        Organization convert = valueMap.convert(Organization::new);
        if (convert.getOrgUnitType() != null) {
            if (convert.getOrgUnitType().intValue() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
                String parentId = convert.getParentId();
                // Walks up the parent chain, skipping ancestors that are also EQUAL_PARENT, until
                // it reaches one that owns its unit data.
                while (StringUtils.isNotEmpty(parentId)) {

                    Organization organization = this.getOrganization(parentId);
                    // A missing ancestor ends the walk and returns the row without unit data.
                    if (organization == null){
                        return valueMap;
                    }
                    if (organization.getOrgUnitType() != null
                            && organization.getOrgUnitType().intValue() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
                        parentId = organization.getParentId();
                        continue;
                    }

                    // Unit fields come from the first ancestor whose type is null or not
                    // EQUAL_PARENT; clearing parentId then ends the loop.
                    valueMap.put("orgUnit",organization.getOrgUnit());

                    QuerySupport queryBean = super.getQuery(PartyOrgUnitLinkQuery.class,
                            ParamMap.create("orgId", parentId).toMap());
                    valueMap.put("orgUnitList", super.list(queryBean));
                    parentId = null;
                }
                return valueMap;
            }

            // Not EQUAL_PARENT: the org's own unit links are listed.
            QuerySupport queryBean = super.getQuery(PartyOrgUnitLinkQuery.class,
                    ParamMap.create("orgId", orgId).toMap());
            valueMap.put("orgUnitList", super.list(queryBean));

        }
        return valueMap;
    }

    @Override
    public void updateOrgInfoByCollection(ValueMap valueMap) {
    }

    /**
     * String overload. It returns null when no row exists, so callers that go straight on to read
     * fields need an existing id.
     */
    @Override
    public Organization getOrganization(String orgId) {
        ValueMap valueMap = super.get("K_ORGANIZATION", orgId);
        return valueMap == null ? null : valueMap.convert(Organization::new);
    }

    /**
     * Imports rows in list order. A row without a parent id takes the id of an earlier row whose
     * org name equals its "parentOrgName", so parents must come before their children; with
     * duplicate names the latest one wins.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cycleAddOrg(List<Organization> list) {
        Map<String, String> parentIdMap = new HashMap<>(list.size());
        list.stream().forEach(organization -> {
            if (StringUtils.isEmpty(organization.getParentId())) {
                String parentId = parentIdMap.get(organization.getValueAsString("parentOrgName"));
                if (StringUtils.isEmpty(parentId)) {
                    throw new RuntimeException(organization.getOrgName() + "-层级错误，请修改导入文件");
                }
                organization.setParentId(parentId);
            }
            this.add(organization);
            logger.debug("插入成功的机构名称" + organization.getOrgName());
            // Records the name-to-id pair after the insert, which relies on add leaving the new
            // org id on the bean.
            parentIdMap.put(organization.getOrgName(), organization.getOrgId());
        });
    }

    /**
     * Moves organization1 to organization2's order number among organization1's siblings and
     * shifts the orgs in between. For example, siblings 1 to 5 with organization1 at 5 and
     * organization2 at 2: organization1 becomes 2, and the orgs at 2, 3 and 4 become 3, 4 and 5.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateOrder(Organization organization1, Organization organization2) {
        Integer o1Num = organization1.getOrderNum();
        Integer o2Num = organization2 == null ? null : organization2.getOrderNum();

        // Siblings are selected by organization1's parent id, ascending by order number, and read
        // before any write, so the loops below compare against the old numbers.
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION"), organization1);

        selectBuilder.where()
                .and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .orderBy().asc("ORDER_NUM");

        List<Organization> organizations = super.list(selectBuilder.build()).convertList(Organization::new);

        Date date = new Date();

        Organization organization = new Organization();
        organization.setOrgId(organization1.getOrgId());
        organization.setLastModifyDate(date);
        //需要判断organization2
        organization.setOrderNum(organization2 == null ? organizations.get(organizations.size() - 1).getOrderNum() - 1
                : organization2.getOrderNum());

        // Without organization2, the order number is the highest sibling number minus one; this
        // reads the last element, so the sibling list must not be empty.
        super.update("K_ORGANIZATION", organization);


        // Moving down (old number not above the target): the other siblings numbered up to the
        // target each drop by one.
        if (organization2 != null && o1Num <= o2Num) {
            for (Organization org : organizations) {
                if (!org.getOrgId().equals(organization1.getOrgId()) && org.getOrderNum() <= o2Num) {
                    organization.setOrgId(org.getOrgId());
                    organization.setOrderNum(org.getOrderNum() - 1);
                    super.update("K_ORGANIZATION", organization);
                }
            }
        } else if (organization2 != null) {
            // Moving up: only siblings from the target number up to, but not including,
            // organization1's old number rise by one.
            for (Organization org : organizations) {
                if (!org.getOrgId().equals(organization1.getOrgId()) && org.getOrderNum() >= o2Num && org.getOrderNum() < o1Num) {
                    organization.setOrgId(org.getOrgId());
                    organization.setOrderNum(org.getOrderNum() + 1);
                    super.update("K_ORGANIZATION", organization);
                }
            }
        }
    }

    /**
     * Rebuilds, depth first, the data path of every descendant of startOrgId from the start org's
     * stored path, refreshing order paths on the way.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePath(String startOrgId) {
        Organization organization = this.getOrganization(startOrgId);
        organization.getDataPath();
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(startOrgId);
        ValueMapList valueMaps = this.listOrganization(orgQuery, null);
        if (valueMaps != null && valueMaps.size() > 0) {
            valueMaps.convertList(Organization::new).forEach(organization1 -> {
                // A child's path is the stored path of the start org plus its own id and "/", e.g.
                // "/R/" and B give "/R/B/".
                organization1.setDataPath(organization.getDataPath() + organization1.getOrgId() + "/");
                this.setOrderPath(organization1);
                super.update("K_ORGANIZATION", organization1);
                // Recursion reads the child's path back from storage, so the child is written
                // first.
                this.updatePath(organization1.getOrgId());
            });
        }
    }

    /**
     * Fills in an order path for every org, across all rows, whose order path is null or empty;
     * orgs that already have one are left as they are.
     */
    @Override
    public void updateOrderPath() {
        //获取所有机构
        List<Organization> organizations = this.listOrganization(new OrgQuery(),null)
                .convertList(Organization::new);
        for (Organization organization : organizations) {
            if (organization.getOrderPath() == null || "".equalsIgnoreCase(organization.getOrderPath())) {
                this.setOrderPath(organization);
                super.update("K_ORGANIZATION", organization);
            }
        }
    }

    /**
     * Unpaged listing that also filters by an "orgIds" list and orders only by order path. A drill
     * applies only when both a drill type and a parent id are given, which lets a drill type be
     * set without a parent.
     */
    @Override
    public ValueMapList listOrganizationInfo(OrgQuery query) {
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


        // Only "orderPathSort" maps to a column here; the other sort keys used elsewhere are
        // ignored.
        selectBuilder.get().orderByDynamic()
                .mapping("ORDER_PATH", "orderPathSort");

        ValueMapList list = super.list(selectBuilder.build());

        return list;
    }

    /**
     * Lists the users on the committees of one org: committee rows are left-joined to committee
     * members by committeeId and to k_user by userId, filtered on ORG_ID.
     */
    @Override
    public ValueMapList getMemberListByOrgId(String orgId) {


        Map<String, Object> parmMap = ParamMap.create("orgId", orgId).toMap();

        //委员会
        BeanEntityDef comm = super.getEntityDef("PARTY_ORG_COMMITTEE"); // 委员会表
        BeanEntityDef commMember = super.getEntityDef("party_org_committee_member"); //委员会成员
        BeanEntityDef kuser = super.getEntityDef("k_user");//用户表

        SelectBuilder selectBuilder = new SelectBuilder(parmMap);
        // Only the k_user fields are bound, under the "kuser" alias, so each row describes one
        // user.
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

    //新增时设置 orderPath
    private void addsetOrderPath(Organization o) {
        // Builds the order path of a new org from the cached order number of each id in its data
        // path. For example, "/R/A/" with R at 1 and A at 3 gives "/000001/000003".
        if (o.getDataPath() != null) {
            StringBuffer orderPath = new StringBuffer();
            for (String orgId : o.getDataPath().split("/")) {
                if (orgId != null && !"".equalsIgnoreCase(orgId)) {
                    Integer orderNum = this.getOrderNum(orgId);//获取排序
                    // DecimalFormat("000000") pads to six digits, so 3 becomes "000003" and string
                    // order matches numeric order for values up to 999999.
                    String orderNumStr = new DecimalFormat("000000").format(orderNum);
                    // A zero order number is appended without a leading "/", while any other value
                    // gets one.
                    orderPath.append(orderNumStr.equals("000000") ? orderNumStr : "/" + orderNumStr);
                }
            }
            o.setOrderPath(orderPath.toString());
        }
    }

    //更新时更新其子集的 orderPath
    private void setOrderPath(Organization valueMap) {
        // Recomputes the order path of the given org and every descendant (CONTAIN includes the
        // org itself), writing only rows whose path changed. Segment i of a data path fills
        // order-path slot i - 1, which relies on each data path starting with "/".
        OrgQuery query = new OrgQuery();
        query.setParentId(valueMap.getOrgId());
        query.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());

        List<Organization> res = this.listOrganizationInfo(query).convertList(Organization::new);

        for (Organization organ : res) {
            if (organ.getDataPath() != null) {
                String[] dataPaths = organ.getDataPath().split("/");
                // The stored order path is padded with empty slots up to the number of data-path
                // segments, so that set(i - 1) never runs past the end of the list.
                List<String> orderPaths = new ArrayList<>(Arrays.asList(organ.getValueAsString("orderPath").split("/")));

                if (orderPaths.size() < dataPaths.length) {
                    int missing = dataPaths.length - orderPaths.size();
                    for (int i = 0; i < missing; i++) {
                        orderPaths.add("");
                    }
                }

                for (int i = 0; i < dataPaths.length; i++) {
                    if (dataPaths[i] != null && !"".equalsIgnoreCase(dataPaths[i].trim())) {
                        Integer orderNum = valueMap.getOrderNum();
                        // The bean's own number is used only for the segment that is this org and
                        // only when it is set, since during update the stored number is still the
                        // old one; every other ancestor's number comes from storage.
                        if (!valueMap.getOrgId().equalsIgnoreCase(dataPaths[i]) || orderNum == null || "".equalsIgnoreCase(orderNum.toString())) {
                            orderNum = this.getOrganization(dataPaths[i]).getOrderNum();
                        }
                        orderPaths.set(i - 1, new DecimalFormat("000000").format(orderNum));
                    }
                }
                // Trims the list to one slot per id. For example, "/R/A/" splits into three
                // segments, so two slots give "000001/000003".
                orderPaths = orderPaths.subList(0, dataPaths.length - 1);

                String newOrderPath = StringUtils.join(orderPaths, "/");
                // Rows whose order path is unchanged, ignoring case, are not written again.
                if (!newOrderPath.equalsIgnoreCase(organ.getOrderPath())) {
                    this.updateOrganOrderPath(organ.getOrgId(), newOrderPath);
                }
            }
        }
        // Removes the stale order path from the caller's bean so the caller's later write of the
        // whole bean does not overwrite the paths stored above.
        valueMap.remove("orderPath");
    }

    /**
     * Writes only the order path, using a bean that holds just the id and that one field, so no
     * other column of the row is sent.
     */
    private void updateOrganOrderPath(String orgId, String orderPath) {
        Organization temp = new Organization();
        temp.setOrgId(orgId);
        temp.put("orderPath", orderPath);
        super.update("k_organization", temp);
    }

    //获取排序
    private Integer getOrderNum(String orgId) {
        // Returns an org's order number from the cached map, loading it from storage and caching
        // it on a miss. It returns null when the org is missing or has no number.
        Map<String, Integer> orderNumMap = (Map<String, Integer>) cache.get(ORG_ORDER_NUM);
        if (orderNumMap == null) {
            orderNumMap = new HashMap<>();
            cache.put(ORG_ORDER_NUM, orderNumMap);
        }

        // Orgs without an order number are never cached, so every call for them hits the database
        // again.
        if (orderNumMap.get(orgId) == null) {
            Organization organization = this.getOrganization(orgId);
            if (organization != null && organization.getOrderNum() != null) {
                orderNumMap.put(orgId, organization.getOrderNum());
                cache.put(ORG_ORDER_NUM, orderNumMap);
                return organization.getOrderNum();
            }

        }

        return orderNumMap.get(orgId);
    }

    /**
     * Returns every organization whose data path contains treePath anywhere in it, not only as a
     * prefix, mapped to beans.
     */
    @Override
    public List<Organization> listAllOrganization(String treePath) {
        BeanEntityDef entityDef = super.getEntityDef("K_ORGANIZATION");
        Map<String, Object> params = ParamMap.create("dataPath", treePath).toMap();
        SelectBuilder builder = new SelectBuilder(entityDef, params);
        builder.where("DATA_PATH", ConditionType.CONTAINS, "dataPath");
        return super.listForBean(builder.build(), Organization::new);
    }

}
