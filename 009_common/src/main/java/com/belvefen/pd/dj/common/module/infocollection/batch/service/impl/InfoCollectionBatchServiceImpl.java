/*
 * Implements listing, creation, editing with a change log, soft deletion and the end-of-period
 * completion job for collection batches, delegating storage to the generic DefaultService add,
 * get, update, delete and list calls. Editing reads the stored row first, so the log can record
 * the period before and after the edit. The completion job selects expired batches still waiting
 * on organisation or user confirmation. For each one it aligns the organisation and user
 * collection records with the current organisation tree, then flips the force-confirm flags so the
 * batch is not picked up again. Each write method runs in a Spring transaction that rolls back on
 * any exception.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.batch.query.InfoCollectionBatchQuery;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatchService;
import com.belvefen.pd.dj.common.module.infocollection.batchlog.service.IntoCollectionBatchLog;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.constant.InfoForceConfirm;
import com.belvefen.pd.dj.common.module.infocollection.constant.IsDeletedEnum;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchive;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchive;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollection;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InfoCollectionBatchServiceImpl extends DefaultService implements InfoCollectionBatchService {

    @Autowired
    private OrgArchiveService orgArchiveService;
    @Autowired
    private UserArchiveService userArchiveService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private OrganizationUserService organizationUserService;

    @Override
    public ValueMapList listInfoCollectionBatchByOrgId(ValueMap parameterMap, Page page) {
        String orgId = parameterMap.getValueAsString("orgId");
        Organization organization = organizationService.getOrganization(orgId);
        String dataPath= organization.getDataPath();
        // String.split keeps a leading empty element but drops trailing ones, so a path such as
        // /a/b/ yields an empty string followed by a and b.
        String[] orgIds = dataPath.split("/");
        parameterMap.put("orgIds",orgIds);
        parameterMap.remove("orgId");
        parameterMap.put("isDeleted", IsDeletedEnum.ACTIVE.getValue());
        QuerySupport queryBean = getQuery(InfoCollectionBatchQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(InfoCollectionBatch valueMap) {
        super.add(TABLE_CODE, valueMap);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(InfoCollectionBatch valueMap) {
        // The stored row must be read before super.update overwrites it; otherwise the log would
        // show the new period on both sides.
        InfoCollectionBatch oldInfoCollectionBatch = get(TABLE_CODE, valueMap.getBatchId()).convert(InfoCollectionBatch.class);
        super.update(TABLE_CODE, valueMap);
        // 修改批次时生成修改记录
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        IntoCollectionBatchLog log = new IntoCollectionBatchLog();
        log.setBatchId(valueMap.getBatchId());
        // The log's modification date comes from the incoming batch, so callers need to set
        // lastModifyDate before calling update.
        log.setModifyDate(valueMap.getLastModifyDate());
        log.setModifyUser(UserHodler.getUserName());
        // Each slot text is the start date, the character 至, then the end date, each formatted as
        // yyyy-MM-dd; the stored and the incoming batch both need start and end dates because all
        // four are formatted.
        log.setBeforeCollectionSlot(sdf.format(oldInfoCollectionBatch.getStartDate())+"至"+sdf.format(oldInfoCollectionBatch.getEndDate()));
        log.setAfterCollectionSlot(sdf.format(valueMap.getStartDate())+"至"+sdf.format(valueMap.getEndDate()));
        super.add("INTO_COLLECTION_BATCH_LOG",log);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteBatch(String[] ids) {
        // Null or empty ids leave everything untouched. Each row is soft-deleted by loading it,
        // flagging it DELETED and writing it back, and all rows share one lastModifyDate taken
        // before the loop.
        if (ids != null && ids.length > 0){
            Date date = new Date();
            for (String batchId :ids){
                InfoCollectionBatch infoCollectionBatch = super.get(InfoCollectionBatchService.TABLE_CODE, batchId)
                    .convert(InfoCollectionBatch::new);
                infoCollectionBatch.setIsDeleted(IsDeletedEnum.DELETED.getValue());
                infoCollectionBatch.setLastModifyDate(date);
                super.update(InfoCollectionBatchService.TABLE_CODE,infoCollectionBatch);
            }
        }

    }

    /**
     * 采集周期结束定时补充完整党组织党员的采集信息
     * @throws Exception
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void infoCollectionBatchEnd() throws Exception {
        // The cutoff is 23:59:59 of the current day, with milliseconds left as Calendar returned
        // them. When the job fires at midnight, any active batch whose end date lies before the
        // end of that new day is eligible.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        Date date =calendar.getTime();
        //查询完全确认时间小于当前时间，信息还未强制确认的信息采集批次 判断依据：组织结束采集时间小于当前时间
        Map<String, Object> paramMap = ParamMap.create("date",date).set("state",InfoForceConfirm.UNFORCE_CONFIRMED.getValue()).set("isDeleted",IsDeletedEnum.ACTIVE.getValue()).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef(TABLE_CODE),paramMap);
        // Conditions: end date before the cutoff, not deleted, and a group in which either the
        // organisation or the user flag is still UNFORCE_CONFIRMED; all three named parameters
        // come from paramMap.
        selectBuilder.where().and("END_DATE", ConditionBuilder.ConditionType.LESS,"date")
                .and("IS_DELETED", ConditionBuilder.ConditionType.EQUALS,"isDeleted")
                .groupBegin("ORG_FORCE_CONFIRM", ConditionBuilder.ConditionType.EQUALS,"state")
                .or("USER_FORCE_CONFIRM", ConditionBuilder.ConditionType.EQUALS,"state");
        ValueMapList list = super.list(selectBuilder.build());
        // Every batch is handled in turn inside this method's single transaction, so one failure
        // rolls back all batches processed in this run.
        if(list!=null && list.size()>0){
            for (InfoCollectionBatch infoCollectionBatch : list.convertList(InfoCollectionBatch.class)) {
                ValueMap valueMap = new ValueMap();
                valueMap.put("batchId",infoCollectionBatch.getBatchId());
                valueMap.put("orgId",infoCollectionBatch.getOrgId());
                valueMap.put("deepness",0);
                // 记录修改组织以及用户的数量
                int update = 0;
                // 修改组织的采集状况
                if(infoCollectionBatch.getOrgForceConfirm().equals(InfoForceConfirm.UNFORCE_CONFIRMED.getValue())){
                    // 查询归档列表中的组织信息
                    ValueMapList valueMapList = orgArchiveService.listOrgArchiveByBatchId(infoCollectionBatch.getBatchId());
                    // Keyed by orgId. The tree loop removes each matched entry, so what remains
                    // are archived organisations no longer in the batch's tree. Example: the
                    // archive holds A and B and the tree holds B and C, so C gets a new
                    // UNCONFIRMED record and A's archive and collection rows are deleted.
                    Map<String,ValueMap> orgMap = new HashMap<>();
                    if (valueMapList!=null && valueMapList.size()>0){
                        for (OrgInfoCollection org :  valueMapList.convertList(OrgInfoCollection.class)){
                            orgMap.put(org.getOrgId(),org);
                        }
                    }
                    // 根据批次中的组织id获取批次所属的所有组织
                    OrgQuery orgQuery = new OrgQuery();
                    // Lists organisations under the batch's organisation using the CONTAIN drill
                    // type, with a null page, so the result is not paged.
                    orgQuery.setParentId(infoCollectionBatch.getOrgId());
                    orgQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
                    ValueMapList organizations = organizationService.listOrganization(orgQuery,null);
                    if (organizations!=null && organizations.size()>0){
                        for (Organization organization : organizations.convertList(Organization.class)){
                            // An organisation already in the archive keeps its existing record;
                            // removing it from the map marks it as still in range.
                            if (orgMap.containsKey(organization.getOrgId())){
                                orgMap.remove(organization.getOrgId());
                                continue;
                            }
                            OrgInfoCollection orgInfoCollection = new OrgInfoCollection();
                            orgInfoCollection.setOrgId(organization.getOrgId());
                            orgInfoCollection.setBatchId(infoCollectionBatch.getBatchId());
                            orgInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
                            // New records take the current time as their confirm date, whereas the
                            // batch's force-confirm date uses the end-of-day cutoff.
                            orgInfoCollection.setConfirmDate(new Date());
                            this.add("ORG_INFO_COLLECTION",orgInfoCollection);
                        }
                    }
                    // Flipping the flag to UNFORCE_CONFIRMED_TIMEOUT takes the organisation side
                    // out of the job's selection on later runs.
                    infoCollectionBatch.setOrgForceConfirm(InfoForceConfirm.UNFORCE_CONFIRMED_TIMEOUT.getValue());
                    infoCollectionBatch.setOrgForceConfirmDate(date);
                    // 删除已不在组织范围内的归档与采集信息
                    if (orgMap.size()>0){
                        for (String orgId : orgMap.keySet()){
                            // The same archive row is read through two entity views to get both
                            // the archive id and the collection id; each delete runs only when its
                            // id is present.
                            String orgArchiveId = orgMap.get(orgId).convert(OrgArchive.class).getOrgArchiveId();
                            String orgInfoCollectionId = orgMap.get(orgId).convert(OrgInfoCollection.class).getOrgInfoCollectionId();
                            if (orgArchiveId!=null){
                                super.delete("ORG_ARCHIVE",new String[]{orgArchiveId});
                            }
                            if (orgInfoCollectionId!=null){
                                super.delete("ORG_INFO_COLLECTION",new String[]{orgInfoCollectionId});
                            }
                        }
                    }
                    update ++;
                }
                // Mirrors the organisation branch for users: only users in the active state under
                // the batch's organisation are compared with the archived user list.
                if(infoCollectionBatch.getUserForceConfirm().equals(InfoForceConfirm.UNFORCE_CONFIRMED.getValue())){
                    ValueMapList valueMapList = userArchiveService.listUserArchiveByBatchId(infoCollectionBatch.getBatchId());
                    Map<String,ValueMap> userMap = new HashMap<>();
                    if (valueMapList!=null && valueMapList.size()>0){
                        for (UserInfoCollection org :  valueMapList.convertList(UserInfoCollection.class)){
                            userMap.put(org.getUserId(),org);
                        }
                    }
                    OrgUserQuery orgUserQuery = new OrgUserQuery();
                    orgUserQuery.setParentId(infoCollectionBatch.getOrgId());
                    orgUserQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
                    orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
                    ValueMapList userlist = organizationUserService.listOrganizationUser(orgUserQuery,null);
                    if (userlist!=null && userlist.size()>0){
                        for (ValueMap user : userlist){
                            if (userMap.containsKey(user.convert(User::new).getUserId())){
                                userMap.remove(user.convert(User::new).getUserId());
                                continue;
                            }
                            UserInfoCollection userInfoCollection = new UserInfoCollection();
                            userInfoCollection.setUserId(user.convert(User::new).getUserId());
                            userInfoCollection.setBatchId(infoCollectionBatch.getBatchId());
                            userInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
                            userInfoCollection.setConfirmDate(new Date());
                            this.add("USER_INFO_COLLECTION",userInfoCollection);
                        }
                    }
                    infoCollectionBatch.setUserForceConfirm(InfoForceConfirm.UNFORCE_CONFIRMED_TIMEOUT.getValue());
                    infoCollectionBatch.setUserForceConfirmDate(date);
                    // 删除已不在用户范围内的归档与采集信息
                    if (userMap.size()>0){
                        // The remaining entries are users archived for the batch who no longer
                        // appear among the active users in range; their archive and collection
                        // rows are deleted where the ids are present.
                        for (String  userrId : userMap.keySet()){
                            String userArchiveId = userMap.get(userrId).convert(UserArchive.class).getUserArchiveId();
                            String userInfoCllectionId = userMap.get(userrId).convert(UserInfoCollection.class).getUserInfoCollectionId();
                            if (userArchiveId!=null){
                                super.delete("USER_ARCHIVE",new String[]{userArchiveId});
                            }
                            if (userInfoCllectionId!=null){
                                super.delete("USER_INFO_COLLECTION",new String[]{userInfoCllectionId});
                            }
                        }
                    }
                    update ++;
                }
                // The batch row is rewritten only when at least one branch ran, carrying the
                // changed flags and their cutoff dates.
                if(update>0){
                    super.update(InfoCollectionBatchService.TABLE_CODE,infoCollectionBatch);
                }
            }
        }

    }

    @Override
    public ValueMapList listInfoCollectionBatch(ValueMap valueMap, Page page) {
        // Unlike the org-scoped listing, this passes the caller's map unchanged, so no ACTIVE
        // filter or org path expansion is added.
        QuerySupport queryBean = getQuery(InfoCollectionBatchQuery.class, valueMap);
        return super.list(queryBean, page);
    }
}
