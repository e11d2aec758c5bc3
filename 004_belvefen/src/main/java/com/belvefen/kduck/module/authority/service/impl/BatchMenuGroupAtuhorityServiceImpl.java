/*
 * Grants menu-group rules to many users and posts of one organization in a single transaction, and
 * refuses when any of them already holds a grant in that scope. The public addAuthorityBatch first
 * calls hasAuthority, which queries k_menu_group_authority once for the users and once for the
 * posts. Only when both queries come back empty does it run the private overload, first for users
 * and then for posts. Each run deletes the objects' grants through the injected AuthorityService
 * and batch-inserts one row per object and rule. Because the entry method is @Transactional, a
 * runtime exception in either run rolls back the whole batch.
 */
package com.belvefen.kduck.module.authority.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.authority.service.AuthorityRule;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.authority.service.BatchAtuhorityService;
import com.belvefen.kduck.module.menugroup.service.MenuGroupAuthority;
import com.belvefen.kduck.service.DefaultService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BatchMenuGroupAtuhorityServiceImpl extends DefaultService implements BatchAtuhorityService {
    /**
     * Raw type; this class calls only delete on it, so the type parameter plays no part here.
     */
    @Autowired
    private AuthorityService authorityService;


    /**
     * 为用户和岗位分别设置权限，已有授权的对象不允许批量授权
     * @param orgId 机构范围
     * @param userId 用户id
     * @param postId 岗位id
     */
    @Override
    @Transactional
    public void addAuthorityBatch(String orgId, String[] userId, String[] postId, AuthorityRule[] menuResRules) {
        // hasAuthority returns true only when neither the users nor the posts have a row in this
        // scope, so true is the go-ahead case.
        if(hasAuthority(orgId, userId,postId)){
            // Users are written before posts. A null or empty id array turns that run into a
            // no-op.
            addAuthorityBatch(AuthorityService.TYPE_USER,orgId,userId, menuResRules);
            addAuthorityBatch(AuthorityService.TYPE_POST,orgId,postId, menuResRules);
        }else {
            // Reached when at least one user or post already has a grant in orgId. Nothing has
            // been deleted or written at this point.
            throw new RuntimeException("不能对已授权的对象进行批量授权");
        }
    }

    /**
     * Replaces all grants of one object type for the given ids in three steps: check the type,
     * delete the existing rows, insert the new ones.
     */
    private void addAuthorityBatch(String objectType ,String orgId, String[] objectIds, AuthorityRule[] menuResRules){
        if(!typeInDefine(objectType)){
            throw new RuntimeException("对象类型不在定义范围内（角色：role，用户：user，岗位：post，基准岗位：benchmarkpost）");
        }
        // Returns before the delete, so a null or empty id array never touches the table.
        if(objectIds == null || objectIds.length==0){
            return;
        }
        //先删除批量操作对象的所有权限
        authorityService.delete(objectType,orgId,objectIds);

        // With null or empty rules the delete above has still run, which leaves the objects with
        // no grant at all.
        if(menuResRules != null && menuResRules.length > 0){
            //循环添加菜单组数确保每个授权对象分配到了所有的菜单组
            List<MenuGroupAuthority> authorities = new ArrayList<>();
            //循环添加
            for (String objectId : objectIds) {
                //循环菜单组数组
                for (AuthorityRule menuResRule : menuResRules) {
                    // Builds the cross product of ids and rules. For example, 3 user ids and 2
                    // rules give 6 rows, each carrying one rule's menu group and authority rule.
                    MenuGroupAuthority authority = new MenuGroupAuthority();
                    authority.setAuthorityRule(menuResRule.getAuthorityRule());
                    authority.setMenuGroupId(menuResRule.getMenuGroupId());
                    authority.setObjectId(objectId);
                    authority.setScopeOrgId(orgId);
                    authority.setObjectType(objectType);
                    authorities.add(authority);
                }
            }
            // One batch insert, made only after every row has been built.
            super.batchAdd(AuthorityService.TABLE_MENU_GROUP_AUTHORITY,authorities);
        }
    }

    /**
     * 批量授权时，判断是否需要实施授权（只允许新增授权）
     */
    @Override
    public boolean hasAuthority(String orgId, String[] userId, String[] postId) {
        List<MenuGroupAuthority> userAuths = listAuthority(AuthorityService.TYPE_USER,orgId,userId);
        List<MenuGroupAuthority> postAuths = listAuthority(AuthorityService.TYPE_POST,orgId,postId);
        return userAuths.isEmpty() && postAuths.isEmpty();
    }


    /**
     * Selects grants that match the object type and scope organization and whose object id is in
     * the array. A null or empty array returns an immutable empty list without a query, and
     * hasAuthority counts that as no grants.
     */
    public List<MenuGroupAuthority>  listAuthority(String objectType, String scopeOrgId, String[] objectId) {
        if(objectId != null && objectId.length >0){
            // 构建sql拼接器
            Map<String, Object> paramMap = ParamMap.create("objectType", objectType)
                    .set("objectId", objectId)
                    .set("scopeOrgId", scopeOrgId)
                    .toMap();

            SelectBuilder builder = new SelectBuilder(super.getEntityDef(AuthorityService.TABLE_MENU_GROUP_AUTHORITY), paramMap);
            builder.where("object_type", ConditionBuilder.ConditionType.EQUALS, "objectType")
                    .and("object_id", ConditionBuilder.ConditionType.IN, "objectId")
                    .and("scope_org_id", ConditionBuilder.ConditionType.EQUALS, "scopeOrgId");

            List<MenuGroupAuthority> menuGroupAuthorities = super.listForBean(builder.build(), MenuGroupAuthority::new);

            return menuGroupAuthorities;
        }else {
           return Collections.emptyList();
        }
    }



    /**
     * Accepts exactly the four TYPE_ strings of AuthorityService. The match is case-sensitive, so
     * "User" is rejected.
     */
    private boolean typeInDefine(String type){
        return type.equals(AuthorityService.TYPE_POST) || type.equals(AuthorityService.TYPE_ROLE) || type.equals(AuthorityService.TYPE_USER) || type.equals(AuthorityService.TYPE_BENCHMARK_POST);
    }


}
