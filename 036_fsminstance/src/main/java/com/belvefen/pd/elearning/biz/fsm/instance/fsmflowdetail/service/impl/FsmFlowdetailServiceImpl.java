/*
 * Adapts the biz flow-detail types to the basic layer's DAO. Adding passes the biz object straight
 * through. Listing copies the biz query into a basic query, runs it, copies each basic row back
 * into a biz FsmFlowdetail, and finally hands the basic query's count back to the caller's query,
 * so the caller reads both rows and count from its own objects.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.impl;

import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.dao.FsmFlowdetailDao;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The biz flow details, kept by the state machine folder's mapper.
 */
@Service
public class FsmFlowdetailServiceImpl implements FsmFlowdetailService {

    @Autowired
    private FsmFlowdetailDao fsmFlowdetailDao;

    @Override
    public void addFsmFlowdetail(FsmFlowdetail fsmFlowdetail) {
        // The biz FsmFlowdetail extends the basic one, so it goes to the basic DAO as is, with no
        // copy.
        fsmFlowdetailDao.addFsmFlowdetail(fsmFlowdetail);
    }

    @Override
    public List<FsmFlowdetail> listFsmFlowdetail(FsmFlowdetailQuery query) {
        // The DAO takes the basic query type, so a fresh one is built and filled from the biz
        // query.
        com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery basicQuery =
            new com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery();
        // BeanUtils copies by matching property name, so a biz property with no match in the basic
        // query is dropped without error; resultList is left out of the copy.
        BeanUtils.copyProperties(query, basicQuery, "resultList");
        // Each basic row becomes a new biz object, since callers expect the biz subclass; an empty
        // DAO result gives an empty list.
        List<FsmFlowdetail> list = fsmFlowdetailDao.listFsmFlowdetail(basicQuery).stream().map(basic -> {
            FsmFlowdetail detail = new FsmFlowdetail();
            BeanUtils.copyProperties(basic, detail);
            return detail;
        }).collect(Collectors.toList());
        // This must run after the DAO call so that any count the DAO left in basicQuery reaches
        // the caller's query.
        query.setCount(basicQuery.getCount());
        return list;
    }
}
