/*
 * Stores one invoice record per class and organization. Listing hands the query straight to the
 * DAO. Saving first looks up existing records with the same class ID and organization ID, then
 * either inserts the given invoice or copies only its invoice info onto the first match and
 * updates that.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.dao.InvoiceDao;
import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票申请
 *
 */
@Service
public class InvoiceServiceImpl implements InvoiceService {

    @Autowired
    private InvoiceDao invoiceDao;

    @Override
    public List<Invoice> invoiceList(InvoiceQuery<Invoice> query) {
        return invoiceDao.invoiceList(query);
    }

    @Override
    public void addOrUpdateInvoice(Invoice invoice) {
        InvoiceQuery<Invoice> invoiceQuery = new InvoiceQuery<>();
        invoiceQuery.setSearchClassId(invoice.getClassId());
        invoiceQuery.setSearchOrganizationId(invoice.getOrganizationId());
        List<Invoice> invoiceList = invoiceDao.invoiceList(invoiceQuery);
        if(invoiceList == null || invoiceList.isEmpty()){
            invoiceDao.addInvoice(invoice);
        }else {
            // When several records match, only the first one returned is updated. Every field of
            // the argument except its invoice info is ignored in this branch.
            Invoice invoice1 = invoiceList.get(0);
            invoice1.setInvoiceInfo(invoice.getInvoiceInfo());
            invoiceDao.updateInvoice(invoice1);
        }
    }
}
