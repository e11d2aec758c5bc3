/*
 * Implements the work-item service by forwarding each call unchanged to the MyBatis mapper. This
 * class declares no validation, transformation or transactions.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.dao.WfIWorkitemDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述：  KWfIWorkitem接口实现
 *
 */
@Service
public class WfIWorkitemServiceImpl implements WfIWorkitemService {
	@Autowired
	private WfIWorkitemDao wfIWorkitemDao;

	@Override
	public void addWfIWorkitem(WfIWorkitem wfIWorkitem) {
		wfIWorkitemDao.addWfIWorkitem(wfIWorkitem);
	}

	@Override
	public void updateWfIWorkitem(WfIWorkitem wfIWorkitem) {
		wfIWorkitemDao.updateWfIWorkitem(wfIWorkitem);
	}

	/**
	 * The mapper's int count of deleted rows is not passed on, because this method returns void.
	 */
	@Override
	public void deleteWfIWorkitem(String[] ids) {
		wfIWorkitemDao.deleteWfIWorkitem(ids);
	}

	/**
	 * With MyBatis, a missing row comes back as null and is returned as is.
	 */
	@Override
	public WfIWorkitem getWfIWorkitem(String kWfIWorkitemID){
		return wfIWorkitemDao.getWfIWorkitem(kWfIWorkitemID);
	}

	@Override
	public List<WfIWorkitem> listWfIWorkitem(WfIWorkitemQuery wfIWorkitemQuery){
		// The mapper receives the query under the name "query", so its SQL refers to query fields
		// through that prefix.
		return wfIWorkitemDao.listWfIWorkitem(wfIWorkitemQuery);
	}
}
