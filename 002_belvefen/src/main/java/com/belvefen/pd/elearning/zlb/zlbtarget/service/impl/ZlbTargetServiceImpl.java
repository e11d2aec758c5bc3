/*
 * Spring service for targets that forwards each call to the mapper unchanged and adds no checks or
 * logic of its own; duplicate checks and option handling happen in the controller.
 */
package com.belvefen.pd.elearning.zlb.zlbtarget.service.impl;

import com.belvefen.pd.elearning.zlb.zlbtarget.dao.ZlbTargetDao;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetQuery;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZlbTargetServiceImpl implements ZlbTargetService {

    @Autowired
    private ZlbTargetDao zlbTargetDao;


    @Override
    public void addZlbTarget(ZlbTarget zlbTarget) {
        zlbTargetDao.addZlbTarget(zlbTarget);
    }

    @Override
    public void updateZlbTarget(ZlbTarget zlbTarget) {
        zlbTargetDao.updateZlbTarget(zlbTarget);
    }

    @Override
    public void deleteZlbTarget(String[] ids) {
        // The mapper's returned row count is dropped, so callers cannot tell how many rows were
        // removed, including when none matched.
        zlbTargetDao.deleteZlbTarget(ids);
    }

    @Override
    public ZlbTarget getZlbTarget(String id) {
        return zlbTargetDao.getZlbTarget(id);
    }

    @Override
    public List<ZlbTarget> listZlbTarget(ZlbTargetQuery query) {
        return zlbTargetDao.listZlbTarget(query);
    }
}
