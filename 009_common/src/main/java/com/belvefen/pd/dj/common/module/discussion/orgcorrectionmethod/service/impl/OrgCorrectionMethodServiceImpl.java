/*
 * Lists correction method records by building OrgCorrectionMethodQuery from the caller's
 * parameters and running it through the inherited list method, paged by the given Page.
 */
package com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.query.OrgCorrectionMethodQuery;
import com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service.OrgCorrectionMethodService;

import org.springframework.stereotype.Service;

@Service
public class OrgCorrectionMethodServiceImpl extends DefaultService implements OrgCorrectionMethodService {

    @Override
    public ValueMapList listOrgCorrectionMethod( ValueMap parameterMap, Page page) {
        // The parameter map supplies the values for the query's equality conditions, keyed as in
        // OrgCorrectionMethod.
        QuerySupport queryBean = getQuery(OrgCorrectionMethodQuery.class,parameterMap);
        return super.list(queryBean, page);
    }

}
