/*
 * Runs data archive reads and writes through the inherited DefaultService helpers, with
 * DATA_ARCHIVE as the table for both.
 */
package com.belvefen.pd.dj.common.module.dataarchive.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dataarchive.query.DataArchiveQuery;
import com.belvefen.pd.dj.common.module.dataarchive.service.DataArchive;
import com.belvefen.pd.dj.common.module.dataarchive.service.DataArchiveService;

import org.springframework.stereotype.Service;

@Service
public class DataArchiveServiceImpl extends DefaultService implements DataArchiveService {

    public ValueMapList listDataArchive(ValueMap action, Page page){
        // The action map supplies the filter and sort values that DataArchiveQuery reads by key,
        // such as dataType or dataTypeSort.
        QuerySupport queryBean = getQuery(DataArchiveQuery.class, action);
        return super.list(queryBean, page);
    }

    @Override
    public void add(DataArchive dataArchive) {
        // Inserts under the same table code that the listing query uses for its entity definition.
        super.add(TABLE_CODE,dataArchive);
    }

}
