package com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.User;

public interface UserInfoCollectionService {

    /**
     * Table code passed to add and update; it must match the entity name used by the list query.
     */
    String TABLE_CODE = "USER_INFO_COLLECTION";

    /**
     * 查询列表
     *
     * @param queryBean
     * @param page
     * @return
     */
    public ValueMapList listUserInfoCollection(ValueMap queryBean, Page page);


    /**
     * 获取信息采集批次下 信息采集状态
     *
     * @param orgId   组织ID
     * @param batchId 批次ID
     */
    public ValueMapList getStateByOrgIdBatchId(String orgId, String batchId,Integer deepness);


    /**
     * Returns null when the user has no record in the batch.
     */
    UserInfoCollection getUserInfoCollectionByUserIdBatchId(String userId, String batchId);

    /**
     * 个人确认时更新状态
     *
     * @param userId         党员userId
     * @param batchId        批次ID
     * @param confirmed
     */
    public void confirmState(String userId, String batchId, ConfirmStateEnum confirmed);

    /**
     * 更新用户和档案的信息采集状态
     * @param archive
     * @param targetConfirmState
     */
    public void updateConfirmState(UserInfoCollection archive, ConfirmStateEnum targetConfirmState) throws Exception;

    /**
     * 批量更新
     * @param queryBean
     * @param targetConfirmState
     * @throws Exception
     * @return
     */
    Integer updateConfirmStateBatch(ValueMap queryBean, ConfirmStateEnum targetConfirmState) throws Exception;

    /**
     * 保存基本信息同时更新档案状态
     */
    void updateAndconfirmState(User user,String batchId);
}
