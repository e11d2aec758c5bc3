/*
 * Spring service that passes every call straight to the MyBatis mapper with no checks or
 * conversion. Behaviour on null input or missing rows is therefore whatever the mapped statements
 * do.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.dao.WfIProcessinstancelogDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIProcessinstancelogServiceImpl implements WfIProcessinstancelogService {

	/**
	 * Field injection: Spring sets the mapper after construction, so this class only works as a
	 * Spring bean.
	 */
	@Autowired
	private WfIProcessinstancelogDao wfIProcessinstancelogDao;
	
	@Override
	public void addWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog) {
		wfIProcessinstancelogDao.addWfIProcessinstancelog(wfIProcessinstancelog);
	}

	@Override
	public void updateWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog) {
		wfIProcessinstancelogDao.updateWfIProcessinstancelog(wfIProcessinstancelog);		
	}
	
	@Override
	public void deleteWfIProcessinstancelog(String[] wfIProcessinstancelogID) {
		// The mapper returns the deleted-row count, which is dropped here, so callers cannot tell
		// whether any id matched.
		wfIProcessinstancelogDao.deleteWfIProcessinstancelog(wfIProcessinstancelogID);
	}

	@Override
	public WfIProcessinstancelog getWfIProcessinstancelog(String id) {
		return wfIProcessinstancelogDao.getWfIProcessinstancelog(id);
	}

	@Override
	public List<WfIProcessinstancelog> listWfIProcessinstancelog(WfIProcessinstancelogQuery query) {
		// The query object goes to the mapper unchanged; the controller later stores the returned
		// list on that same object.
		return wfIProcessinstancelogDao.listWfIProcessinstancelog(query);
	}

}
