/*
 * Declares the listing operation for final account items and the table code that the query,
 * service and controller all pass to the data layer.
 */
package com.belvefen.finalAccountItem.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface ZtFinalAccountItemService {
	
	public static final String TABLE_CODE = "ZT_FINAL_ACCOUNT_ITEM";
	
	ValueMapList listZtFinalAccountItem(ValueMap valueMap, Page page);

}
