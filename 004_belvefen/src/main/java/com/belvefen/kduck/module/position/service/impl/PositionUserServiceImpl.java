/*
 * Manages the assignment of users to positions, stored as rows of k_position_user. It adds single
 * or batch rows, fills or clears the user on an existing row, edits office name and type, deletes
 * rows, and keeps a per-position orderNum. Single-row add and edit paths return 5 when the office
 * name is already used in the position's organization and 1 on success, while the batch path
 * throws instead. Reordering increments orderNum on the rows at or after a slot and then writes
 * the moved row into that slot, either directly or through UpdateOrderUtils callbacks. Query
 * methods join positions, position users, organizations and the v_user_org_account view, and two
 * methods read from CrccOrgUserService using composite position ids of the form
 * provider_org_position.
 */
package com.belvefen.kduck.module.position.service.impl;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.organization.service.OrgNamePathService;
import com.belvefen.kduck.module.organization.service.OrgUserService;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountService;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.position.service.PositionUser;
import com.belvefen.kduck.module.position.service.PositionUserParam;
import com.belvefen.kduck.module.position.service.PositionUserQuery;
import com.belvefen.kduck.module.position.service.PositionUserService;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Spring-managed service whose table access goes through the inherited DefaultService methods,
 * addressed by entity names such as "k_position", "k_position_user" and "k_organization".
 */
@Service
public class PositionUserServiceImpl extends DefaultService implements PositionUserService {

    /**
     * positionService resolves a position and its orgId, which the organization-scoped checks and
     * queries below depend on.
     */
    @Autowired
    private PositionService positionService;
    @Autowired
    private OrgUserService orgUserService;
    @Autowired
    private OrgNamePathService orgNamePathService;
    @Autowired
    private OrgUserAccountService orgUserAccountService;

    @Autowired
    private UserService userService;

    /**
     * Source of positions, users and position organizations keyed by a provider id;
     * listByPositionIds and getPositions read from it instead of the local tables.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Override
    @Transactional
    public int addPositionUser(String positionId, String userId, String userName, String officeName, String officeType,String createUserId) {
        // A non-1 status is returned as is and no row is inserted; 5 means the office name already
        // exists in the position's organization.
        Integer status = verfiyPositionUser(positionId, userId, officeType, officeName);
        if(status != 1){
            return status;
        }
        PositionUser positionUser = new PositionUser();
        positionUser.setPositionId(positionId);
        positionUser.setUserId(userId);
        positionUser.setUserName(userName);
        positionUser.setOrderNum(0);
        positionUser.setOfficeName(officeName);
        positionUser.setOfficeType(officeType);
        positionUser.setCreateUserId(createUserId);
        super.add("k_position_user", positionUser);
        // Shifts every row of this position with orderNum >= 0 up by one, which includes the new
        // row, then writes 0 back to the new row. Existing rows 0,1,2 plus the new 0 become 1,2,3
        // and the new row is then set to 0. The new row's generated key must be on the bean at
        // this point.
        updateOrder(positionId,positionUser.getPositionUserId(),0);
        return 1;
    }

    @Override
    @Transactional
    public void addBatchPostUser(String positionId, String createUserId, List<PositionUserParam> positionUserParams) {

        // Returning early on an empty list means batchAdd is never called and the last-element
        // index below is never read.
        if (positionUserParams.isEmpty()) return;

        int index = 0;
        List<PositionUser> positionUsers = new ArrayList<>();
        for (PositionUserParam param : positionUserParams) {
            // The boolean result is not used; a conflict is reported by a RuntimeException. That
            // exception is thrown before batchAdd, so no row of the batch is inserted.
            validPositionUser(positionId, param.getUserId(),param.getOfficeType(), param.getOfficeName());
            PositionUser positionUser = new PositionUser();
            positionUser.setPositionId(positionId);
            positionUser.setUserId(param.getUserId());
            positionUser.setUserName(param.getUserName());
            // Post-increment gives the rows orderNum 0, 1, 2 and so on, in list order.
            positionUser.setOrderNum(index++);
            positionUser.setOfficeName(param.getOfficeName());
            positionUser.setOfficeType(param.getOfficeType());
            positionUser.setCreateUserId(createUserId);
            positionUsers.add(positionUser);
        }
       Serializable[] serializables = super.batchAdd("k_position_user", positionUsers);
       // Passes the key of the last inserted row as the source and null as the target to the
       // two-argument updateOrder, which hands both to UpdateOrderUtils with the callbacks defined
       // below.
       updateOrder(serializables[serializables.length - 1 ].toString(),null);
    }

    /**
     * Loads every existing assignment of userId, across all positions, with its position and
     * organization. It throws when the user is already in positionId, or when officeType is "1"
     * and the user has any assignment at all. A blank userId skips the lookup. If nothing throws,
     * it returns true.
     */
    private boolean validPositionUser(String positionId, String userId,String officeType, String officeName) {
        if(!StringUtils.hasText(userId)){
            return true;
        }

        BeanEntityDef positionDef = super.getEntityDef("k_position");
        BeanEntityDef positionUserDef = super.getEntityDef("k_position_user");
        BeanEntityDef organizationDef = super.getEntityDef("k_organization");

        // The key "userId" is the name that the where condition below refers to.
        Map<String, Object> paramMap = ParamMap.create("userId", userId).toMap();

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // Only the listed fields are selected per alias; they are the values read back in the loop
        // for the checks and messages.
        selectBuilder.bindFields("pu",BeanDefUtils.includeField(positionUserDef.getFieldList(),new String[]{"officeName","officeType","userName"}))
                .bindFields("p",BeanDefUtils.includeField(positionDef.getFieldList(),new String[]{"positionId","positionName","positionType"}))
                .bindFields("o",BeanDefUtils.includeField(organizationDef.getFieldList(),new String[]{"orgId","orgName","dataPath"}));

        // Left joins keep assignment rows whose position or organization row is missing; such rows
        // give null names in the messages.
        selectBuilder.from("pu", positionUserDef)
                .leftJoinOn("p", positionDef, "positionId")
                .leftJoinOn("o", organizationDef, "orgId")
                .where()
                .and("pu.user_id", ConditionBuilder.ConditionType.EQUALS, "userId");


        ValueMapList valueMapList = super.list(selectBuilder.build());

        valueMapList.stream().forEach(valueMap -> {
            String vPositionId = valueMap.getValueAsString("positionId");
            String vUserName = valueMap.getValueAsString("userName");
            String vOfficeType = valueMap.getValueAsString("officeType");
            String vOrgName = valueMap.getValueAsString("orgName");
            String vPositionName = valueMap.getValueAsString("positionName");

            // positionId must be non-null here, since equals is called on it.
            if(positionId.equals(vPositionId)){
                throw new RuntimeException("用户 "+ vUserName + " 已经在该岗位下任职，请勿重复添加");
            }

             //如果添加的是主职，而该用户已在其他岗位任职，则不允许添加
            if("1".equals(officeType) ){
                // This fires on the first row found, so any existing assignment of the user blocks
                // a new "1" assignment, whatever type that existing row has.
                throw new RuntimeException("用户 "+ vUserName + " 已经在机构 "+ vOrgName
                        + " 的岗位 "+ vPositionName + " 下任主职，请移除后再添加");
            }
        });

        return true;
    }

    /**
     * Returns 5 only when userId is non-null, officeName has text, and that name is already used
     * by a row in the position's organization. Every other input returns 1, so a null userId or a
     * blank officeName skips the check.
     */
    private Integer verfiyPositionUser(String positionId, String userId, String officeType, String officeName) {
        if (userId != null) {
            if ("1".equals(officeType)) {
            }
            if (StringUtils.hasText(officeName)) {
                boolean existOfficeNameInOrg = existOfficeNameInOrg(positionId, officeName, null);
                if (existOfficeNameInOrg) {
                    return 5;
                }
            }
        }
        return 1;
    }

    /**
     * Creates a vacant row with null userId and userName; because userId is null,
     * verfiyPositionUser returns 1 and the office-name check is skipped.
     */
    public int addPositionUser(String positionId, String officeName, String officeType,String createUserId) {
        return addPositionUser(positionId, null, null, officeName, officeType,createUserId);
    }

    /**
     * 将用户添加到岗位人员关系表中
     *
     * @param positionUserId 岗位用户ID
     * @param userId         用户ID
     * @param userName       用户名称
     * @return 5 -> 岗位所在机构下已存在该职务名称 1 -> 加入岗位成功
     */
    @Override
    public int addUserToPosition(
            String positionUserId,
            String userId,
            String userName
    ) {
        // Loads the row to get its positionId and officeType; the row for positionUserId must
        // exist.
        ValueMap valueMap = super.get("k_position_user",positionUserId);
        PositionUser result = new PositionUser(valueMap);
        // officeName is passed as null, and StringUtils.hasText(null) is false, so this call
        // returns 1 and the method goes on to the update.
        Integer status = verfiyPositionUser(result.getPositionId(), userId, result.getOfficeType(), null);
        if(status != 1){
            return status;
        }


        PositionUser positionUser = new PositionUser();
        positionUser.setPositionUserId(positionUserId);

        positionUser.setUserId(userId);
        positionUser.setUserName(userName);
        super.update("k_position_user",positionUser);

        return 1;
    }


    @Override
    public int updateUserToPosition(
            String positionUserId,
            String userId,
            String userName,
            String officeName,
            String officeType
    ) {
        // Loads the full row so that positionId is known and all other columns go back unchanged
        // in the whole-bean update below.
        PositionUser positionUser = super.getForBean("k_position_user", positionUserId, PositionUser::new);
        // Passing this row's own id excludes it from the lookup, so keeping the same office name
        // does not count as a clash.
        boolean existOfficeNameInOrg = existOfficeNameInOrg(positionUser.getPositionId(), officeName, positionUserId);
        if (existOfficeNameInOrg) {
            return 5;
        }

        positionUser.setUserId(userId);
        positionUser.setUserName(userName);
        positionUser.setOfficeName(officeName);
        positionUser.setOfficeType(officeType);

        super.update("k_position_user",positionUser);

        return 1;
    }

    @Override
    public int deletePositionUser(String[] positionUserIds) {
        // Deletes by primary keys and returns 1 whatever the number of rows affected.
        super.delete("k_position_user", positionUserIds);
        return 1;
    }

    //判断该用户是否在该岗位下
    private boolean existInPosition(String positionId, String userId) {
        // True when a row exists with both the given positionId and userId; the two conditions are
        // ANDed.
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        Map<String, Object> paramMap = ParamMap.create().set("positionId", positionId).set("userId", userId).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, paramMap);
        selectBuilder.where()
                .and("POSITION_ID", ConditionBuilder.ConditionType.EQUALS, "positionId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId");
        return super.exist(selectBuilder.build());
    }

    //判断该用户是否在该岗位所属机构下
    private boolean existOrgUser(String positionId, String userId) {
        // A missing position throws a RuntimeException that includes the id; otherwise the
        // position's orgId and userId are passed, with 1, to orgUserService.existOrgUser.
        Position position = positionService.getPosition(positionId);
        if (position == null) {
            throw new RuntimeException("岗位信息不存在。岗位主键：" + positionId);
        }

        boolean exist = orgUserService.existOrgUser(position.getOrgId(), userId, 1);
        return exist;
    }

    // 判断该用户是否已经在任何岗位下任主职
    public boolean existPositionUserInOrg(String userId) {
        // Looks across all positions for a row of the user; unlike the other conditions,
        // OFFICE_TYPE is compared with "${1}" rather than with a key from paramMap.
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        Map<String, Object> paramMap = ParamMap.create().set("userId", userId).toMap();
        SelectBuilder builder = new SelectBuilder(entityDef, paramMap);
        builder.where()
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("OFFICE_TYPE", ConditionBuilder.ConditionType.EQUALS, "${1}");

        boolean exist = super.exist(builder.build());
        return exist;
    }

    //判断岗位所属机构下是否已存在该职务名称
    public boolean existOfficeNameInOrg(String positionId, String officeName, String positionUserId) {
        // The position must exist, since getOrgId is called on the result without a null check.
        Position position = positionService.getPosition(positionId);

        BeanEntityDef postUserEntity = super.getEntityDef("k_position_user");
        BeanEntityDef postEntity = super.getEntityDef("k_position");

        Map<String, Object> paramMap = ParamMap.create("orgId", position.getOrgId()).set("officeName", officeName).set("positionUserId", positionUserId).toMap();
        SelectBuilder builder = new SelectBuilder(paramMap);
        builder.bindFields("pu", postUserEntity.getFieldList());
        // The inner join to k_position spans every position of the same organization. For example,
        // if position B already has office name X and a row in position A of the same organization
        // is renamed to X, this returns true and the caller returns 5.
        builder.from("pu", postUserEntity).innerJoinOn("p", postEntity, "positionId").where()
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("OFFICE_NAME", ConditionBuilder.ConditionType.EQUALS, "officeName")
                .and("POSITION_USER_ID", ConditionBuilder.ConditionType.NOT_EQUALS, "positionUserId");
        return super.exist(builder.build());
    }

    //清空岗位用户的用户信息
    @Override
    public void clearPositonUser(String positionUserId) {
        // Explicitly puts null for userId and userName on the row, leaving its office name, office
        // type and orderNum as they are.
        Map<String, Object> paramMap = ParamMap.create().set("positionUserId", positionUserId).set("userId", null).set("userName", null).toMap();
        super.update("k_position_user", paramMap);
    }

    //更新数据顺序
    @Override
    @Transactional
    public void updateOrder(String parentId, String id, Integer order) {
        // parentId is a positionId. Every row of that position with ORDER_NUM >= order has
        // orderNum incremented, and then row id is set to order. With rows at 0,1,2 and id moved
        // to 1, the rows at 1 and 2 become 2 and 3, and then id is written as 1.
        Map valueMap = ParamMap.create("parentId", parentId).set("order", order).toMap();
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        UpdateBuilder builder = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
        builder.where("POSITION_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("ORDER_NUM", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "order");
        super.executeUpdate(builder.build());

        Map updateMap = ParamMap.create("positionUserId", id).set("orderNum", order).toMap();
        // The second argument names positionUserId as the key field that this map update matches
        // on.
        super.update("k_position_user", "positionUserId", updateMap);
    }

    public void updateOrder(String sourceId, String targetId) {

        // UpdateOrderUtils drives the move; these callbacks give it a row by id, the row's
        // orderNum, its positionId as parent, and the two writes.
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<PositionUser>() {
            @Override
            public PositionUser getObject(Serializable id) {
                return getForBean("k_position_user", id.toString(), PositionUser::new);
            }

            @Override
            public Integer getOrder(PositionUser obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(PositionUser obj) {
                return obj.getPositionId();
            }

            // The same shift as the three-argument updateOrder, except that the caller chooses the
            // comparison applied to ORDER_NUM.
            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map valueMap = ParamMap.create("parentId", parentId).set("order", order).toMap();
                BeanEntityDef entityDef = getEntityDef("k_position_user");
                UpdateBuilder builder = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                builder.where("POSITION_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                        .and("ORDER_NUM", conditionType, "order");
                executeUpdate(builder.build());
            }

            // Writes the final orderNum of the moved row, matched by positionUserId.
            public void updateSource(String sourceId, Integer orderNum) {
                Map updateMap = ParamMap.create("positionUserId", sourceId).set("orderNum", orderNum).toMap();
                update("k_position_user", "positionUserId", updateMap);
            }
        });
    }

    /**
     * 分页获取岗位用户列表
     */
    public List<PositionUser> listPositionUser(PositionUserQuery query, Page page) {
        BeanEntityDef positionEntity = super.getEntityDef("k_position");
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        BeanEntityDef orgUserEntity = super.getEntityDef("v_user_org_account");
        // orgUserType 1 is used in the andOn below, so the join to v_user_org_account only matches
        // account rows of that type.
        query.setValue("orgUserType", 1);
        SelectBuilder builder = new SelectBuilder(query);
        builder.bindFields("pu", entityDef.getFieldList());
        builder.bindFields("ou", BeanDefUtils.includeField(orgUserEntity.getFieldList(),new String[]{"orgId"}));

        // The query starts from k_position and left-joins the position users; the where conditions
        // on pu columns then filter by the position and by the text fields of the query.
        builder.from("p", positionEntity)
                .leftJoinOn("pu", entityDef, "positionId")
                .leftJoinOn("ou", orgUserEntity, "userId").andOn("ou.org_user_type",ConditionBuilder.ConditionType.EQUALS,"orgUserType")
                .where()
                .and("pu.POSITION_ID", ConditionBuilder.ConditionType.EQUALS, "positionId")
                .and("pu.OFFICE_NAME", ConditionBuilder.ConditionType.CONTAINS, "officeName")
                .and("pu.OFFICE_TYPE", ConditionBuilder.ConditionType.EQUALS, "officeType")
                .and("pu.USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "userName")
                .and("ou.ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("ou.ORG_NAME", ConditionBuilder.ConditionType.CONTAINS, "orgName")
                .orderBy().asc("pu.order_num").desc("pu.create_time");

        // Paged result, ordered by orderNum ascending and then by create_time newest first.
        List<PositionUser> list = super.listForBean(builder.build(), page, PositionUser::new);
        // Fills orgPathName from a cache keyed by orgId; nothing is set when the cache is null,
        // and an orgId missing from the cache gives null.
        Map<String, String> pathNameCache = orgNamePathService.getPathNameCache();
        if(pathNameCache != null){
            list.forEach(p -> p.setOrgPathName(pathNameCache.get(p.getOrgId())));
        }
        return list;
    }


    /**
     * Returns every assignment row of the user, across all positions, converted with convertList.
     */
    public List<PositionUser> listByUserId(String userId) {
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        Map<String, Object> paramMap = ParamMap.create().set("userId", userId).toMap();
        SelectBuilder builder = new SelectBuilder(entityDef, paramMap);
        builder.where("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId");

        ValueMapList list = super.list(builder.build());
        List<PositionUser> positionUsers = list.convertList(PositionUser.class);
        return positionUsers;
    }

    @Override
    public List<PositionUser> listByPositionIds(String[] positionIds) {
        List<PositionUser> positionUsers = new ArrayList<>();
        if (positionIds != null) {
            for (String positionId : positionIds) {
                // Only ids that split into exactly three parts on "_" are resolved; others are
                // skipped. For "a_b_c", "a" is the provider id, "c" is the position id passed to
                // the service, and "b" is not used.
                if (positionId.split("_").length == 3) {
                    String providerID = positionId.split("_")[0];
                    String positionID = positionId.split("_")[2];
                    List<UserInfo> userInfoList = crccOrgUserService.listPositionUser(providerID, positionID);
                    if (userInfoList != null) {
                        userInfoList.forEach(item -> {
                            PositionUser positionUser = new PositionUser();
                            positionUser.setUserId(String.valueOf(item.getId()));
                            positionUser.setUserName(item.getName());
                            // Each returned row carries the full composite id that was passed in,
                            // not only its last part.
                            positionUser.setPositionId(positionId);
                            positionUsers.add(positionUser);
                        });
                    }
                }
            }
        }
        return positionUsers;
    }

    @Override
    public List<Position> getPositions(String userId, String orgId) {
        List<Position> positions = new ArrayList<>();
        //人登录账号
        ValueMap user = userService.getUser(userId);
        // An unknown user gives an empty list.
        if (user != null) {
            //人所属单位providerId
            String providerId = user.getValueAsString("createUserName");
            // createUserName of the user record is used as the provider id for both service calls.
            List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId, userId);
            //通过增值岗位api  providerId + 岗位所属机构
            for (PositionInfo positionInfo : positionInfos) {
                OrgInfo positionOrg = crccOrgUserService.getPositionOrg(providerId, String.valueOf(positionInfo.getId()));
                // Builds the local id as providerId_orgId_positionId and skips positions with no
                // local record. Before the return, any position whose positionType is 1 has its
                // positionId replaced by its benchmarkId.
                Position position = positionService.getPosition(providerId + "_" + positionOrg.getId() + "_" + positionInfo.getId());
                if (position != null) {
                    positions.add(position);
                }
            }
            //岗位id统一替换
            positions.forEach(p -> p.setPositionId(p.getPositionType() == 1 ? p.getBenchmarkId(): p.getPositionId()));
        }

        return positions;
    }

    /**
     * The inner joins drop users with no assignment, and a user with several assignments gives one
     * Position per assignment. Each row holds the user's userId and all position fields.
     */
    public List<Position> listByUserIds(String[] userIds) {
        BeanEntityDef userDef = super.getEntityDef("k_user");
        BeanEntityDef positionUserDef = super.getEntityDef("k_position_user");
        BeanEntityDef positionDef = super.getEntityDef("k_position");
        Map<String, Object> map = ParamMap.create("userIds", userIds).toMap();

        SelectBuilder builder = new SelectBuilder(map);
        builder.bindFields("kUser", BeanDefUtils.includeField(userDef.getFieldList(), new String[]{"userId"}))
                .bindFields("position", positionDef.getFieldList());
        builder.from("kUser", userDef)
                .innerJoinOn("positionUser", positionUserDef, "userId")
                .innerJoinOn("position", positionDef, "positionId");
        builder.where("kUser.USER_ID", ConditionBuilder.ConditionType.IN, "userIds");

        ValueMapList list = super.list(builder.build());
        List<Position> result = list.stream().map(item -> new Position(item)).collect(Collectors.toList());

        return result;
    }

    @Override
    public int updateOfficeName(String positionUserId, String officeName) {
        // Same name check as updateUserToPosition, but only officeName is written, through a map
        // keyed by positionUserId.
        PositionUser positionUser = super.getForBean("k_position_user", positionUserId, PositionUser::new);
        boolean existOfficeNameInOrg = existOfficeNameInOrg(positionUser.getPositionId(), officeName, positionUserId);
        if (existOfficeNameInOrg) {
            return 5;
        }

        Map<String, Object> paramMap = ParamMap.create("positionUserId", positionUserId).set("officeName", officeName).toMap();
        super.update("k_position_user", paramMap);

        return 1;
    }

    @Override
    public List<OrgUserAccount> listOrgUserAccount(OrgUserAccountQuery paramMap, String positionId, Page page) {
        BeanEntityDef entityDef = super.getEntityDef("k_position_user");
        //获取所有岗位用户
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, ParamMap.create().set("positionId", positionId).toMap());
        selectBuilder.where().and("POSITION_ID", ConditionBuilder.ConditionType.EQUALS, "positionId");

        // Loads every assignment row of the position, both filled and vacant.
        List<PositionUser> positionUsers = super.listForBean(selectBuilder.build(), PositionUser::new);
        //去除已有的，不在参数中修改传入，通过岗位机构的员工信息带出避免员工信息获取权限控制
        if (!positionUsers.isEmpty()) {
            // Vacant rows have no userId and are left out; users already holding a row in this
            // position are excluded from the account list.
            String[] excludesUserIds = positionUsers.stream().filter(p -> StringUtils.hasText(p.getUserId())).map(PositionUser::getUserId).toArray(String[]::new);
            paramMap.setExcludeUserIds(excludesUserIds);
        }
        //是否为此岗位添加用户，只展示岗位机构用户
        if ("1".equals(paramMap.getValueAsString("forPostType"))) {
            // For forPostType "1", the list is limited to the position's own organization; the
            // position must exist here.
            Position position = positionService.getPosition(positionId);
            paramMap.setOrgId(position.getOrgId());// 只展示岗位机构用户
        }
        // orgUserType is always set to 1 before the query, replacing any value that the caller
        // supplied.
        paramMap.setOrgUserType(1);
        List<OrgUserAccount> userList = orgUserAccountService.listOrgUserAccount(paramMap, page);
        return userList;
    }
}
