/*
 * Spring service for WfISynworkitem records that passes each call unchanged to the injected
 * WfISynworkitemDao, adding no checks, transactions or caching of its own. Inserts, updates,
 * deletes by ID array, single lookups and query-based lists each map one-to-one onto a DAO method,
 * so any validation or defaulting must live in callers or in the DAO.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.dao.WfISynworkitemDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfISynworkitemServiceImpl implements WfISynworkitemService {

    /**
     * Spring sets this DAO through field injection after construction, so an instance created with
     * new outside the container has a null DAO.
     */
    @Autowired
    private WfISynworkitemDao wfISynworkitemDao;

    @Override
    public void addWfISynworkitem(WfISynworkitem wfISynworkitem) {

        wfISynworkitemDao.addWfISynworkitem(wfISynworkitem);
    }

    @Override
    public void updateWfISynworkitem(WfISynworkitem wfISynworkitem) {

        wfISynworkitemDao.updateWfISynworkitem(wfISynworkitem);
    }

    @Override
    public void deleteWfISynworkitem(String[] wfISynworkitemIDs) {

        wfISynworkitemDao.deleteWfISynworkitem(wfISynworkitemIDs);
    }

    @Override
    public WfISynworkitem getWfISynworkitem(String wfISynworkitemID) {

        return wfISynworkitemDao.getWfISynworkitem(wfISynworkitemID);
    }

    @Override
    public List<WfISynworkitem> listWfISynworkitem(WfISynworkitemQuery query) {

        return wfISynworkitemDao.listWfISynworkitem(query);
    }
}
