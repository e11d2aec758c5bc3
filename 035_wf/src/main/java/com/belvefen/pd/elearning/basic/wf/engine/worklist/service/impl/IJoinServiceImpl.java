package com.belvefen.pd.elearning.basic.wf.engine.worklist.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.dao.IJoinDao;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.IJoinQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.IJoinService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The process instances a user took part in, through IJoinDao.
 */
@Service
public class IJoinServiceImpl implements IJoinService {

	@Autowired
	private IJoinDao iJoinDao;

	@Override
	public List<WfIProcessinstance> listIJoin(IJoinQuery iJoinQuery) {
		return iJoinDao.listIJoin(iJoinQuery);
	}
}
