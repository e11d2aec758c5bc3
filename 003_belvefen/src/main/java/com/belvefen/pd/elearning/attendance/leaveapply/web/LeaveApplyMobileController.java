/*
 * Exposes the leave-application endpoints inherited from PcLeaveApplyController under the mobile
 * open path, adding no handlers of its own.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/leaveApply")
@Api(tags = "请假申请移动端")
public class LeaveApplyMobileController extends PcLeaveApplyController {

}
