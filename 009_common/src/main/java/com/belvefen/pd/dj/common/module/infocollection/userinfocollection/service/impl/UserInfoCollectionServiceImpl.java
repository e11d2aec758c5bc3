/*
 * Lists, counts and updates the user info collection records of one collection batch.
 * listUserInfoCollection builds rows in one of two ways: from stored records alone once the batch
 * has ended or been force-confirmed, or otherwise from the live membership of an organization
 * merged with those records. getStateByOrgIdBatchId and updateConfirmStateBatch both work on its
 * output. confirmState creates a missing record and then delegates to updateConfirmState, which
 * checks the transition, stamps the user and date, writes to USER_INFO_COLLECTION and archives the
 * record. Methods marked @Transactional roll back on any Exception.
 */
package com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.constant.InfoForceConfirm;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.query.UserInfoCollectionQuery;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollectionService;
import com.belvefen.pd.dj.common.module.infocollection.util.SearchUtil;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserInfoCollectionServiceImpl extends DefaultService implements UserInfoCollectionService {


    @Autowired
    private OrganizationUserService organizationUserService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private UserArchiveService userArchiveService;
    @Autowired
    private UserService userService;

    @Override
    public ValueMapList listUserInfoCollection(ValueMap parameterMap, Page page) {

        // orgId, batchId and deepness are read from the caller's map. The organization and batch
        // lookups below are used without null checks, so both ids must resolve.
        String batchId = parameterMap.getValueAsString("batchId");
        Integer deepness = parameterMap.getValueAsInteger("deepness");

        String orgId =parameterMap.getValueAsString("orgId");
        // 需要返回的结果集
        ValueMapList resultList = new ValueMapList();
        //获取组织
        Organization organization = organizationService.getOrganization(orgId);

        // This writes into the caller's map, the same map SearchUtil.searchPage receives at the
        // end.
        parameterMap.put("searchDataPath", organization.getDataPath());

        // 获取信息采集批次
        ValueMap valueMap = super.get("INFO_COLLECTION_BATCH", batchId);
        InfoCollectionBatch infoCollectionBatch = valueMap.convert(InfoCollectionBatch.class);
        Date date = new Date();

        //获取所有存档的用户信息
        ValueMapList userArchiveList = userArchiveService.listUserArchiveByBatchId(infoCollectionBatch.getBatchId());

        // The snapshot branch runs when the current time is past the batch end date or the batch
        // is force-confirmed. It lists the batch's stored records instead of current members, so
        // users who joined later do not appear.
        if (date.after(infoCollectionBatch.getEndDate()) || infoCollectionBatch.getUserForceConfirm() == InfoForceConfirm.FOURCE_CONFIRMED.getValue()) {
            if (userArchiveList != null && userArchiveList.size() > 0) {
                for (ValueMap archive : userArchiveList) {
                    // A stored record is overlaid with the user's current data only when it lacks
                    // a userName or its state is not an archived state for this batch. Archived
                    // records keep their snapshot values.
                    if (archive.convert(User.class).getUserName() == null ||
                            !ConfirmStateEnum.isArchive(archive.convert(UserInfoCollection.class).getConfirmState(), infoCollectionBatch.getBatchId())) {
                        User kUser = (User) organizationUserService.getUseInfoByCollection(archive.convert(UserInfoCollection.class).getUserId(), null).convert(User.class);
                        if (kUser != null)
                            archive.putAll(kUser);
                    }

                    resultList.add(archive);
                }
            }
        } else {
            //查询党员用户
            OrgUserQuery orgUserQuery = new OrgUserQuery();
            orgUserQuery.setParentId(orgId);
            orgUserQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(), OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
            orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());

            // A deepness of 0 sets the CONTAIN drill type, and 1 keeps the query's default. Null
            // or any other value throws, so every caller, including the count and batch update
            // paths, must pass 0 or 1.
            if(deepness != null && deepness == 0){
                orgUserQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
            }else if(deepness != null && deepness == 1){

            }else{
                throw new RuntimeException("deepness can not be empty ");
            }
            // Records are indexed by userId so each member finds its record in one lookup. If two
            // records share a userId, the later one replaces the earlier.
            Map<String, UserInfoCollection> userArchiveMap = new HashMap<>(userArchiveList != null ? userArchiveList.size() : 0);

            if (userArchiveList != null && userArchiveList.size() > 0) {
                for (UserInfoCollection userInfoCollection : userArchiveList.convertList(UserInfoCollection.class)) {
                    userArchiveMap.put(userInfoCollection.getUserId(), userInfoCollection);
                }
            }
            List<ValueMap> userlist = organizationUserService.listOrganizationUser(orgUserQuery, null);

            if (userlist != null && userlist.size() > 0) {
                for (ValueMap user : userlist) {
                    ValueMap map = new ValueMap();
                    ValueMap userArchive =  userArchiveMap.get(user.convert(User.class).getUserId());
                    // For a member with a record, the row starts from the record and current user
                    // fields overwrite shared keys unless the record is archived. For a member
                    // without a record, the row is the user data with confirmState set to
                    // UNCONFIRMED and no record id.
                    if (userArchive != null) {
                        //已采集过 组基本信息 信息
                        map.putAll(userArchive);
                        //且不是已归档状态则已个人信息为准
                        if(!ConfirmStateEnum.isArchive(userArchive.convert(UserInfoCollection.class).getConfirmState(),batchId)){
                            map.putAll(user);
                        }
                    } else {
                        //未采集过用最新的个人基本信息
                        map.putAll(user);
                        map.put("confirmState", ConfirmStateEnum.UNCONFIRMED.getState());
                    }
                    resultList.add(map);
                }
            }
        }

        // The internal callers pass a null page here.
        resultList = SearchUtil.searchPage(page, parameterMap, resultList);
        return resultList;
    }

    /**
     * 获取信息采集批次下 信息采集状态
     *
     * @param orgId   组织ID
     * @param batchId 批次ID
     */
    @Override
    public ValueMapList getStateByOrgIdBatchId(String orgId, String batchId,Integer deepness) {

        // This reuses the full listing, with no page, so the counts cover every row the listing
        // returns.
        ValueMap parameterMap = new ValueMap();
        parameterMap.put("orgId", orgId);
        parameterMap.put("batchId", batchId);
        parameterMap.put("deepness",deepness);

        ValueMapList userlist = listUserInfoCollection(parameterMap, null);

        // Rows are tallied per confirm state, and a null state is counted under a null key. For
        // example, states [1, 1, 2] give {1: 2, 2: 1}.
        Map<Integer, Long> stateCountMap = new HashMap<>();

        if (userlist != null && userlist.size() > 0) {
            for (UserInfoCollection kUser : userlist.convertList(UserInfoCollection.class)) {

                Integer state = kUser.getConfirmState();
                Long count = stateCountMap.containsKey(state) ? stateCountMap.get(state) : 0L;
                stateCountMap.put(state, ++count);

            }
        }
        ValueMapList resultList = new ValueMapList();
        // getStateList must return a modifiable list, because counted states are removed from it.
        // Since state is an Integer, remove takes the Object overload and drops by value, not by
        // index. For example, with states [0, 1, 2, 3] and counts {1: 2, 2: 1}, the result is (1,
        // 2), (2, 1), (0, 0), (3, 0).
        List<Integer> stateList = ConfirmStateEnum.getStateList(batchId);

        for (Integer state : stateCountMap.keySet()) {
            ValueMap valueMap = new ValueMap();
            valueMap.put("confirmState", state);
            valueMap.put("count", stateCountMap.get(state));
            resultList.add(valueMap);
            stateList.remove(state);
        }
        for (Integer state : stateList) {
            ValueMap valueMap = new ValueMap();
            valueMap.put("confirmState", state);
            valueMap.put("count", 0);
            resultList.add(valueMap);
        }
        return resultList;
    }

    @Override
    public UserInfoCollection getUserInfoCollectionByUserIdBatchId(String userId, String batchId) {

        // This returns the first row matching both userId and batchId, or null when there is none.
        // With several matches, only the first row in list order is used.
        Map<String, Object> parameterMap = ParamMap.create("userId", userId).set("batchId", batchId).toMap();

        QuerySupport queryBean = this.getQuery(UserInfoCollectionQuery.class, parameterMap);

        ValueMapList list = super.list(queryBean);

        if (list != null && list.size() > 0) {
            return list.get(0).convert(UserInfoCollection.class);
        }
        return null;
    }

    /**
     * 个人确认时更新状态
     *
     * @param userId
     * @param batchId
     * @param confirmed
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void confirmState(String userId, String batchId, ConfirmStateEnum confirmed) {
        //已提交的数据
        UserInfoCollection userInfoCollection;

        ValueMap valueMap = new ValueMap();
        valueMap.put("userId", userId);
        valueMap.put("batchId", batchId);
        QuerySupport queryBean = this.getQuery(UserInfoCollectionQuery.class, valueMap);

        ValueMapList result = super.list(queryBean);

        // With no stored record, a new UNCONFIRMED one is inserted and stamped now, so the
        // transition below is checked starting from UNCONFIRMED.
        if (result != null && result.size() > 0) {
            userInfoCollection = result.get(0).convert(UserInfoCollection.class);
        } else {
            userInfoCollection = new UserInfoCollection();
            userInfoCollection.setUserId(userId);
            userInfoCollection.setBatchId(batchId);
            userInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
            userInfoCollection.setConfirmDate(new Date());
            super.add(TABLE_CODE, userInfoCollection);
        }

        // The checked exception is wrapped so this method keeps its unchecked signature. A
        // RuntimeException still triggers the rollback.
        try {
            this.updateConfirmState(userInfoCollection, confirmed);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 档案更新服务
     *
     * @param userInfoCollection
     * @param targetConfirmState
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateConfirmState(UserInfoCollection userInfoCollection, ConfirmStateEnum targetConfirmState) throws Exception {

        // The previous state is kept under "beforeState" in the same map, which then goes to both
        // update and archiveInfo.
        userInfoCollection.put("beforeState", userInfoCollection.getConfirmState());// 将更新数据前的状态保存在该集合中

        // checkState decides the stored state from the current state, the target and the batch, so
        // the saved state can differ from the target. The branch below still tests the target.
        ConfirmStateEnum confirmState = ConfirmStateEnum.checkState(userInfoCollection.getConfirmState(), targetConfirmState.getState(),userInfoCollection.getBatchId());

        String curUser = UserHodler.getUserName();
        Date date = new Date();
        userInfoCollection.setConfirmState(confirmState.getState());
        // A CONFIRMED target stamps the personal confirm user and date, and the three audit
        // targets stamp the upper user and date. Any other target throws before anything is
        // written.
        if (targetConfirmState.getState() == ConfirmStateEnum.CONFIRMED.getState()) {
            userInfoCollection.setConfirmDate(date);
            userInfoCollection.setConfirmUser(curUser);
        } else if (targetConfirmState.getState() == ConfirmStateEnum.AUDIT_SUCCESS.getState() ||
                targetConfirmState.getState() == ConfirmStateEnum.AUDIT_FAILED.getState() ||
                targetConfirmState.getState() == ConfirmStateEnum.AUDIT_FORCE.getState()) {
            userInfoCollection.setUpperConfirmUser(curUser);
            userInfoCollection.setUpperConfirmDate(date);
        }else{
            throw new Exception("状态异常");
        }
        // The record is updated before archiveInfo runs, and an exception from archiving rolls
        // both back.
        super.update(TABLE_CODE, userInfoCollection);

        //生成归档数据
        userArchiveService.archiveInfo(userInfoCollection);
    }

    /**
     * 档案更新服务（批量）
     *
     * @param queryBean
     * @param auditState
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer updateConfirmStateBatch(ValueMap queryBean, ConfirmStateEnum auditState) throws Exception {

        // Only the four targets that updateConfirmState handles are accepted, and this is checked
        // before anything is read or written.
        if (!auditState.equals(ConfirmStateEnum.CONFIRMED)
                && !auditState.equals(ConfirmStateEnum.AUDIT_SUCCESS)
                && !auditState.equals(ConfirmStateEnum.AUDIT_FAILED)
                && !auditState.equals(ConfirmStateEnum.AUDIT_FORCE)) {
            throw new Exception("状态异常");
        }
        // queryBean must carry orgId, batchId and deepness as the listing requires. The listing
        // runs before the batch is flagged below, so a first forced run lists from the live branch
        // unless the end date has passed.
        ValueMapList valueMaps = this.listUserInfoCollection(queryBean, null);
        Date date = new Date();

        // AUDIT_FORCE marks the batch force-confirmed with the current date and refuses a second
        // run. This happens before the empty check, so the batch is flagged even when no rows
        // exist.
        if (auditState.getState() == ConfirmStateEnum.AUDIT_FORCE.getState()) {
            ValueMap meetingVM = super.get("INFO_COLLECTION_BATCH", queryBean.getValueAsString("batchId"));
            InfoCollectionBatch infoCollectionBatch = meetingVM.convert(InfoCollectionBatch::new);
            if (infoCollectionBatch.getUserForceConfirm().equals(InfoForceConfirm.FOURCE_CONFIRMED.getValue())) {
                throw new Exception("不可重复批量强制归档!");
            }
            infoCollectionBatch.setUserForceConfirm(InfoForceConfirm.FOURCE_CONFIRMED.getValue());
            infoCollectionBatch.setUserForceConfirmDate(date);
            super.update("INFO_COLLECTION_BATCH", infoCollectionBatch);
        }

        if (valueMaps == null || valueMaps.size() <= 0) {
            return 0;
        }

        for (ValueMap valueMap : valueMaps) {
            UserInfoCollection userInfoCollection = valueMap.convert(UserInfoCollection::new);
            //生成一条采集信息
            if (userInfoCollection.getUserInfoCollectionId() == null || userInfoCollection.getUserInfoCollectionId().equals("")) {
                userInfoCollection.setBatchId(queryBean.getValueAsString("batchId"));
                userInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
                userInfoCollection.setConfirmDate(date);
                super.add(TABLE_CODE, userInfoCollection);
            }
            this.updateConfirmState(userInfoCollection, auditState);
        }
        // The return value is the number of listed rows, each of which was updated and possibly
        // inserted first.
        return valueMaps.size();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAndconfirmState(User user, String batchId) {
        // The orgId entry is dropped before the user is saved. The save and the confirmation share
        // one transaction, so a failed confirmation also undoes the user update.
        user.remove("orgId");
        userService.updateUser(user);
        confirmState(user.getUserId(),batchId,ConfirmStateEnum.CONFIRMED);
    }


}
