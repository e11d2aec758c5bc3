/*
 * Service for invoices. Each method forwards its argument to `InvoiceDao` unchanged and returns
 * what the DAO returns. Nothing is checked or filled in at this layer.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.service.impl;

import com.belvefen.pd.elearning.ecommerce.invoice.dao.InvoiceDao;
import com.belvefen.pd.elearning.ecommerce.invoice.service.Invoice;
import com.belvefen.pd.elearning.ecommerce.invoice.service.InvoiceQuery;
import com.belvefen.pd.elearning.ecommerce.invoice.service.InvoiceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票 Service
 */
@Service
public class InvoiceServiceImpl implements InvoiceService {

	/**
	 * The single collaborator; every method here is one call to it.
	 */
	@Autowired
	private InvoiceDao invoiceDao;

	@Override
	public void addInvoice(Invoice invoice) {
		invoiceDao.addInvoice(invoice);
	}

	@Override
	public void updateInvoice(Invoice invoice) {
		invoiceDao.updateInvoice(invoice);
	}

	@Override
	public void deleteInvoice(String[] ids) {
		// All IDs go to the DAO in one call, so deleting several invoices is one DAO operation.
		invoiceDao.deleteInvoice(ids);
	}

	@Override
	public Invoice getInvoice(String invoiceID) {
		return invoiceDao.getInvoice(invoiceID);
	}

	@Override
	public List<Invoice> listInvoice(InvoiceQuery query) {
		// Filtering by the query's fields is left entirely to the DAO.
		return invoiceDao.listInvoice(query);
	}
}
