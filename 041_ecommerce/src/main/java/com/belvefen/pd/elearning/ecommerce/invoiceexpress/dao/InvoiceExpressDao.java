/*
 * MyBatis mapper for invoice delivery records that mirrors the invoice mapper. It covers insert,
 * update, batch delete by an "ids" array, fetch by ID, and listing filtered by the query bound as
 * "query".
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.dao;

import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpress;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpressQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InvoiceExpressDao {

	void addInvoiceExpress(InvoiceExpress invoiceExpress);
	
	void updateInvoiceExpress(InvoiceExpress invoiceExpress);
	
	/**
	 * Returns the count of deleted rows.
	 */
	int deleteInvoiceExpress(@Param("ids") String[] ids);

	InvoiceExpress getInvoiceExpress(String invoiceExpressID);
	
	List<InvoiceExpress> listInvoiceExpress(@Param("query") InvoiceExpressQuery query);

}
