/*
 * Each method passes its argument unchanged to the injected MyBatis mapper and returns its result
 * as is. There is no validation, conversion or transaction handling here, so the mapper decides
 * the result and any exceptions.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.impl;

import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.dao.FsmFlowdetailDao;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * Fsm状态执行明细Service接口实现
 */
@Service
public class FsmFlowdetailServiceImpl implements FsmFlowdetailService {
    /**
     * Spring injects this mapper, so it is null if the class is built outside the container.
     */
    @Autowired
    private FsmFlowdetailDao fsmFlowdetailDao;

    @Override
    public void addFsmFlowdetail(FsmFlowdetail fsmFlowdetail) {
        fsmFlowdetailDao.addFsmFlowdetail(fsmFlowdetail);
    }

    @Override
    public void updateFsmFlowdetail(FsmFlowdetail fsmFlowdetail) {
        fsmFlowdetailDao.updateFsmFlowdetail(fsmFlowdetail);
    }

    @Override
    public FsmFlowdetail getFsmFlowdetail(String flowdetailID) {
        // MyBatis returns null when no row matches, and that null goes back to the caller.
        return fsmFlowdetailDao.getFsmFlowdetail(flowdetailID);
    }

    @Override
    public List<FsmFlowdetail> listFsmFlowdetail(FsmFlowdetailQuery query) {
        return fsmFlowdetailDao.listFsmFlowdetail(query);
    }
}
