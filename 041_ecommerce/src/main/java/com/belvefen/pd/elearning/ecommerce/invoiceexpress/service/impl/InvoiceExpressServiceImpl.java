/*
 * Passes each invoice-express call straight to InvoiceExpressDao and adds no checks or conversion
 * of its own. Every argument and result, including a null or empty one, reaches or leaves the DAO
 * unchanged.
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.impl;

import com.belvefen.pd.elearning.ecommerce.invoiceexpress.dao.InvoiceExpressDao;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpress;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpressQuery;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpressService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InvoiceExpressServiceImpl implements InvoiceExpressService {
	/**
	 * Spring injects this field directly and no constructor takes it, so an instance built with
	 * new has a null DAO.
	 */
	@Autowired
	private InvoiceExpressDao invoiceExpressDao;
	@Override
	public void addInvoiceExpress(InvoiceExpress invoiceExpress) {
		invoiceExpressDao.addInvoiceExpress(invoiceExpress);
	}

	@Override
	public void updateInvoiceExpress(InvoiceExpress invoiceExpress) {
		invoiceExpressDao.updateInvoiceExpress(invoiceExpress);
	}

	@Override
	public void deleteInvoiceExpress(String[] invoiceExpressIDs) {
		invoiceExpressDao.deleteInvoiceExpress(invoiceExpressIDs);
	}

	@Override
	public InvoiceExpress getInvoiceExpress(String invoiceExpressID) {
		return invoiceExpressDao.getInvoiceExpress(invoiceExpressID);
	
	}

	@Override
	public List<InvoiceExpress>listInvoiceExpress(InvoiceExpressQuery query) {
		return invoiceExpressDao.listInvoiceExpress(query);
	}

}
