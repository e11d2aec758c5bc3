/*
 * Implements the reimbursement item list: it obtains the query built by ZtReimbursementItemQuery
 * through DefaultService.getQuery and runs it with DefaultService.list.
 */
package com.belvefen.reimbursementitem.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.reimbursementitem.query.ZtReimbursementItemQuery;
import com.belvefen.reimbursementitem.service.ZtReimbursementItemService;

import org.springframework.stereotype.Service;

@Service
public class ZtReimbursementItemServiceImpl extends DefaultService implements ZtReimbursementItemService {

    /**
     * The incoming parameter map becomes the query creator's paramMap, so its keys select the
     * where conditions. The Page is passed on unchanged to list.
     */
    @Override
    public ValueMapList listZtReimbursementItem(ValueMap parameterMap, Page page) {
        //获取查询对象
        QuerySupport queryBean = getQuery(ZtReimbursementItemQuery.class, parameterMap);
        //调用DefaultService的list方法执行实际的查询操作，并返回值
        return super.list(queryBean, page);
    }
}
