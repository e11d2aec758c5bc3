/*
 * Service contract for delivery records, with one method per mapper operation. Deletion takes an
 * ID array and returns no count.
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.service;

import java.util.List;

public interface InvoiceExpressService {

	void addInvoiceExpress(InvoiceExpress invoiceExpress);
	
	void updateInvoiceExpress(InvoiceExpress invoiceExpress);
	
	void deleteInvoiceExpress(String[] ids);
	
	InvoiceExpress getInvoiceExpress(String invoiceExpressID);
	
	List<InvoiceExpress> listInvoiceExpress(InvoiceExpressQuery query);

}
