package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface InvoiceService {

    List<Invoice> invoiceList(InvoiceQuery<Invoice> query);

    void addOrUpdateInvoice(Invoice invoice);
}
