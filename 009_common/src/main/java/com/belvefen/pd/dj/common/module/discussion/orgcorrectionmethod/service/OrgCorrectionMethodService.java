/*
 * Declares the listing operation for correction method records and the table code they are stored
 * under.
 */
package com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface OrgCorrectionMethodService {
    public static final String TABLE_CODE = "ORG_CORRECTION_METHOD";

    ValueMapList listOrgCorrectionMethod(ValueMap valueMap, Page page);

}
