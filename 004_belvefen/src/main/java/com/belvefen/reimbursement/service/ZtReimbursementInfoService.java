/*
 * Service contract for reimbursement records: a paged list driven by an example map, and
 * conversion of one reimbursement into income and pay records. TABLE_CODE is shared with the query
 * class.
 */
package com.belvefen.reimbursement.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * TABLE_CODE:ZT_REIMBURSEMENT_INFO
 */
public interface ZtReimbursementInfoService {
	
	public final static String TABLE_CODE = "ZT_REIMBURSEMENT_INFO";

    /**
     * 分页查询
     * @param example
     * @param page
     * @return
     */
    ValueMapList listZtReimbursementInfo(ValueMap example, Page page);

	void createIncome(ZtReimbursementInfo example);
}
