/*
 * Persists an Approval by inserting its map as a row of the ZT_DUES_BUDGET_APPROVAL entity, the
 * same entity ApprovalQuery reads from.
 */
package com.belvefen.approvalDetail.service.impl;

import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.approvalDetail.service.ApprovalService;
import com.belvefen.kduck.service.DefaultService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApprovalServiceImpl  extends DefaultService implements ApprovalService {

    /**
     * Inserts go through this injected DefaultService bean rather than through the methods
     * inherited from the superclass.
     */
    @Autowired
    private DefaultService defaultService;

    @Override
    public void addApproval(Approval approval) {
        defaultService.add("ZT_DUES_BUDGET_APPROVAL",approval);

    }
}
