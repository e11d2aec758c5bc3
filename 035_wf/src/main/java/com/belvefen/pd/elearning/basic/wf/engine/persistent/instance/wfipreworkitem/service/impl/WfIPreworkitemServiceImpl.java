/*
 * Spring service that implements each operation by passing its argument straight to the injected
 * MyBatis mapper and returning the mapper's result. It adds no checks, mapping or transaction
 * annotation of its own.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.dao.WfIPreworkitemDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIPreworkitemServiceImpl  implements WfIPreworkitemService {
	
	/**
	 * Injected by Spring at startup, and the application context fails to start if no mapper bean
	 * of this type exists.
	 */
	@Autowired
	private WfIPreworkitemDao wfIPreworkitemDao;
	
	@Override
	public void addWfIPreworkitem(WfIPreworkitem wfiPreworkitem) {
		
		wfIPreworkitemDao.addWfIPreworkitem(wfiPreworkitem);
	}

	@Override
	public void updateWfIPreworkitem(WfIPreworkitem wfiPreworkitem) {
		
		wfIPreworkitemDao.updateWfIPreworkitem(wfiPreworkitem);
	}

	@Override
	public void deleteWfIPreworkitem(String[] ids) {
		
		// The mapper's affected-row count is dropped here, so deleting ids that match nothing
		// still completes normally.
		wfIPreworkitemDao.deleteWfIPreworkitem(ids);
	}

	@Override
	public WfIPreworkitem getWfIPreworkitem(String id) {
		
		return wfIPreworkitemDao.getWfIPreworkitem(id);
	}

	@Override
	public List<WfIPreworkitem> listWfIPreworkitem(WfIPreworkitemQuery query) {
		
		return wfIPreworkitemDao.listWfIPreworkitem(query);
	}

}
