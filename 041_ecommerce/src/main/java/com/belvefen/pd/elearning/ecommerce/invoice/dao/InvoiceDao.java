/*
 * MyBatis mapper for invoice rows. It covers insert, update, batch delete, fetch by ID and
 * filtered listing, and each method runs the mapped statement of the same name.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.dao;

import com.belvefen.pd.elearning.ecommerce.invoice.service.Invoice;
import com.belvefen.pd.elearning.ecommerce.invoice.service.InvoiceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InvoiceDao {

	void addInvoice(Invoice invoice);
	
	void updateInvoice(Invoice invoice);
	
	int deleteInvoice(@Param("ids") String[] ids);

	Invoice getInvoice(String invoiceID);
	
	List<Invoice> listInvoice(@Param("query") InvoiceQuery query);

}
