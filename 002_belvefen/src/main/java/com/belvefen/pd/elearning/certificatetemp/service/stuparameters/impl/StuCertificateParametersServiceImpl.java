/*
 * Spring service that lists issued certificates' parameters by passing the query straight to
 * StuCertificateParametersDao. It adds no checks and no transaction.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stuparameters.impl;

import com.belvefen.pd.elearning.certificatetemp.dao.StuCertificateParametersDao;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StuCertificateParametersServiceImpl implements StuCertificateParametersService {

	@Autowired
	private StuCertificateParametersDao stuCertificateParametersDao;

	/**
	 * Returns the mapper's list as is. Rows come back without parameterFile, which this class
	 * never sets.
	 */
	@Override
	public List<StuCertificateParameters> listStuCertificateParameters(StuCertificateParametersQuery query) {
		return stuCertificateParametersDao.listStuCertificateParameters(query);
	}

}
