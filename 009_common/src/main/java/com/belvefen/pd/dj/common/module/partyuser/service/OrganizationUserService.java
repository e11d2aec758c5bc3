package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.util.List;

/**
 * description: 党组织人员关联表 服务接口层
 */

public interface OrganizationUserService {

    /**
     * Table code for the organization/user link; it must match the registered entity definition.
     */
    String TABLE_CODE = "K_ORGANIZATION_USER";

    /***
     * 带条件查询
     * @param orgUserQuery
     * @param page
     * @return
     */
    ValueMapList listOrganizationUser(OrgUserQuery orgUserQuery, Page page);

    /***
     * 根据人员id和用户类型  查询当前用户的所有组织（数组）
     * @param userId
     * @param userType
     * @return
     */
    ValueMap getUseInfoByCollection(String userId, Integer userType);

    /**
     * Counterpart to getUseInfoByCollection, taking a map of the same shape back.
     */
    public void updateUseInfoByCollection(ValueMap valueMap);

    /***
     * 更直党员或非党员所在的组织
     * @param organizationUser
     * @param organization
     * @return void
     */
    void move(OrganizationUser organizationUser, Organization organization);

    /***
     * 删除
     * @param orgUserId
     * @return void
     */
    void deleteGroupInfo(String orgUserId);

    /**
     * 根据org_id查所在人员
     *
     * @param orgId
     * @return
     */
    public List<User> listOrganizationUserByOrgId(String orgId);

    /***
     * 组装多个党内职务字段
     * @param valueMapList
     */
    void buildPartyDuty(ValueMapList valueMapList);

    /**
     * 根据id 查询顺序号
     *
     * @param orgUserId
     * @return
     */
    Integer getOrderNum(String orgUserId);

    /** The users whose party duties (by their dictionary names) contain the duty name, with those duties. */
    ValueMapList buildPartyDuty(ValueMapList organizationUserList, String valueMapField);
}
