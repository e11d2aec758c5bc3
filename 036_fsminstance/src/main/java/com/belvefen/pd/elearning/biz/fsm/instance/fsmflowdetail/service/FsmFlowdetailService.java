package com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service;

import java.util.List;

/**
 * Records and lists the transfers of instances.
 */
public interface FsmFlowdetailService {

    void addFsmFlowdetail(FsmFlowdetail fsmFlowdetail);

    List<FsmFlowdetail> listFsmFlowdetail(FsmFlowdetailQuery query);
}
