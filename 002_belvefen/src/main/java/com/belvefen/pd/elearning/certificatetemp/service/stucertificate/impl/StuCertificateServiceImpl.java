/*
 * Spring service for issued certificates. Adding writes the certificate row and then each
 * parameter row in one transaction, stamping every parameter with the new certificate's ID.
 * Update, fetch, and list are direct forwards to StuCertificateDao with no transaction of their
 * own.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stucertificate.impl;

import com.belvefen.pd.elearning.certificatetemp.dao.StuCertificateDao;
import com.belvefen.pd.elearning.certificatetemp.dao.StuCertificateParametersDao;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificate;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateService;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StuCertificateServiceImpl implements StuCertificateService {

	@Autowired
	private StuCertificateDao stuCertificateDao;

	@Autowired
	private StuCertificateParametersDao stuCertificateParametersDao;

	/**
	 * One transaction covers the certificate and all its parameters, so an unchecked exception
	 * from any insert rolls back the whole issue under Spring's default rollback rule.
	 */
	@Override
	@Transactional
	public String addStuCertificate(StuCertificate stuCertificate, List<StuCertificateParameters> list) {
		// Must come first. The loop and the return read stuCertificateID from this object
		// afterwards, so the ID must already be set by the caller or filled in by the mapper on
		// insert.
		stuCertificateDao.addStuCertificate(stuCertificate);
		// With a null list only the certificate row is written. An empty list behaves the same.
		if (list != null) {
			for (StuCertificateParameters parameters : list) {
				// Overwrites any ID the parameter already carried, so every row links to this
				// certificate.
				parameters.setStuCertificateID(stuCertificate.getStuCertificateID());
				stuCertificateParametersDao.addStuCertificateParameters(parameters);
			}
		}
		// Returns the ID held on the object after the inserts, which is null if neither the caller
		// nor the mapper set it.
		return stuCertificate.getStuCertificateID();
	}

	/**
	 * No transaction; parameter rows are not touched by an update.
	 */
	@Override
	public void updateStuCertificate(StuCertificate stuCertificate) {
		stuCertificateDao.updateStuCertificate(stuCertificate);
	}

	@Override
	public StuCertificate getStuCertificate(String stuCertificateID) {
		return stuCertificateDao.getStuCertificate(stuCertificateID);
	}

	@Override
	public List<StuCertificate> listStuCertificate(StuCertificateQuery query) {
		return stuCertificateDao.listStuCertificate(query);
	}

}
