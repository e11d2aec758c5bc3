/*
 * Serves listZtFinalAccount by fetching the ZtFinalAccountQuery built from the caller's parameters
 * and passing it with the page to DefaultService.list, whose ValueMapList is returned unchanged.
 * All filtering rules live in that query class, and this method adds none.
 */
package com.belvefen.finalAccount.service.impl;

import com.belvefen.finalAccount.query.ZtFinalAccountQuery;
import com.belvefen.finalAccount.service.ZtFinalAccountService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import org.springframework.stereotype.Service;

@Service
public class ZtFinalAccountServiceImpl extends DefaultService implements ZtFinalAccountService {
    @Override
    public ValueMapList listZtFinalAccount(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(ZtFinalAccountQuery.class,parameterMap);

        return super.list(queryBean, page);
    }
}
