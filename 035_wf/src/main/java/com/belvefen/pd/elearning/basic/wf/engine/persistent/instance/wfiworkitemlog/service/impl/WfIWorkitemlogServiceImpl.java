/*
 * Spring service that passes workitem log create, update, delete, single lookup and query calls
 * straight to the injected DAO, with no checks or conversion of its own. The controller reaches it
 * through the service interface, so any rule about ids, absent rows or empty input comes from the
 * DAO layer.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.dao.WfIWorkitemlogDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIWorkitemlogServiceImpl implements WfIWorkitemlogService {

	/**
	 * Spring injects this field once the container builds the bean, so an instance made with new
	 * keeps a null DAO.
	 */
	@Autowired
	private WfIWorkitemlogDao wfIWorkitemlogDao;

	@Override
	public void addWfIWorkitemlog(WfIWorkitemlog wfIWorkitemlog) {

		wfIWorkitemlogDao.addWfIWorkitemlog(wfIWorkitemlog);
	}

	@Override
	public void updateWfIWorkitemlog(WfIWorkitemlog wfIWorkitemlog) {

		wfIWorkitemlogDao.updateWfIWorkitemlog(wfIWorkitemlog);
	}

	@Override
	public void deleteWfIWorkitemlog(String[] ids) {
		wfIWorkitemlogDao.deleteWfIWorkitemlog(ids);
	}

	@Override
	public WfIWorkitemlog getWfIWorkitemlog(String wfIWorkitemlogID) {
		return wfIWorkitemlogDao.getWfIWorkitemlog(wfIWorkitemlogID);
	}

	@Override
	public List<WfIWorkitemlog> listWfIWorkitemlog(WfIWorkitemlogQuery query) {
		return wfIWorkitemlogDao.listWfIWorkitemlog(query);
	}

}
