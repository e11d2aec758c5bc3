/*
 * Spring service that forwards each WfITaskuser call unchanged to the injected WfITaskuserDao
 * mapper, adding no validation, transactions or defaults. Every method is a single delegation, so
 * null, empty or unknown inputs reach the mapper as given.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.dao.WfITaskuserDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfITaskuserServiceImpl implements WfITaskuserService {

    @Autowired
    private WfITaskuserDao wfITaskuserDao;

    @Override
    public void addWfITaskuser(WfITaskuser wfITaskuser) {

        wfITaskuserDao.addWfITaskuser(wfITaskuser);
    }

    @Override
    public void updateWfITaskuser(WfITaskuser wfITaskuser) {

        wfITaskuserDao.updateWfITaskuser(wfITaskuser);
    }

    @Override
    public void deleteWfITaskuser(String[] wfITaskuserIDs) {

        // The mapper's affected-row count is dropped here, so callers cannot tell whether any of
        // the given IDs matched.
        wfITaskuserDao.deleteWfITaskuser(wfITaskuserIDs);
    }

    @Override
    public WfITaskuser getWfITaskuser(String wfITaskuserID) {

        // Returns whatever the mapper yields; when no row has this ID, MyBatis gives null.
        return wfITaskuserDao.getWfITaskuser(wfITaskuserID);
    }

    @Override
    public List<WfITaskuser> listWfITaskuser(WfITaskuserQuery query) {

        return wfITaskuserDao.listWfITaskuser(query);
    }
}
