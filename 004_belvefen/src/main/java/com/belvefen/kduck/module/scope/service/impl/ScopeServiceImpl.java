/*
 * Keeps the K_SCOPE table, which links an organization to managed users or positions of a given
 * ManagerType, and builds lists from it. The two add methods can first delete an organization's or
 * a manager's existing rows. They then check each org–manager pair with exist and batch-insert
 * only the pairs not yet stored. Queries bind named parameters into SelectBuilder conditions over
 * K_SCOPE and map each row into ScopeManager or ScopeOrgan. listScopeObjs merges an organization's
 * scoped users and its positions into ValueMaps shaped by convertToMap, adding an org path from
 * CrccOrgUserService where one can be found.
 */
package com.belvefen.kduck.module.scope.service.impl;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountService;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.scope.service.ManagerType;
import com.belvefen.kduck.module.scope.service.Scope;
import com.belvefen.kduck.module.scope.service.ScopeManager;
import com.belvefen.kduck.module.scope.service.ScopeOrgan;
import com.belvefen.kduck.module.scope.service.ScopeService;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.utils.BasicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring service bean whose table work goes through the DefaultService helpers batchAdd, delete,
 * executeUpdate, exist and list.
 */
@Service
public class ScopeServiceImpl extends DefaultService implements ScopeService {


    /**
     * Supplies account records for scoped users and the paged candidate query in
     * listOrgUserAccount.
     */
    @Autowired
    private OrgUserAccountService orgUserAccountService;

    /**
     * Supplies the positions of an organization for listPosition.
     */
    @Autowired
    private PositionService positionService;

    /**
     * Supplies user positions and organization paths, both looked up by a unit id plus a position
     * id.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    /**
     * Read only to get each user's createUserName, which listScopeUsers passes to
     * CrccOrgUserService as the unit id.
     */
    @Autowired
    private UserService userService;

    /**
     * 批量添加权限
     *
     * @param scopes 添加的数据
     */
    private void addBatchScope(Scope[] scopes){
        // An empty array is skipped so batchAdd is not called with nothing, which happens when
        // every requested pair already exists.
        if(scopes != null && scopes.length > 0){
            super.batchAdd("K_SCOPE", scopes);
        }
    }

    @Override
    public void addScopeByOrg(String orgId, String orgName, ScopeManager[] scopeManagers, ManagerType managerType, boolean isReplace){
        // Checked before the optional delete, so a null or empty id cannot reach the delete by
        // orgId.
        if(StringUtils.isEmpty(orgId)){
            throw new RuntimeException("机构主键不能为空");
        }
        // The delete matches on orgId alone, so rows of every manager type for this organization
        // are removed, not just those of managerType.
        if(isReplace){
            //执行删除
            deleteScopeByOrgId(new String[]{orgId});
        }
        if(scopeManagers != null && scopeManagers.length > 0) {
            //执行添加
            List<Scope> list = new ArrayList<>();
            for (ScopeManager scopeManager : scopeManagers) {
                // Each manager costs one exist query. Rows are written only after the loop, so a
                // managerId repeated in scopeManagers passes the check twice and is inserted
                // twice.
                if(!exist(orgId, scopeManager.getManagerId(), managerType)) {
                    Scope scope = new Scope();
                    scope.setOrgId(orgId);
                    scope.setOrgName(orgName);
                    scope.setManagerId(scopeManager.getManagerId());
                    scope.setManagerName(scopeManager.getManagerName());
                    // managerType must be non-null here, and exist also calls name() on it.
                    scope.setManagerType(managerType.name());
                    list.add(scope);
                }
            }
            addBatchScope(list.toArray(new Scope[0]));
        }
    }

    @Override
    public void addScopeByManager(String managerId, String managerName, ScopeOrgan[] scopeOrgans, ManagerType managerType, boolean isReplace) {
        // Validated before the optional delete by managerId.
        if(StringUtils.isEmpty(managerId)){
            throw new RuntimeException("管理对象主键不能为空");
        }
        // Replacing removes this manager's rows across all organizations and manager types, not
        // only the organizations passed in.
        if(isReplace){
            //执行删除
            deleteScopeByManageId(new String[]{managerId});
        }
        if(scopeOrgans != null && scopeOrgans.length > 0) {
            //执行添加
            List<Scope> list = new ArrayList<>();
            for (ScopeOrgan scopeOrg : scopeOrgans) {
                // Mirrors addScopeByOrg with the roles swapped: a fixed manager and one exist
                // check per organization.
                if(!exist(scopeOrg.getOrgId(), managerId, managerType)) {
                    Scope scope = new Scope();
                    scope.setOrgId(scopeOrg.getOrgId());
                    scope.setOrgName(scopeOrg.getOrgName());
                    scope.setManagerId(managerId);
                    scope.setManagerName(managerName);
                    scope.setManagerType(managerType.name());
                    list.add(scope);
                }
            }
            addBatchScope(list.toArray(new Scope[0]));
        }
    }

    /**
     * 删除权限
     * @param orgId 机构主键
     */
    private void deleteScopeByOrgId(String[] orgId){
        // Deletes every K_SCOPE row whose orgId is in the array.
        super.delete("K_SCOPE", "orgId", orgId);
    }

    /**
     * 删除权限
     * @param managerId 管理对象主键
     */
    private void deleteScopeByManageId(String[] managerId){
        // Deletes every K_SCOPE row whose managerId is in the array.
        super.delete("K_SCOPE", "managerId", managerId);
    }

    /**
     * 取消授权
     * @param orgIds 机构Id
     * @param managerIds 多个被管理对象Id
     */
    @Override
    public void deleteScope(String[] orgIds, String[] managerIds) {
        // Only managerIds is required. orgIds may be null or empty.
        if(managerIds == null || managerIds.length == 0){
            throw new RuntimeException("管理对象主键不能为空");
        }
        BeanEntityDef entityDef = new BeanEntityDef("K_SCOPE");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("orgIds", orgIds);
        paramMap.put("managerIds", managerIds);
        DeleteBuilder deleteBuilder = new DeleteBuilder(entityDef, paramMap);
        // Removes rows matching both sets, the cross product of orgIds and managerIds.
        deleteBuilder.where().and("ORG_ID", ConditionBuilder.ConditionType.IN, "orgIds")
                 .and("MANAGER_ID", ConditionBuilder.ConditionType.IN, "managerIds");
        super.executeUpdate(deleteBuilder.build());

        // Also removes the managers' rows in k_menu_group_authority, so their menu grants for the
        // scope are dropped together with the scope rows.
        if (managerIds != null && managerIds.length > 0) {
            String oids = null;
            if (orgIds != null && orgIds.length > 0) {
                // Only the first organization id is used. For orgIds {"A","B"}, only rows with
                // scope_org_id "A" are deleted from the menu table.
                oids = orgIds[0];
            }
            Map<String, Object> paramMapTwo = ParamMap.create("objectType", null).set("scopeOrgId", oids).set("objectIds", managerIds).toMap();
            DeleteBuilder builder1 = new DeleteBuilder(super.getEntityDef("k_menu_group_authority"), paramMapTwo);
            builder1.where("object_id", ConditionBuilder.ConditionType.IN, "objectIds")
                    .and("object_type", ConditionBuilder.ConditionType.EQUALS, "objectType")
                    .and("scope_org_id", ConditionBuilder.ConditionType.EQUALS, "scopeOrgId");
            super.executeUpdate(builder1.build());
        }
    }

    @Override
    public boolean exist(String orgId, String managerId, ManagerType managerType){
        BeanEntityDef entityDef = new BeanEntityDef("K_SCOPE");
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("managerId", managerId);
        map.put("managerType", managerType.name());
        SelectBuilder builder = new SelectBuilder(entityDef, map);
        builder.where().and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("MANAGER_ID", ConditionBuilder.ConditionType.EQUALS, "managerId")
                .and("MANAGER_TYPE", ConditionBuilder.ConditionType.EQUALS, "managerType");
        boolean exist = super.exist( builder.build());
        return exist;
    }

    /**
     * 查找被管理对象
     */
    @Override
    public List<ScopeManager> listManager(String orgId, ManagerType managerType,
                                         String managerName, Page page){

        // A null managerType becomes a null type parameter, not an exception.
        String type = managerType != null ? managerType.name() : null;
        Map<String,Object> param = ParamMap.create().set("type", type).set("orgId", orgId)
                .set("managerName", managerName).toMap();
        BeanEntityDef entityDef = new BeanEntityDef("K_SCOPE");
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,param );
        // Manager names match as a substring, and results come back paged and sorted by manager
        // name.
        selectBuilder.where()
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("MANAGER_TYPE", ConditionBuilder.ConditionType.EQUALS, "type")
                .and("MANAGER_NAME", ConditionBuilder.ConditionType.CONTAINS, "managerName")
                .orderBy().asc("MANAGER_NAME");
        ValueMapList list = super.list(selectBuilder.build(),page);
        List<ScopeManager> scopeManagerList = new ArrayList<>();
        for (ValueMap valueMap:list){
            ScopeManager scopeManager = new ScopeManager();
            // Values are read by property name ("managerId"), not by column name, so the row map
            // is keyed by the bean properties of K_SCOPE.
            scopeManager.setManagerId(valueMap.getValueAsString("managerId"));
            scopeManager.setManagerName(valueMap.getValueAsString("managerName"));
            scopeManager.setManagerType(valueMap.getValueAsString("managerType"));
            scopeManagerList.add(scopeManager);
        }
        return scopeManagerList;
    }

    /**
     * 查找机构
     */
    @Override
    public List<ScopeOrgan> listOrg(String managerId, String orgName, String managerType, Page page){
        BeanEntityDef entityDef = new BeanEntityDef("K_SCOPE");
        Map<String,Object> param = ParamMap.create().set("managerId", managerId).set("orgName", orgName)
                .set("managerType", managerType).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,param );
        // Organization names and manager type both use CONTAINS here, so the type is a substring
        // match, unlike the EQUALS used in listManager.
        selectBuilder.where()
                .and("MANAGER_ID", ConditionBuilder.ConditionType.EQUALS, "managerId")
                .and("ORG_NAME", ConditionBuilder.ConditionType.CONTAINS, "orgName")
                .and("MANAGER_TYPE", ConditionBuilder.ConditionType.CONTAINS, "managerType")
                .orderBy().asc("ORG_NAME");
        ValueMapList list = super.list(selectBuilder.build(),page);
        List<ScopeOrgan> scopeOrgList = new ArrayList<>();
        for (ValueMap valueMap:list){
            ScopeOrgan scopeOrgan = new ScopeOrgan();
            scopeOrgan.setOrgId(valueMap.getValueAsString("orgId"));
            scopeOrgan.setOrgName(valueMap.getValueAsString("orgName"));
            scopeOrgList.add(scopeOrgan);
        }
        return scopeOrgList;
    }

    /**
     * 根据用户id查找用户
     */
    public List<ScopeManager> listByOrgUser(String orgId, String[] userIds, ManagerType managerType){
        // managerType.name() needs a non-null type. userIds is passed as null by
        // listOrgUserAccount to fetch all user-type managers of the organization.
        Map<String,Object> param = ParamMap.create().set("type", managerType.name()).set("orgId", orgId)
               .set("managerId", userIds).toMap();
        BeanEntityDef entityDef = new BeanEntityDef("K_SCOPE");
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,param );
         selectBuilder.where().and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("MANAGER_TYPE", ConditionBuilder.ConditionType.EQUALS, "type")
                .and("MANAGER_ID", ConditionBuilder.ConditionType.IN, "managerId");
        // No Page argument is passed, so this query is not paged.
        ValueMapList list = super.list(selectBuilder.build());
        List<ScopeManager> scopeManagerList = new ArrayList<>();
        for (ValueMap valueMap:list){
            ScopeManager scopeManager = new ScopeManager();
            scopeManager.setManagerId(valueMap.getValueAsString("managerId"));
            scopeManager.setManagerName(valueMap.getValueAsString("managerName"));
            scopeManager.setManagerType(valueMap.getValueAsString("managerType"));
            scopeManagerList.add(scopeManager);
        }
        return scopeManagerList;
    }

    @Override
    public ValueMapList listScopeObjs(String orgId) {
        // Users come first in the result, then positions.
        ValueMapList valueMaps = new ValueMapList();
        List<ValueMap> userMaps = listScopeUsers(orgId);
        List<ValueMap> postMaps = listPosition(orgId);
        valueMaps.addAll(userMaps);
        valueMaps.addAll(postMaps);
        return valueMaps;
    }
    public List<ValueMap> listScopeUsers(String orgId){
        Map<String,Object> param = ParamMap.create().set("type", ManagerType.user.name()).set("orgId", orgId)
                .set("orgUserType",1).toMap();
        BeanEntityDef scopeEntity = new BeanEntityDef("K_SCOPE");
        SelectBuilder selectBuilder = new SelectBuilder(scopeEntity,param );
        // Selects the user-type scope rows of the organization. Their managerIds are the user ids
        // to look up.
        selectBuilder.where().and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("MANAGER_TYPE", ConditionBuilder.ConditionType.EQUALS, "type");
        List<Scope> scopes = super.listForBean(selectBuilder.build(), Scope::new);
        // Returning early avoids calling the account service with an empty id array.
        if (scopes.isEmpty()) return new ArrayList<>();
        String[] userIds = scopes.stream().map(Scope::getManagerId)
                .toArray(String[]::new);
        // Looks up accounts by user id only. The query object and other filters are passed as
        // null.
        List<OrgUserAccount> orgUserAccounts = orgUserAccountService.listOrgUserAccount(null, userIds, null, null, null, null);
        List<ValueMap> valueMaps = orgUserAccounts.stream().map(this::convertToMap).collect(Collectors.toList());
        for (ValueMap valueMap : valueMaps) {
            // The "id" key holds the user id, because convertToMap fills it from
            // OrgUserAccount.getUserId.
            String userId = String.valueOf(valueMap.get("id"));
            // The user's createUserName value serves as the unit id for the CRCC lookups. getUser
            // must return a map for each id, or get would fail on null.
            String secondUnitId = String.valueOf(userService.getUser(userId).get("createUserName"));
            List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(secondUnitId, userId);
            if (positionInfos != null && !positionInfos.isEmpty()) {
                // Only the first listed position decides the org path. A user with no positions
                // gets no "orgPath" key at all.
                String positionId = String.valueOf(positionInfos.get(0).getId());
                List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(secondUnitId,positionId);
                valueMap.put("orgPath", BasicUtils.getOrgPath(orgPath));
            }
        }
        return valueMaps;
    }

    public List<ValueMap> listPosition(String orgId){
        // Loads the positions of this one organization, not of its sub-organizations unless
        // listByOrgIds includes them.
        List<Position> positions = positionService.listByOrgIds(new String[]{orgId});
        List<ValueMap> valueMaps = positions.stream().map(this::convertToMap).collect(Collectors.toList());
        for (ValueMap position : valueMaps) {
            // The position id must split on "_" into exactly three parts. The first is the unit id
            // and the third the position id, and the middle part is ignored. For "U1_X_P9",
            // getOrgPath("U1","P9") is called. Other shapes get no "orgPath".
            String[] s = String.valueOf(position.get("id")).split("_");
            if(s.length == 3){
                List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(s[0], s[2]);
                position.put("orgPath", BasicUtils.getOrgPath(orgPath));
            }
        }
        return valueMaps;
    }

    /**
     * Builds one map shape for both positions and user accounts, so the merged list in
     * listScopeObjs has the same keys. Users keep positionType 0. Positions leave orgName and
     * accountState null. Any other object yields null values except positionType 0.
     */
    public ValueMap convertToMap(Object obj) {
        String id = null;
        String name = null;
        String orgName = null;
        Integer accountState = null;
        String objType = null;
        Integer positionType = 0;
        if (obj instanceof Position) {
            id = ((Position) obj).getPositionId();
            name = ((Position) obj).getPositionName();
            // A null positionType from a Position replaces the default 0 with null.
            positionType = ((Position) obj).getPositionType();
            objType = ManagerType.post.name();
        } else if (obj instanceof OrgUserAccount) {
            id = ((OrgUserAccount) obj).getUserId();
            name = ((OrgUserAccount) obj).getUserName();
            orgName = ((OrgUserAccount) obj).getOrgName();
            accountState = ((OrgUserAccount) obj).getAccountState();
            objType = ManagerType.user.name();
        }
        ValueMap valueMap = new ValueMap();
        valueMap.put("id", id);
        valueMap.put("name", name);
        valueMap.put("orgName", orgName);
        valueMap.put("accountState", accountState);
        valueMap.put("type", objType);
        valueMap.put("positionType",positionType);
        return valueMap;
    }

    /**
     * 查询机构范围内未被添加的用户
     */
    @Override
    public List<OrgUserAccount> listOrgUserAccount(OrgUserAccountQuery query, String organizationId, Page page) {
        // Users already scoped to this organization are collected so that the account query can
        // exclude them.
        List<ScopeManager> scopeManagers = listByOrgUser(organizationId, null, ManagerType.user);
        String[] excludeUserIds = scopeManagers.stream().map(ScopeManager::getManagerId)
                .toArray(String[]::new);
        // Writes into the caller's query object, so query must be non-null and its exclude list
        // and orgUserType are overwritten.
        query.setExcludeUserIds(excludeUserIds);
        query.setOrgUserType(1);
        // Paged by the given Page. The listed accounts are those the query finds minus the
        // excluded ids.
        List<OrgUserAccount> orgUserAccounts = orgUserAccountService.listOrgUserAccount(query, page);
        return orgUserAccounts;
    }


}
