/*
 * Tracks, per organization and collection batch, a confirmation and audit record in
 * ORG_INFO_COLLECTION. listOrgInfoCollection builds the organization rows for a batch. While the
 * batch is open and not force-confirmed, it queries active organizations under the given one and
 * overlays their archive rows; otherwise it serves archive rows, refreshed from the organization
 * service where needed. getStateByOrgIdBatchId counts those rows by category and state.
 * confirmState and updateConfirmStateBatch insert a missing record as UNCONFIRMED, then route
 * every change through updateConfirmState, which checks the transition, stamps user and date,
 * updates the row and archives it.
 */
package com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.constant.InfoForceConfirm;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.query.OrgInfoCollectionQuery;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollectionService;
import com.belvefen.pd.dj.common.module.infocollection.util.SearchUtil;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits list, get, add and update on named tables from DefaultService; the transactional
 * methods roll back on any Exception, checked ones included.
 */
@Service
public class OrgInfoCollectionServiceImpl extends DefaultService implements OrgInfoCollectionService {

    /**
     * Supplies the organization tree query and, through getOrgInfoByCollection, the organization
     * data that listing merges into each row.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Provides the batch's archive rows for listing and receives archiveInfo after every
     * confirmation state update.
     */
    @Autowired
    private OrgArchiveService orgArchiveService;

    /**
     * 查询填报进度信息
     *
     * @param orgId
     * @param batchId
     * @param deepness
     * @return
     */
    @Override
    public ValueMapList getStateByOrgIdBatchId(String orgId, String batchId,Integer deepness) {
        // These are the keys listOrgInfoCollection reads; a null deepness makes it throw.
        ValueMap parameterMap=new ValueMap();
        parameterMap.put("orgId",orgId);
        parameterMap.put("batchId",batchId);
        parameterMap.put("deepness",deepness);
        ValueMapList valueMaps = listOrgInfoCollection(parameterMap, null);
        // Maps orgCategory to a map of confirmState to count; rows (A,1), (A,1), (B,2) give
        // {A:{1:2}, B:{2:1}}.
        Map<String,Map<Integer,Long>> stateCountMap= new HashMap<>();
        if (valueMaps != null && valueMaps.size() >0){
            for (ValueMap valueMap : valueMaps) {
                String orgType = valueMap.getValueAsString("orgCategory");
                Integer state = valueMap.getValueAsInteger("confirmState");
                // The inner map is put back on every pass, so a category's new map is registered
                // the first time that category is seen.
                Map<Integer,Long> smap= stateCountMap.containsKey(orgType)?stateCountMap.get(orgType):new HashMap<>();
                Long count=smap.containsKey(state)?smap.get(state):0L;
                smap.put(state,++count);
                stateCountMap.put(orgType,smap);
            }
        }
        ValueMapList resultList= new ValueMapList();
        for (String orgType : stateCountMap.keySet()) {
            // A state list is fetched for each category so that removals for one category do not
            // affect the next.
            List<Integer> stateList = ConfirmStateEnum.getStateList(batchId);
            for (Integer state : stateCountMap.get(orgType).keySet()) {
                ValueMap valueMap = new ValueMap();
                valueMap.put("confirmState",state);
                valueMap.put("orgCategory",orgType);
                valueMap.put("count",stateCountMap.get(orgType).get(state));
                resultList.add(valueMap);
                // Because state is an Integer, this calls remove(Object) and drops that state
                // value rather than removing by index; what stays are states with no rows.
                stateList.remove(state);
            }
            //补齐一部分自动补齐
            for (Integer state : stateList) {
                ValueMap valueMap = new ValueMap();
                valueMap.put("confirmState",state);
                valueMap.put("orgCategory",orgType);
                valueMap.put("count",0);
                resultList.add(valueMap);
            }
        }


        return resultList;
    }


    /**
     * 审核通过或驳回
     *
     * @param orgId        组织ID
     * @param batchId      批次ID
     * @param confirmed ConfirmStateEnum的通过，或驳回两态
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void confirmState(String orgId, String batchId, ConfirmStateEnum confirmed) {
        // 查询一下如果状态是未填写就添加数据
        ValueMap valueMap = new ValueMap();
        // Looks up the existing record for this organization and batch.
        valueMap.put("orgId", orgId);
        valueMap.put("batchId", batchId);
        QuerySupport queryBean = getQuery(OrgInfoCollectionQuery.class, valueMap);
        ValueMapList result = super.list(queryBean);
        OrgInfoCollection orgInfoCollection;
        if (result != null && result.size() > 0) {
            // When several records match, only the first is used.
            orgInfoCollection = result.get(0).convert(OrgInfoCollection.class);

        } else {
            // Without a record, one is inserted as UNCONFIRMED first, so that updateConfirmState
            // has a row to update and a starting state to check.
            orgInfoCollection = new OrgInfoCollection();
            orgInfoCollection.setOrgId(orgId);
            orgInfoCollection.setBatchId(batchId);
            orgInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
            orgInfoCollection.setConfirmDate(new Date());
            this.add("ORG_INFO_COLLECTION", orgInfoCollection);
        }

        // Checked exceptions are wrapped as RuntimeException, so the call still fails and the
        // rollback also undoes the insert above.
        try {
            updateConfirmState(orgInfoCollection, confirmed);
        } catch (Exception e) {
            throw new  RuntimeException(e);
        }
    }

    /**
     * @param orgInfoCollection
     * @param targetConfirmState
     * @throws Exception
     * 用于主要设置临时表中的确认状态，以及审核时间，人等信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateConfirmState(OrgInfoCollection orgInfoCollection, ConfirmStateEnum targetConfirmState) throws Exception {
        // Keeps the state from before the change in the bean's map under beforeState, because the
        // state field is overwritten below.
        orgInfoCollection.put("beforeState",orgInfoCollection.getConfirmState());
        // The stored state is whatever checkState returns for current state, target and batch,
        // while the branches below test the requested target.
        ConfirmStateEnum confirmState = ConfirmStateEnum.checkState(orgInfoCollection.getConfirmState(), targetConfirmState.getState(), orgInfoCollection.getBatchId());
        String curUser = UserHodler.getUserName();
        Date date = new Date();
        orgInfoCollection.setConfirmState(confirmState.getState());
        // CONFIRMED stamps the confirm user and date, the three audit targets stamp the upper
        // confirm fields, and any other target throws before the row is written.
        if (targetConfirmState.getState() == ConfirmStateEnum.CONFIRMED.getState()) {
            orgInfoCollection.setConfirmDate(date);
            orgInfoCollection.setConfirmUser(curUser);
        } else if (targetConfirmState.getState() == ConfirmStateEnum.AUDIT_SUCCESS.getState() || targetConfirmState.getState() == ConfirmStateEnum.AUDIT_FAILED.getState() || targetConfirmState.getState() == ConfirmStateEnum.AUDIT_FORCE.getState()) {
            orgInfoCollection.setUpperConfirmUser(curUser);
            orgInfoCollection.setUpperConfirmDate(date);
        } else {
            throw  new Exception("ConfirmStateEnum 不符合规范");
        }
        // The row is updated first and then archived within the same transaction.
        super.update("ORG_INFO_COLLECTION", orgInfoCollection);
        orgArchiveService.archiveInfo(orgInfoCollection);
    }

    /**
     * 复杂查询信息，由组织架构同步
     *
     * @return
     */
    @Override
    public ValueMapList listOrgInfoCollection(ValueMap parameterMap, Page page) {


        String batchId = parameterMap.getValueAsString("batchId");
        Integer deepness=parameterMap.getValueAsInteger("deepness");
        String orgId=parameterMap.getValueAsString("orgId");
        // deepness is required, but orgId and batchId are not checked here.
        if (deepness == null ) {
            throw  new RuntimeException("deepness can not be empty ");
        }

        ValueMapList resultList = new ValueMapList();
        String searchDataPath;
        // The starting organization's dataPath is stored as searchDataPath, so the final
        // SearchUtil pass can use it.
        Organization organization = organizationService.getOrgInfoByCollection(orgId).convert(Organization.class);
        searchDataPath = organization.getDataPath();
        parameterMap.put("searchDataPath",searchDataPath);

        InfoCollectionBatch infoCollectionBatch = this.get("INFO_COLLECTION_BATCH", batchId).convert(InfoCollectionBatch.class);
        Date date = new Date();

        // Archive rows for the batch are loaded once and used by both branches.
        ValueMapList orgArchiveList = orgArchiveService.listOrgArchiveByBatchId(infoCollectionBatch.getBatchId());
        // This is the open branch: now is not after the batch end date and the batch has no
        // organization force-confirm flag.
        if (!date.after(infoCollectionBatch.getEndDate()) && infoCollectionBatch.getOrgForceConfirm().intValue() != InfoForceConfirm.FOURCE_CONFIRMED.getValue()) {//正常使用阶段，非时间已截至，非组织强制
            //找出起止时间内，所有符合条件的组织，dataPath，等级在要求范围内
            OrgQuery orgQuery = new OrgQuery();
            // deepness 0 selects NOT_CONTAIN and 2 selects CONTAIN; any other value leaves the
            // drill type unset.
            if(deepness!=null&& deepness==0){
                orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());
            }else if(deepness!=null&& deepness==2){
                orgQuery.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
            }


            orgQuery.setParentId(orgId);
            orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());


            // Only the three listed organization categories are collected.
            orgQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),OrgCategoryEnum.DANGZONGZHIBU.getValue(),OrgCategoryEnum.DANGWEI.getValue()});

            ValueMapList valueMapList = organizationService.listOrganization(orgQuery, null);
            // Archive rows are indexed by orgId; if an orgId repeats, the later row wins.
            Map<String,OrgInfoCollection> orgArchiveMap=new HashMap<>(orgArchiveList!=null?orgArchiveList.size():0);
            if(orgArchiveList!=null&&orgArchiveList.size()>0){
                for (OrgInfoCollection orgInfoCollection : orgArchiveList.convertList(OrgInfoCollection.class)) {
                    orgArchiveMap.put(orgInfoCollection.getOrgId(),orgInfoCollection);
                }
            }

            if (valueMapList != null && valueMapList.size() > 0 ) {
                for (Organization org : valueMapList.convertList(Organization.class)) {//查询当前ID的历史信息列表
                    ValueMap map=new ValueMap();
                    ValueMap orgArchive = orgArchiveMap.get(org.getOrgId());
                    if(orgArchive!=null){
                        // The archive row goes in first. For a state that is not archived,
                        // organization data is laid over it, so overlapping keys take the latest
                        // values while the rest, such as confirmState, stay.
                        map.putAll(orgArchive);
                        if(!ConfirmStateEnum.isArchive(orgArchive.convert(OrgInfoCollection.class).getConfirmState(),batchId)){//不是审核归档状态则需要更新数据
                            map.putAll(organizationService.getOrgInfoByCollection(org.getOrgId()));//从中间库读取最新数据，但是不更新填报临时表和档案表
                        }
                    }else{
                        // An organization without an archive row gets its current data and
                        // UNCONFIRMED, and no orgInfoCollectionId, which the batch update relies
                        // on to insert a record.
                        map.putAll(organizationService.getOrgInfoByCollection(org.getOrgId()));
                        map.put("confirmState",ConfirmStateEnum.UNCONFIRMED.getState());
                    }
                    resultList.add(map);
                }
            }
        } else {
              //循环查询已经归档信息，并结合中间库数据反馈
            //不存在已结束填报，归档表无数据所以可直接拿取
            if(orgArchiveList!=null&&orgArchiveList.size()>0){
                // In the closed or forced branch only archive rows are listed; organizations that
                // have none do not appear.
                for (ValueMap valueMap : orgArchiveList) {
                    // A row is refreshed from organization data when its dataPath is null or its
                    // state is not an archive state.
                    if(valueMap.convert(Organization.class).getDataPath()==null||!ConfirmStateEnum.isArchive(valueMap.convert(OrgInfoCollection.class).getConfirmState(),batchId)){//填报结束，部分数据（dataPath为null）未归档的同步原值，（dataPath不为null）不是归档状态的取中间库原值
                        Organization org = organizationService.getOrgInfoByCollection(valueMap.convert(OrgInfoCollection.class).getOrgId()).convert(Organization.class);
                        if(org!=null){
                            valueMap.putAll(org);
                        }
                    }
                    resultList.add(valueMap);
                }
            }


        }
       // Every result passes through SearchUtil.searchPage with the parameters, including
       // searchDataPath set above.
       resultList= SearchUtil.searchPage(page, parameterMap, resultList);
        return resultList;
    }

    /**
     * 查询当前组织在此批次下的填报信息
     * @param orgId
     * @param batchId
     * @return
     */
    @Override
    public OrgInfoCollection getOrgInfoCollectionByOrgIdBatchId(String orgId,String batchId){
        // Same lookup as confirmState, but it returns the first match or null and never inserts.
        Map<String, Object> parameterMap = ParamMap.create("orgId", orgId).set("batchId", batchId).toMap();
        QuerySupport queryBean = getQuery(OrgInfoCollectionQuery.class, parameterMap);
        ValueMapList list = this.list(queryBean);
        if(list!=null&&list.size()>0){
            return list.get(0).convert(OrgInfoCollection.class);
        }else{
            return null;
        }
    }

    /**
     * Applies one target state to every listed row and returns how many rows were listed. The
     * caller's parameterMap is changed in place.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer updateConfirmStateBatch(ValueMap parameterMap,ConfirmStateEnum auditState) throws Exception {


        //auditState必须为指定状态
        if(!auditState.equals(ConfirmStateEnum.CONFIRMED)&&!auditState.equals(ConfirmStateEnum.AUDIT_SUCCESS)&&!auditState.equals(ConfirmStateEnum.AUDIT_FAILED)&&!auditState.equals(ConfirmStateEnum.AUDIT_FORCE)){
            throw new Exception("ConfirmStateEnum 状态异常");
        }
        Date date = new Date();
        // The containsKey test keeps getValueAsInt from reading a missing key. deepness 0 becomes
        // 2, so the listing uses the CONTAIN drill type.
        if (parameterMap.containsKey("deepness")&&parameterMap.getValueAsInt("deepness")==0) {
                parameterMap.put("deepness", 2);//拓宽数据范围，可以一次查询上下两层的数据
        }
        // Listing runs before the force flag is written, so an open batch is still listed through
        // the open branch.
        ValueMapList valueMaps = listOrgInfoCollection(parameterMap, null);
        //判断是否 强制审核，若是计入强制审核标识，其他情况不变
        if(auditState.getState()==ConfirmStateEnum.AUDIT_FORCE.getState()){
            //强制归档
            InfoCollectionBatch infoCollectionBatch=super.get("INFO_COLLECTION_BATCH",parameterMap.getValueAsString("batchId")).convert(InfoCollectionBatch::new);
            // A batch can be force-confirmed only once; a second attempt throws before any record
            // changes.
            if(infoCollectionBatch.getOrgForceConfirm().equals(InfoForceConfirm.FOURCE_CONFIRMED.getValue())){
                throw new Exception("不可重复批量强制归档!");
            }
            infoCollectionBatch.setOrgForceConfirm(InfoForceConfirm.FOURCE_CONFIRMED.getValue());
            infoCollectionBatch.setOrgForceConfirmDate(date);
            super.update("INFO_COLLECTION_BATCH",infoCollectionBatch);
        }
        if (valueMaps != null && valueMaps.size() > 0) {
            for (ValueMap valueMap : valueMaps) {
                OrgInfoCollection orgInfoCollection = valueMap.convert(OrgInfoCollection::new);
                // Rows built from organization data have a null or empty id, so a record is
                // inserted before its state is changed.
                if(orgInfoCollection.getOrgInfoCollectionId()==null||orgInfoCollection.getOrgInfoCollectionId().equals("")){
                    orgInfoCollection.setBatchId(parameterMap.getValueAsString("batchId"));
                    orgInfoCollection.setConfirmState(ConfirmStateEnum.UNCONFIRMED.getState());
                    orgInfoCollection.setConfirmDate(date);
                    this.add("ORG_INFO_COLLECTION",orgInfoCollection);
                }
                // Any failure stops the loop, and the rollback also undoes the earlier updates,
                // inserts and the batch force flag.
                updateConfirmState(orgInfoCollection,auditState);
            }
            return valueMaps.size();
        } else {
            return 0;
        }



    }

    /**
     * 支持更新中间库信息
     * 确认填报信息
     * @param organization
     * @param batchId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAndconfirmState(Organization organization, String batchId) {
        //忽略掉parentId更新
        organization.remove("parentId");
        // The organization update and the CONFIRMED transition share one transaction; if
        // confirmState throws, the transaction rolls back.
        this.organizationService.update(organization);
        this.confirmState(organization.getOrgId(), batchId, ConfirmStateEnum.CONFIRMED);
    }
}
