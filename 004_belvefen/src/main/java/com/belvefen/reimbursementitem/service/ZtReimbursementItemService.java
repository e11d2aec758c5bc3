/*
 * Declares the reimbursement item list operation, and the table code that the controller passes to
 * DefaultService for single-table add, update, delete and get.
 */
package com.belvefen.reimbursementitem.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface ZtReimbursementItemService {

    public final static String TABLE_CODE = "ZT_REIMBURSEMENT_ITEM";

    ValueMapList listZtReimbursementItem(ValueMap parameterMap, Page page);
}
