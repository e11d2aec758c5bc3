/*
 * Spring service that passes each WfISerialtaskuser call straight to the MyBatis mapper without
 * checks or changes, so the objects the controller binds reach the SQL exactly as they arrived.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.dao.WfISerialtaskuserDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfISerialtaskuserServiceImpl implements WfISerialtaskuserService {

    @Autowired
    private WfISerialtaskuserDao wfISerialtaskuserDao;

    @Override
	public void addWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser) {

		wfISerialtaskuserDao.addWfISerialtaskuser(wfISerialtaskuser);
	}

	@Override
	public void updateWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser) {

		wfISerialtaskuserDao.updateWfISerialtaskuser(wfISerialtaskuser);
	}

	@Override
	public void deleteWfISerialtaskuser(String[] wfISerialtaskuserIDs) {

		// The mapper returns how many rows were deleted, but this method returns void, so the
		// count is dropped and ids that match no row pass silently.
		wfISerialtaskuserDao.deleteWfISerialtaskuser(wfISerialtaskuserIDs);
	}

	@Override
	public WfISerialtaskuser getWfISerialtaskuser(String wfISerialtaskuserID) {

		return wfISerialtaskuserDao.getWfISerialtaskuser(wfISerialtaskuserID);
	}

	@Override
	public List<WfISerialtaskuser> listWfISerialtaskuser(WfISerialtaskuserQuery query) {
		
		return wfISerialtaskuserDao.listWfISerialtaskuser(query);
	}

}
