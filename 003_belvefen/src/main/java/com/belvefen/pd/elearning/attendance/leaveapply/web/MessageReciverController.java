/*
 * Receives workflow state-change notifications and applies them to leave applications. Only the
 * leaveaudit model code is acted on. For it, an approval first creates or updates the matching
 * Leave record through LeaveService, then the application's approval state is set to the new state
 * and it is marked unread. Notifications for other model codes are ignored but still answered with
 * success.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.leave.service.Leave;
import com.belvefen.pd.elearning.attendance.leave.service.LeaveService;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.message.FsmInstanceStateMessage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/message")
@Api(tags = "请假审核状态")
public class MessageReciverController{
	
	@Autowired
    private LeaveApplyService leaveApplyService;
	
	@Autowired
	private LeaveService leaveService;
	
	@PostMapping("/leaveApplyState")
	@ApiOperation("修改请假审核状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
			@ApiImplicitParam(name = "businessID", value = "考试ID", paramType = "query"),
			@ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
			@ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query")
	})
	public JsonObject<Object> changExanState(@RequestParam(value = "modelCode", required = true) String modelCode,
											 @RequestParam(value = "businessID", required = true) String businessID,
											 @RequestParam(value = "fromState", required = true) String fromState,
											 @RequestParam(value = "toState", required = true) String toState) {
		if("leaveaudit".equals(modelCode)){
			// Update object holding only the application ID, new state, read flag and, for a new
			// leave, the created leave ID.
			LeaveApply leaveApply = new LeaveApply();
			// toState must be numeric, otherwise Integer.valueOf throws before anything is
			// written; fromState is never checked.
			if(Integer.valueOf(toState) == FsmInstanceStateMessage.AUDIT_YES){
				LeaveApply la = leaveApplyService.getLeaveApply(businessID);
				// A leave-type application creates a new Leave; any other type rewrites the times
				// on the Leave already linked by the application's leave ID.
				if(LeaveApply.APPLY_TYPE_LEAVE == la.getApplyType()){
					Leave leave = new Leave();
					leave.setLeaveUserID(la.getApplyUserID());
					leave.setLeaveUserName(la.getApplyUserName());
					leave.setLeaveStartTime(la.getLeaveStartTime());
					leave.setLeaveEndTime(la.getLeaveEndTime());
					leaveService.addLeave(leave);
					// Stores the ID read from the leave after addLeave, linking the application to
					// the new record.
					leaveApply.setLeaveID(leave.getLeaveID());
				} else {
					Leave leave = new Leave();
					leave.setLeaveID(la.getLeaveID());
					leave.setLeaveUserID(la.getApplyUserID());
					leave.setLeaveUserName(la.getApplyUserName());
					leave.setLeaveStartTime(la.getLeaveStartTime());
					leave.setLeaveEndTime(la.getLeaveEndTime());
					leaveService.updateLeave(leave);
				}
			}
			
			// Runs for every target state, not only approval, so other outcomes also update the
			// state and reset the read flag.
			leaveApply.setLeaveApplyID(businessID);
			leaveApply.setApprovalState(Integer.valueOf(toState));
			leaveApply.setIsRead(LeaveApply.IS_READ_NO);
			leaveApplyService.updateLeaveApply(leaveApply);
		}
		// Success is returned whether or not the model code was handled.
		return (JsonObject) new JsonSuccessObject();
	}
}
