/*
 * Keeps a JSON snapshot of an organization's data for each info-collection record and reads it
 * back. archiveInfo loads the organization by the record's org id and serializes it with the
 * shared Jackson mapper. It always writes a state-change log that carries the snapshot. Only when
 * ConfirmStateEnum.isArchive accepts the state and batch does it insert or update the ORG_ARCHIVE
 * row, which it finds through listOrgArchive. The two read methods parse the stored JSON back into
 * maps, and listOrgArchiveByBatchId merges it into each joined collection row.
 */
package com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.InfoCollectionStateLogService;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.query.OrgArchiveQuery;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchive;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollectionService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;

import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrgArchiveServiceImpl extends DefaultService implements OrgArchiveService {

    /**
     * One mapper is shared by every method for both writing and reading snapshots, so the format
     * written by archiveInfo matches what the readers parse.
     */
    private ObjectMapper mapper = new ObjectMapper();

    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private InfoCollectionStateLogService infoCollectionStateLogService;

    @Override
    public ValueMapList listOrgArchive(ValueMap parameterMap, Page page) {

        // The query is resolved by its class and bound to the caller's map; callers in this class
        // pass a null page to get every match.
        QuerySupport queryBean = getQuery(OrgArchiveQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void archiveInfo(OrgInfoCollection orgInfoCollection) {

        // One timestamp is shared by the log entry and the archive dates, so a new row has
        // identical create and modify dates.
        Date date=new Date();

        ValueMap organization = organizationService.getOrgInfoByCollection(orgInfoCollection.getOrgId());
        //存档
        String archiveData = null;
        try {
            // A Jackson failure is rethrown unchecked, so the method stops before the log or
            // archive is written and the transaction rolls back.
            archiveData = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(organization);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        //添加流程日志
        infoCollectionStateLogService.addStateChangeLog(OrgInfoCollectionService.TABLE_CODE, orgInfoCollection.getOrgInfoCollectionId(), date, orgInfoCollection.getValueAsInteger("beforeState"), orgInfoCollection.getConfirmState(), orgInfoCollection.getValueAsString("remark"), archiveData);

        // The log call above runs for every state and reads beforeState and remark as raw keys the
        // caller must put on the map. The archive row is touched only for states and batches that
        // isArchive accepts.
        if (ConfirmStateEnum.isArchive(orgInfoCollection.getConfirmState(),orgInfoCollection.getBatchId())) {
            Map<String, Object> paramMap = ParamMap.create("orgInfoCollectionId", orgInfoCollection.getOrgInfoCollectionId()).toMap();
            ValueMapList valueMaps = listOrgArchive(new ValueMap(paramMap), null);
            if (valueMaps != null && valueMaps.size() > 0) {
                // Only the first row found for the collection id is updated; its modifyCount grows
                // by one, for example 3 becomes 4, and the snapshot is replaced.
                OrgArchive orgArchive = valueMaps.get(0).convert(OrgArchive::new);
                orgArchive.setLastModifyDate(date);
                orgArchive.setModifyCount(orgArchive.getModifyCount() + 1);
                orgArchive.setArchiveData(archiveData);
                super.update("ORG_ARCHIVE", orgArchive);
            } else {
                // A record's first archive starts modifyCount at 1 and links to the collection by
                // its id.
                OrgArchive orgArchive = new OrgArchive();
                orgArchive.setCreateDate(date);
                orgArchive.setLastModifyDate(date);
                orgArchive.setModifyCount(1);
                orgArchive.setArchiveData(archiveData);
                orgArchive.setOrgInfoCollectionId(orgInfoCollection.getOrgInfoCollectionId());
                super.add("ORG_ARCHIVE", orgArchive);
            }
        }
    }

    @Override
    public ValueMap getArchiveInfoByOrgInfoCollectionId(String orgInfoCollectionId) {

        // Returns null when the record has no archive; otherwise the stored JSON is parsed into a
        // fresh map.
        ValueMap arrchiveValueMap = new ValueMap();
        arrchiveValueMap.put("orgInfoCollectionId", orgInfoCollectionId);

        ValueMapList valueMaps = listOrgArchive(arrchiveValueMap, null);
        if (valueMaps != null && valueMaps.size() > 0) {
            OrgArchive convert = valueMaps.get(0).convert(OrgArchive.class);
            try {
                return mapper.readValue(convert.getArchiveData(), ValueMap.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @Override
    public ValueMapList listOrgArchiveByBatchId(String batchId){
        Map<String, Object> paramMap = ParamMap.create("batchId", batchId).toMap();

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // The aliases keep the two tables' fields apart in one select.
        selectBuilder.bindFields("oic", super.getFieldDefList("ORG_INFO_COLLECTION"))
                .bindFields("oa", super.getFieldDefList("ORG_ARCHIVE"));
        // The left join keeps collection rows that have no archive yet, so they come back with
        // empty archive fields.
        selectBuilder.from("oic", super.getEntityDef("ORG_INFO_COLLECTION"))
                .leftJoinOn("oa", super.getEntityDef("ORG_ARCHIVE"), "orgInfoCollectionId")
                .where()
                .and("oic.BATCH_ID", ConditionBuilder.ConditionType.EQUALS, "batchId");

        ValueMapList list = super.list(selectBuilder.build());

        if(list != null && list.size()>0){
            for (ValueMap valueMap:list) {
                OrgArchive convert = valueMap.convert(OrgArchive.class);
                // Only rows with a snapshot are enriched, and putAll lets snapshot keys overwrite
                // row columns of the same name.
                if(convert.getArchiveData()!=null){
                    Map<String, Object> map = null;
                    try {
                        map = mapper.readValue(convert.getArchiveData(), ValueMap.class);
                        valueMap.putAll(map);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return list;
    }
}
