/*
 * Reads one model through the basic DAO and returns it as the biz FsmModel subclass, with
 * properties copied by name.
 */
package com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.dao.FsmModelDao;
import com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service.FsmModelService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The biz models, read by the state machine folder's mapper.
 */
@Service
public class FsmModelServiceImpl implements FsmModelService {

	@Autowired
	private FsmModelDao fsmModelDao;

	@Override
	public FsmModel getFsmModel(String modelCode) {
		com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel basic = fsmModelDao.getFsmModel(modelCode);
		// A missing model gives null, not an exception, so callers must check for null.
		if (basic == null) {
			return null;
		}
		// A new biz object is filled rather than cast, since the DAO's result type is the basic
		// class.
		FsmModel model = new FsmModel();
		BeanUtils.copyProperties(basic, model);
		return model;
	}
}
