/*
 * Spring service that forwards each call unchanged to TempParametersDao. It adds no checks and
 * opens no transaction of its own, so each call stands alone unless the caller runs inside one.
 */
package com.belvefen.pd.elearning.certificatetemp.service.parameter.impl;

import com.belvefen.pd.elearning.certificatetemp.dao.TempParametersDao;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParameters;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TempParametersServiceImpl implements TempParametersService {

	/**
	 * Injected MyBatis mapper that does all the work of this service.
	 */
	@Autowired
	private TempParametersDao tempParametersDao;

	@Override
	public void addTempParameters(TempParameters tempParameters) {
		tempParametersDao.addTempParameters(tempParameters);
	}

	/**
	 * Discards the DAO's row count, so clearing a template with no parameters succeeds quietly.
	 */
	@Override
	public void clearTempParameters(String tempID) {
		tempParametersDao.clearTempParameters(tempID);
	}

	@Override
	public List<TempParameters> listTempParameters(TempParametersQuery query) {
		return tempParametersDao.listTempParameters(query);
	}

}
