/*
 * Implements the organization service on the DefaultService table helpers, building SQL with
 * SelectBuilder and UpdateBuilder against the k_organization entity. Each add or update first runs
 * preVerify for name, code and short-name clashes and returns its status code. A write that passes
 * then rebuilds the stored data path through OrgNamePathService. An update also pushes the data
 * paths of organizations under the updated one back into that service's cache, read through the
 * party-organization service. Deletes are gated by checks for child organizations, users and
 * posts, and the listing and tree methods share one filter set keyed by OrganizationQuery's names.
 */
package com.belvefen.kduck.module.organization.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.organization.service.OrgNamePathService;
import com.belvefen.kduck.module.organization.service.OrgUserService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationQuery;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class OrganizationServiceImpl extends DefaultService implements OrganizationService {
    /**
     * Consulted only by the delete check for users still attached to the organizations.
     */
    @Autowired
    private OrgUserService orgUserService;
    /**
     * Consulted only by the delete check for posts belonging to the organizations.
     */
    @Autowired
    private PositionService positionService;
    /**
     * Builds data paths from an id and parent id, and holds the path cache that updateOrganization
     * refreshes.
     */
    @Autowired
    private OrgNamePathService orgNamePathService;
    /**
     * The party-organization service, fully qualified because its simple name matches this
     * interface. It is used only to list organizations under an updated one.
     */
    @Autowired
    private com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService organizationService;

    @Override
    @Transactional
    public int addOrganization(Organization organization) {

        // orgId is passed as null, so any existing row with the same code is a clash; the name and
        // short-name checks still receive the bean's own id.
        int status = preVerify(organization,null);
        if(status == SUCCESS){
            organization.setCreateTime(new Date());
            // New rows start at order 0 before updateOrderNum is asked to place them.
            organization.setOrderNum(0);
            super.add(TABLE_ORGANIZATION, organization);

            // The path is built only after the insert, from the id the organization holds then. It
            // is saved by a second write through updateOrganization, which re-runs preVerify and
            // refreshes the path cache.
            String dataPath = orgNamePathService.buildDataPath(organization.getOrgId(), organization.getParentId());
            organization.setDataPath(dataPath);
            updateOrganization(organization.getOrgId(), organization);

            //更新orderNum
            updateOrderNum(organization.getOrgId(), null);
        }

        return status;
    }

    @Transactional
    @Override
    public int updateOrganization(Serializable id, Organization organization) {
        // The id argument replaces any orgId in the bean. Setting it before preVerify lets the
        // name and short-name checks exclude this same row.
        organization.setOrgId(id.toString());

        int status = preVerify(organization,id);
        if(status == SUCCESS){
            // A new path is built only when a parent id is supplied; otherwise no dataPath is set
            // on the bean here.
            if (organization.getParentId() != null) {
                String dataPath = orgNamePathService.buildDataPath(organization.getOrgId(), organization.getParentId());
                organization.setDataPath(dataPath);
            }

            super.update(TABLE_ORGANIZATION, organization);

            //重新获得数据path赋值缓存
            OrgQuery valueMap = new OrgQuery();
            // Lists organizations under this id with the CONTAIN drill type and stores each
            // returned data path in OrgNamePathService's cache. A null result skips the refresh.
            valueMap.setParentId(id.toString());
            valueMap.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
            ValueMapList valueMapList = organizationService.listOrganizationInfo(valueMap);
            if (valueMapList != null) {
                // Rows convert to the party-organization bean type, which is distinct from this
                // module's Organization.
                List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> organizations = valueMapList.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);
                for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization1 : organizations) {
                    orgNamePathService.addPathNameToCache(organization1.getOrgId(), organization1.getDataPath());
                }
            }
        }

        return status;
    }


    /**
     * 机构删除时判定，以下情况禁止删除
     * 1.存在下级机构
     * 2.存在用户
     * 3.岗位
     */
    @Override
    public int deleteOrganization(Serializable[] orgIds) {
        // Nothing is deleted unless every check passes; otherwise the first failing check's code
        // comes back unchanged.
        int state = deletePreCheck(orgIds);
        if(state == SUCCESS){
            super.delete(TABLE_ORGANIZATION, orgIds);
        }
        return state;
    }

    /**
     * 机构删除时判定，以下情况禁止删除
     * 1.存在下级机构
     * 2.存在用户
     * 3.岗位
     */
    private int deletePreCheck(Serializable[] orgIds) {

        // Checks run in the order children, users, posts and stop at the first hit, so an
        // organization with both children and users reports EXIST_SUB_ORG.
        boolean existSubOrg = existSubOrg(orgIds);
        if(existSubOrg){
            return EXIST_SUB_ORG;
        }

        boolean existOrgUser = orgUserService.existOrgUser(orgIds);
        if(existOrgUser){
            return EXIST_ORG_USER;
        }

        boolean existOrgPost = positionService.existOrgPost(orgIds);
        if(existOrgPost){
            return EXIST_ORG_POST;
        }

        return SUCCESS;
    }

    @Override
    public Organization getOrganization(Serializable orgId) {
        // orgId.toString() makes a null id throw NullPointerException, while an id with no row
        // yields null.
        ValueMap valueMap = super.get(TABLE_ORGANIZATION,orgId.toString());
        if(valueMap != null){
            return new Organization(valueMap);
        }
        return null;
    }

    @Override
    public List<Organization> listOrganization( Serializable parentId,OrganizationQuery query, Page page) {
        // Spring's isEmpty treats both null and the empty string as empty, so both are rejected.
        if(StringUtils.isEmpty(parentId)){
            throw new RuntimeException("上级机构主键不能为空");
        }
        // The parent id is written into the caller's query object, so it stays there after this
        // call and is overwritten on the next.
        query.put("parentId",parentId);
        // Drilling drops the direct-parent filter and matches rows whose DATA_PATH contains the
        // parent's path instead of rows with that PARENT_ID.
        if (query.getIsDrill()) {
            Organization organization = getOrganization(parentId);
            String dataPath = organization.getDataPath();
            query.put("dataPath", dataPath);
            query.remove("parentId");
        }
        // A drill type also drops the parent filter and runs after isDrill, so its dataPath
        // overrides one set there. CONTAIN matches the parent's path as is, and NOT_CONTAIN
        // appends "_" before the same match. Any other value adds no dataPath, leaving no parent
        // restriction unless isDrill set one.
        if (query.getDrillType()!=null) {
            Organization organization = getOrganization(parentId);
            String dataPath = organization.getDataPath();
            query.remove("parentId");
            if(query.getDrillType().intValue() == OrgQuery.DrillTypeEnum.CONTAIN.getValue()){
                query.put("dataPath", dataPath);
            }else if(query.getDrillType().intValue() == OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue()){
                query.put("dataPath", dataPath + "_");
            }

        }

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query);

        // Each condition reads its value from the query under the quoted key, so these names must
        // stay equal to the keys OrganizationQuery writes.
        selectBuilder.where()
                .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("ORG_ID",ConditionBuilder.ConditionType.IN,"orgIds")
                .and("ORG_NAME",ConditionBuilder.ConditionType.CONTAINS,"orgName")
                .and("ORG_CODE",ConditionBuilder.ConditionType.EQUALS,"orgCode")
                .and("SHORT_NAME",ConditionBuilder.ConditionType.CONTAINS,"shortName")
                .and("DATA_PATH", ConditionBuilder.ConditionType.CONTAINS,"dataPath")
                .and("ORG_TYPE",ConditionBuilder.ConditionType.EQUALS,"orgType")
                .and("ORG_NATURE",ConditionBuilder.ConditionType.EQUALS,"orgNature");
        // Rows sort by ORDER_NUM ascending, and equal orders put the newest CREATE_TIME first.
        selectBuilder.orderBy()
                .asc("ORDER_NUM")
                .desc("CREATE_TIME");

        // The tree methods call this with a null page.
        ValueMapList list = super.list(selectBuilder.build(),page);
        List<Organization> orgList = list.stream().map(p -> new Organization(p)).collect(Collectors.toList());
        return orgList;
    }

    @Override
    public List<Organization> listOrganizationByTreeData(Serializable parentId,
                                                         OrganizationQuery query, Page page, String... attrNames) {
        // Same flow as listOrganization, except that drillType is not consulted here.
        if(StringUtils.isEmpty(parentId)){
            throw new RuntimeException("上级机构主键不能为空");
        }
        query.put("parentId",parentId);
        if (query.getIsDrill()) {
            Organization organization = getOrganization(parentId);
            String dataPath = organization.getDataPath();
            query.put("dataPath", dataPath);
            query.remove("parentId");
        }

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);
        // Only the columns BeanDefUtils.includeField picks from the entity's field list for
        // attrNames are bound into the select.
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, query).bindFields("", BeanDefUtils.includeField(entityDef.getFieldList(), attrNames));

        selectBuilder.where()
                .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("ORG_ID",ConditionBuilder.ConditionType.IN,"orgIds")
                .and("ORG_NAME",ConditionBuilder.ConditionType.CONTAINS,"orgName")
                .and("ORG_CODE",ConditionBuilder.ConditionType.EQUALS,"orgCode")
                .and("SHORT_NAME",ConditionBuilder.ConditionType.CONTAINS,"shortName")
                .and("DATA_PATH", ConditionBuilder.ConditionType.CONTAINS,"dataPath")
                .and("ORG_TYPE",ConditionBuilder.ConditionType.EQUALS,"orgType")
                .and("ORG_NATURE",ConditionBuilder.ConditionType.EQUALS,"orgNature");
        selectBuilder.orderBy()
                .asc("ORDER_NUM")
                .desc("CREATE_TIME");

        ValueMapList list = super.list(selectBuilder.build(),page);
        List<Organization> orgList = list.stream().map(p -> new Organization(p)).collect(Collectors.toList());
        return orgList;
    }

    @Override
    public List<TreeNodeUtils.Node<Organization>> treeOrganization(Serializable parentId, OrganizationQuery query) {
        // Loads with a null page and hands the list to TreeNodeUtils with accessors for the id,
        // the short name and the parent id.
        List<Organization> organizations = listOrganization(parentId,query,null);
        List<TreeNodeUtils.Node<Organization>> nodes = TreeNodeUtils.formatTreeNode(organizations, Organization::getOrgId, Organization::getShortName, Organization::getParentId);
        return nodes;
    }

    @Override
    public List<TreeNodeUtils.Node<Organization>> treeOrganizationByCache(String parentId, OrganizationQuery query, String... attrName) {
        // Reads through listOrganizationByTreeData, so drillType is ignored and only the attrName
        // columns are selected.
        List<Organization> organizations = listOrganizationByTreeData(parentId, query, null, attrName);
        List<TreeNodeUtils.Node<Organization>> nodes = TreeNodeUtils.formatTreeNode(organizations, Organization::getOrgId, Organization::getShortName, Organization::getParentId);
        return nodes;
    }

    @Override
    public List<TreeNodeUtils.Node<Organization>> treeOrganizations(Serializable[] parentIds, OrganizationQuery query) {
        // Results for all parents are concatenated before one tree build, with no removal of rows
        // returned for more than one parent. The shared query takes each parentId in turn.
        List<Organization> organizations = new ArrayList<>();
        for(Serializable parentId:parentIds){
            organizations.addAll(listOrganization(parentId, query,null));
        }
        List<TreeNodeUtils.Node<Organization>> nodes = TreeNodeUtils.formatTreeNode(organizations, Organization::getOrgId, Organization::getShortName, Organization::getParentId);
        return nodes;
    }

    @Override
    public Organization getOrganizationByCode(String orgCode) {

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);

        // Returns the first matching row, or null when none matches.
        Map valueMap = ParamMap.create("orgCode",orgCode)
                .toMap();

        SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);
        selectBuilder.where("ORG_CODE", ConditionBuilder.ConditionType.EQUALS,"orgCode");

        ValueMapList list = super.list(selectBuilder.build());
        if(list != null && !list.isEmpty()){
            return new Organization(list.get(0));
        }
        return null;
    }

    @Override
    public boolean existOrgName(String orgName, Serializable orgId) {

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);

        // orgId is the NOT_EQUALS value, so an update does not clash with its own row; the
        // interface documents a null orgId as applying no id filter.
        Map valueMap = ParamMap.create("orgName",orgName)
                .set("orgId",orgId)
                .toMap();

        SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);

        /**
         * 已存在且ID不等。。。
         */
        selectBuilder.where("ORG_NAME", ConditionBuilder.ConditionType.EQUALS,"orgName")
                     .and("ORG_ID", ConditionBuilder.ConditionType.NOT_EQUALS, "orgId");

        boolean exist = super.exist(selectBuilder.build());

        return exist;
    }

    @Override
    public boolean existShortName(Serializable parentId, String shortName, Serializable orgId) {

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);
        // The clash is limited to siblings: same PARENT_ID and SHORT_NAME, on a row other than
        // orgId.
        Map valueMap = ParamMap.create("parentId",parentId)
                .set("shortName",shortName)
                .set("orgId",orgId)
                .toMap();

        SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);
        selectBuilder.where("PARENT_ID", ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("SHORT_NAME",ConditionBuilder.ConditionType.EQUALS,"shortName")
                .and("ORG_ID", ConditionBuilder.ConditionType.NOT_EQUALS,"orgId");

        boolean exist = super.exist(selectBuilder.build());
        return exist;
    }

    @Override
    @Transactional
    public void updateOrder(String parentId,String id,Integer order) {

        // The shift runs first, then the write. Every sibling with ORDER_NUM at or above order
        // gets FieldIncrease on orderNum, then the moved row is set to order, overwriting any
        // shift it received. For siblings at 0, 1 and 2 with order 1, the rows at 1 and 2 move up
        // before id takes 1.
        Map valueMap = ParamMap.create("parentId",parentId)
                .set("order",order)
                .toMap();

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);
        UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});

        updateBuiler.where("PARENT_ID",ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("ORDER_NUM",ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"order");
        super.executeUpdate(updateBuiler.build());

        Map updateMap = ParamMap.create("orgId",id)
                .set("orderNum",order)
                .toMap();
        // Updates the row keyed by the orgId entry, writing only orderNum.
        super.update(TABLE_ORGANIZATION,"orgId",updateMap);
    }
    /**
     *当代码以new UpdateOrderUtils.OrderExecutor<Organization>命名时代表该类为匿名内部类
     */
    @Transactional
    @Override
    public void updateOrderNum(String sourceId,String targetId) {
        // Delegates the move to UpdateOrderUtils, which drives it through these callbacks for
        // reading objects, orders and parents and for writing the shift and the source's order.
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<Organization>() {
            @Override
            public Organization getObject(Serializable id) {
                return getOrganization(id);
            }

            @Override
            public Integer getOrder(Organization obj) {
                return (obj.getOrderNum());
            }

            @Override
            public String getParentId(Organization obj) {
                return obj.getParentId();
            }

            // Shifts the parent's children whose ORDER_NUM satisfies conditionType against order,
            // as updateOrder does with GREATER_OR_EQUALS; UpdateOrderUtils supplies the
            // comparison.
            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map valueMap = ParamMap.create("parentId",parentId)
                        .set("order",order)
                        .toMap();

                // getEntityDef, executeUpdate and update here are the enclosing service's methods,
                // reached from the anonymous class.
                BeanEntityDef entityDef = getEntityDef(TABLE_ORGANIZATION);
                UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                updateBuiler.where("PARENT_ID",ConditionBuilder.ConditionType.EQUALS,"parentId")
                        .and("ORDER_NUM",conditionType,"order");
                executeUpdate(updateBuiler.build());
            }

            public void updateSource(String sourceId, Integer orderNum) {
                // Writes the new order for the source organization alone.
                Map updateMap = ParamMap.create("orgId",sourceId)
                        .set("orderNum",orderNum)
                        .toMap();
                update(TABLE_ORGANIZATION,"orgId",updateMap);
            }
        });
    }

    /**
     * Runs the name, code and short-name checks in that order, each only when its field has text,
     * and returns the first clash's code or SUCCESS. A row found by code is a clash unless its id
     * equals the orgId argument, so with null any existing holder of the code is a clash.
     */
    public int preVerify(Organization organization,Serializable orgId){

        if(StringUtils.hasText(organization.getOrgName())){
            boolean b = existOrgName(organization.getOrgName(), organization.getOrgId());
            if(b){
                return EXIST_ORG_NAME;
            }
        }

        if(StringUtils.hasText(organization.getOrgCode())){
            Organization org = getOrganizationByCode(organization.getOrgCode());
            if(org != null && !org.getOrgId().equals(orgId)){
                return EXIST_ORG_CODE;
            }
        }

        // The short-name check needs both a short name and a parent id, since clashes are scoped
        // to siblings.
        if(StringUtils.hasText(organization.getShortName()) && StringUtils.hasText(organization.getParentId())){
            boolean b = existShortName(organization.getParentId(), organization.getShortName(), organization.getOrgId());
            if(b){
                return EXIST_ORG_SHORTNAME;
            }
        }

        return SUCCESS;
    }

    @Override
    public boolean existSubOrg(Serializable[] orgIds) {

        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);

        // True when any row's PARENT_ID is in orgIds, meaning at least one listed organization has
        // a child.
        Map valueMap = ParamMap.create("parentIds",orgIds).toMap();

        SelectBuilder builder = new SelectBuilder(entityDef, valueMap);

        builder.where("PARENT_ID", ConditionBuilder.ConditionType.IN, "parentIds");

        boolean exist = super.exist(builder.build());

        return exist;
    }

    @Override
    public List<Organization> listOrganization(String[] orgIds) {
        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);

        // Loads the organizations whose ORG_ID is in orgIds; no sort order is set.
        Map valueMap = ParamMap.create("orgIds",orgIds).toMap();

        SelectBuilder builder = new SelectBuilder(entityDef, valueMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.IN, "orgIds");

        ValueMapList list = super.list(builder.build());

        List<Organization> orgList = list.stream().map(p -> new Organization(p)).collect(Collectors.toList());
        return orgList;
    }

    @Override
    public List<Organization> listOrganization() {
        BeanEntityDef entityDef = super.getEntityDef(TABLE_ORGANIZATION);

        // Null parameters and no where call, so every row in the table is read.
        SelectBuilder builder = new SelectBuilder(entityDef, null);

        ValueMapList list = super.list(builder.build());

        List<Organization> orgList = list.stream().map(p -> new Organization(p)).collect(Collectors.toList());
        return orgList;
    }
}
