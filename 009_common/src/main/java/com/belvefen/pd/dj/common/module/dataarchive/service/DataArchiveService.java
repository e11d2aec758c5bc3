/*
 * Declares a paged listing and an insert for archived data, plus the DATA_ARCHIVE table code that
 * the query and the implementation share.
 */
package com.belvefen.pd.dj.common.module.dataarchive.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DataArchiveService {
    String TABLE_CODE="DATA_ARCHIVE";

    ValueMapList listDataArchive(ValueMap action, Page page);

    void add(DataArchive dataArchive);
}
