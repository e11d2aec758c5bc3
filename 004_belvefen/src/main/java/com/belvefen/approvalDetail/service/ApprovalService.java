/*
 * Contract for recording a single approval step on a budget request.
 */
package com.belvefen.approvalDetail.service;

import com.belvefen.approvalDetail.bean.Approval;

public interface ApprovalService {

    /**
     * 添加申请审核记录
     * @param approval
     */
    void addApproval(Approval approval);
}
