/*
 * Serves paged lists of payment-log records: the caller's parameter map goes to ParyFeePayLogQuery
 * to build the filtered select, and the inherited DefaultService runs it for the requested page.
 */
package com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dues.paryfeepaylog.query.ParyFeePayLogQuery;
import com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service.ParyFeePayLogService;

import org.springframework.stereotype.Service;

/**
 * 党员缴纳党费日志表ServiceImpl
 */
@Service
public class ParyFeePayLogServiceImpl extends DefaultService implements ParyFeePayLogService {

	@Override
	public ValueMapList listParyFeePayLog(ValueMap parameterMap, Page page) {
		// getQuery resolves the query creator by its class and binds the caller's parameters to
		// it.
		QuerySupport queryBean = getQuery(ParyFeePayLogQuery.class, parameterMap);

		// super.list runs the built query with the given Page and returns the matching rows.
		return super.list(queryBean, page);
	}

}
