/*
 * Spring service for certificate templates that forwards most calls directly to
 * CertificateTempDao. Deleting is the one compound step: it clears each template's parameters
 * through TempParametersDao and then deletes the templates, all in one transaction so that a
 * failure leaves both tables as they were.
 */
package com.belvefen.pd.elearning.certificatetemp.service.temp.impl;

import com.belvefen.pd.elearning.certificatetemp.dao.CertificateTempDao;
import com.belvefen.pd.elearning.certificatetemp.dao.TempParametersDao;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTemp;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempQuery;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CertificateTempServiceImpl implements CertificateTempService {

	@Autowired
	private CertificateTempDao certificateTempDao;

	/**
	 * Needed only by deleteCertificateTemp, to remove parameters before their templates.
	 */
	@Autowired
	private TempParametersDao tempParametersDao;

	@Override
	public void addCertificateTemp(CertificateTemp certificateTemp) {
		certificateTempDao.addCertificateTemp(certificateTemp);
	}

	/**
	 * Updates only the template row; its parameters are untouched.
	 */
	@Override
	public void updateCertificateTemp(CertificateTemp certificateTemp) {
		certificateTempDao.updateCertificateTemp(certificateTemp);
	}

	/**
	 * A template goes with its parameters.
	 */
	@Override
	@Transactional
	public void deleteCertificateTemp(String[] ids) {
		// Clears parameters first, one template at a time. A null array throws here before
		// anything is deleted, and an empty array clears nothing but still reaches the batch
		// delete.
		for (String id : ids) {
			tempParametersDao.clearTempParameters(id);
		}
		// One batch delete for all IDs, with the row count ignored. Inside the transaction, an
		// exception here also undoes the parameter clears.
		certificateTempDao.deleteCertificateTemp(ids);
	}

	@Override
	public CertificateTemp getCertificateTemp(String tempID) {
		return certificateTempDao.getCertificateTemp(tempID);
	}

	@Override
	public CertificateTemp findCertificateTempByName(String tempName) {
		return certificateTempDao.findCertificateTempByName(tempName);
	}

	@Override
	public List<CertificateTemp> listCertificateTemp(CertificateTempQuery query) {
		return certificateTempDao.listCertificateTemp(query);
	}

}
