/*
 * Declares a MyBatis mapper that lists, inserts and updates invoices, with the list filter passed
 * under the key query.
 */
package com.belvefen.pd.elearning.classes.classesbasic.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InvoiceDao {

    List<Invoice> invoiceList(@Param("query") InvoiceQuery<Invoice> query);

    void addInvoice(Invoice invoice);

    void updateInvoice(Invoice invoice);
}
