/*
 * Implements the state-log service on DefaultService. Listing runs InfoCollectionStateLogQuery
 * with the given parameters and page. Recording inserts a log row and then an archive row that
 * points to it, in one transaction, so the two are written or rolled back together.
 */
package com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.collectionstatelogarchive.service.CollectionStateLogArchive;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.query.InfoCollectionStateLogQuery;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.InfoCollectionStateLog;
import com.belvefen.pd.dj.common.module.infocollection.infocollectionstatelog.service.InfoCollectionStateLogService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InfoCollectionStateLogServiceImpl extends DefaultService implements InfoCollectionStateLogService {

    @Override
    public ValueMapList listInfoCollectionStateLog(ValueMap paramMap, Page page) {
        // The parameter map supplies the equality filters defined in InfoCollectionStateLogQuery.
        QuerySupport queryBean = super.getQuery(InfoCollectionStateLogQuery.class,paramMap);
        return super.list(queryBean, page);
    }

    /**
     * Rolling back on any Exception, checked ones included, keeps a log row from persisting
     * without its archive row, and the reverse.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addStateChangeLog(String collectionType, String collectionId, Date operateDate,
                                  Integer beforeState, Integer transferState, String remark, String archiveData) {
        InfoCollectionStateLog infoCollectionStateLog = new InfoCollectionStateLog();
        infoCollectionStateLog.setCollectionType(collectionType);
        infoCollectionStateLog.setCollectionId(collectionId);
        // A null date falls back to the current time, so every row gets an operate date.
        infoCollectionStateLog.setOperateDate(operateDate == null?new Date():operateDate);
        // The operator's ID and name come from UserHodler, not from the caller's arguments.
        infoCollectionStateLog.setOperateUserId(UserHodler.getUserId());
        infoCollectionStateLog.setOperateUserName(UserHodler.getUserName());
        infoCollectionStateLog.setBeforeState(beforeState);
        infoCollectionStateLog.setTransferState(transferState);
        infoCollectionStateLog.setRemark(remark);
        // The log row must be added first: the archive row below takes its stateLogId from this
        // record after the add.
        super.add(TABLE_CODE,infoCollectionStateLog);

        CollectionStateLogArchive collectionStateLogArchive = new CollectionStateLogArchive();
        collectionStateLogArchive.setArchiveData(archiveData);
        // stateLogId is not set anywhere in this method, so the value linked is whatever the
        // record holds once the add has run.
        collectionStateLogArchive.setStateLogId(infoCollectionStateLog.getStateLogId());
        super.add("COLLECTION_STATE_LOG_ARCHIVE",collectionStateLogArchive);
    }
}
