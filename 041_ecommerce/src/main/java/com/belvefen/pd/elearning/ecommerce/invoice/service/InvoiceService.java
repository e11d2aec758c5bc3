/*
 * Service contract between the controller and the mapper, with one method per invoice operation.
 * Deletion reports no row count.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.service;

import java.util.List;

public interface InvoiceService {

	void addInvoice(Invoice invoice);
	
	void updateInvoice(Invoice invoice);
	
	void deleteInvoice(String[] ids);
	
	Invoice getInvoice(String invoiceID);
	
	List<Invoice> listInvoice(InvoiceQuery query);

}
