/*
 * Implements the listing by turning the request parameters into the ZtFinalAccountItemQuery select
 * and handing it, with the page, to the inherited DefaultService.list.
 */
package com.belvefen.finalAccountItem.service.impl;

import com.belvefen.finalAccountItem.query.ZtFinalAccountItemQuery;
import com.belvefen.finalAccountItem.service.ZtFinalAccountItemService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import org.springframework.stereotype.Service;

@Service
public class ZtFinalAccountItemServiceImpl extends DefaultService implements ZtFinalAccountItemService {

	@Override
	public ValueMapList listZtFinalAccountItem(ValueMap parameterMap, Page page) {
		// getQuery is given the query class and the parameters, whose keys drive the equality
		// filters built in createQuery.
		QuerySupport queryBean = getQuery(ZtFinalAccountItemQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

}
