/*
 * Exposes every endpoint of LeaveApplyAuditController, with identical behaviour, under the
 * /portal/leaveApplyAudit path.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/leaveApplyAudit")
@Api(tags = "请假申请审核记录")
public class LeaveApplyAuditPortalController extends LeaveApplyAuditController {


}
