/*
 * REST endpoints under /workbench/leaveApply for creating, updating, deleting, fetching and paging
 * leave applications. Two creation paths exist. /adddx computes leave hours, asks
 * LeaveApplyService.getNextRole for the first approving role and writes an initial audit record
 * through addAudit. The plain POST instead stores the apply and starts a "leaveaudit" instance
 * through MsFsmFeignClient, and PUT fires that machine's "submit" transfer. Listing can filter by
 * organisation name and fills in each applicant's organisation from UserFeignClient.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.feignclient.fsm.MsFsmFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.MsClassFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfoData;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyQuery;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.leaveapply.utils.HourUtils;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditService;
import com.belvefen.pd.elearning.attendance.message.FsmInstanceStateMessage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.ParseException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/leaveApply")
@Api(tags="请假申请")
public class LeaveApplyController {
	@Autowired
	protected LeaveApplyService leaveApplyService;
	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	protected MsFsmFeignClient fsmFeignClient;
	@Autowired
	private MsClassFeignClient msClassFeignClient;
	@Autowired
	private LeaveApplyAuditService leaveApplyAuditService;
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID",paramType = "query"),
		@ApiImplicitParam(name = "leaveStartTime", value = "请假开始日期",paramType = "query"),
		@ApiImplicitParam(name = "leaveEndTime", value = "请假结束时间",paramType = "query"),
		@ApiImplicitParam(name = "applyUserID", value = "申请人ID",paramType = "query"),
		@ApiImplicitParam(name = "applyUserName", value = "申请人名称",paramType = "query"),
		@ApiImplicitParam(name = "applyTime", value = "申请时间",paramType = "query"),
		@ApiImplicitParam(name = "reason", value = "原因",paramType = "query"),
		@ApiImplicitParam(name = "applyType", value = "申请类型",paramType = "query"),
		@ApiImplicitParam(name = "leaveType", value = "请假类型",paramType = "query"),
		@ApiImplicitParam(name = "approvalState", value = "审批状态",paramType = "query"),
		@ApiImplicitParam(name = "leaveID", value = "请假ID",paramType = "query")
	})
	@PostMapping("/adddx")
	@ApiOperation(value = "新增请假申请")
	public JsonObject<Object> addLeaveApplydx(@ApiIgnore LeaveApply leaveApply,
											  @RequestHeader(name="authService.USERID") String userID, /** 当前用户ID */
											  @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required = true)
											  @RequestHeader(name="authService.USERNAME") String userName, /** 当前用户姓名(base64) */
											  @RequestHeader(name="authService.ROLES") String roles) {
		leaveApply.setApplyUserID(userID);
		// An absent or empty USERNAME header leaves the stored applicant name as an empty string
		// rather than null.
		String name = "";
		if(userName!=null&&!"".equals(userName)) {
			name = new String(Base64.getDecoder().decode(userName));
		}
		// The approval state set here is only a default, and it is overwritten below when the
		// first approver is not the index-1 role.
		leaveApply.setClassType(LeaveApply.CLASS_TYPE_DX);
		leaveApply.setApplyUserName(name);
		leaveApply.setApplyTime(new Date());
		leaveApply.setIsRead(LeaveApply.IS_READ_NO);
		leaveApply.setApprovalState(LeaveApply.APPROVAL_STATE_WAITIT);
		leaveApply.setIsEnable(LeaveApply.IS_ENABLE_YES);
		// Both leave times must be bound on the request, because Calendar.setTime is given their
		// values directly.
		Calendar startCal = Calendar.getInstance(); 
		Calendar endCal = Calendar.getInstance(); 
		endCal.setTime(leaveApply.getLeaveEndTime());
		startCal.setTime(leaveApply.getLeaveStartTime());
		 try {
			Double hours = HourUtils.getHours(startCal, endCal);
			 leaveApply.setLeaveHours(hours);
		} catch (ParseException e) {
			e.printStackTrace();
			// The early return happens before addLeaveApply, so a failed hour calculation writes
			// nothing and starts no audit.
			return new JsonSuccessObject(leaveApply);
		}
		// The apply's sourceID is passed as the class ID, and the applicant always starts from the
		// index-1 role.
		String roleCode = leaveApplyService.getNextRole(
				LeaveApply.ROLE_LIST.get(1), leaveApply.getSourceID(), userID);
		if (!LeaveApply.ROLE_LIST.get(1).equals(roleCode)) {
			// The state is set one below the ROLE_MAP value of the chosen role. addAudit later
			// sets the full ROLE_MAP value once that role passes the audit.
			leaveApply.setApprovalState(LeaveApply.ROLE_MAP.get(roleCode) - 1);
		}
		// addLeaveApply must run before the audit is built, because the audit takes the apply's ID
		// from it.
		leaveApplyService.addLeaveApply(leaveApply);
		LeaveApplyAudit leaveApplyAudit = new LeaveApplyAudit();
		leaveApplyAudit.setLeaveApplyID(leaveApply.getLeaveApplyID());
		leaveApplyAudit.setState(LeaveApplyAudit.STATE_WAIT);
		// expendField1 carries the pending role code, and addAudit maps it through ROLE_MAP when
		// the audit passes.
		leaveApplyAudit.setExpendField1(roleCode);
		// The raw Base64 header is passed on, not the decoded name, because addAudit decodes it
		// itself.
		addAudit(leaveApplyAudit, userID, userName);
		return new JsonSuccessObject(leaveApply);
	}
	
	/**
	 * 新增审核记录
	 * @param leaveApplyAudit
	 * @param userID
	 * @param userName
	 */
	private void addAudit(LeaveApplyAudit leaveApplyAudit,String userID,String userName) {
		// userName is expected Base64-encoded, and decoding uses the platform default charset.
		if(userName!=null&&!"".equals(userName)) {
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			userName = new String(buffer);
		}
		leaveApplyAudit.setCreateUserName(userName);
		leaveApplyAudit.setCreateDate(new Date());
		leaveApplyAudit.setCreateUser(userID);
		leaveApplyAuditService.addLeaveApplyAudit(leaveApplyAudit);
		LeaveApply apply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
		if(apply!=null) {
			if(leaveApplyAudit.getState()==LeaveApplyAudit.STATE_PASS) {
				Integer nextState =LeaveApply.ROLE_MAP.get(leaveApplyAudit.getExpendField1());
				if(nextState!=null) {
					apply.setApprovalState(nextState);
				}
				if(nextState==LeaveApply.APPROVAL_STATE_PASS3) {
					// An apply of at most DEFAULT_HOUR_DAY hours skips straight to
					// APPROVAL_STATE_PASS5 once the PASS3 stage passes.
					if(apply.getLeaveHours()<=LeaveApply.DEFAULT_HOUR_DAY) {
						apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
					}else if(nextState==LeaveApply.APPROVAL_STATE_PASS4) {
						apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
					}
				}
			}else if(leaveApplyAudit.getState()==LeaveApplyAudit.STATE_REJECT){
				apply.setApprovalState(LeaveApply.APPROVAL_STATE_WAIT);
			}
			leaveApplyService.updateLeaveApply(apply);
		}
	}

	@ApiImplicitParams({
			@ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID",paramType = "query"),
			@ApiImplicitParam(name = "leaveStartTime", value = "请假开始日期",paramType = "query"),
			@ApiImplicitParam(name = "leaveEndTime", value = "请假结束时间",paramType = "query"),
			@ApiImplicitParam(name = "applyUserID", value = "申请人ID",paramType = "query"),
			@ApiImplicitParam(name = "applyUserName", value = "申请人名称",paramType = "query"),
			@ApiImplicitParam(name = "applyTime", value = "申请时间",paramType = "query"),
			@ApiImplicitParam(name = "reason", value = "原因",paramType = "query"),
			@ApiImplicitParam(name = "applyType", value = "申请类型",paramType = "query"),
			@ApiImplicitParam(name = "leaveType", value = "请假类型",paramType = "query"),
			@ApiImplicitParam(name = "approvalState", value = "审批状态",paramType = "query"),
			@ApiImplicitParam(name = "leaveID", value = "请假ID",paramType = "query")
	})
	@PostMapping
	@ApiOperation(value = "新增请假申请")
	public JsonObject<Object> addLeaveApply(@ApiIgnore LeaveApply leaveApply,
											@RequestHeader(name="authService.USERID") String userID, /** 当前用户ID */
											@RequestHeader(name="authService.USERNAME") String userName, /** 当前用户姓名(base64) */
											@RequestHeader(name="authService.ROLES") String roles) {
		leaveApply.setApplyUserID(userID);
		String name = "";
		if(userName!=null&&!"".equals(userName)) {
			name = new String(Base64.getDecoder().decode(userName));
		}
		leaveApply.setApplyUserName(name);
		leaveApply.setApplyTime(new Date());
		// This path uses the state-machine constant AUDIT_WAIT rather than a LeaveApply approval
		// constant.
		leaveApply.setApprovalState(FsmInstanceStateMessage.AUDIT_WAIT);
		leaveApply.setIsEnable(LeaveApply.IS_ENABLE_YES);
		leaveApplyService.addLeaveApply(leaveApply);
		// The FSM instance is keyed by the apply ID, which is read only after the insert. It is
		// given the still-encoded userName and the roles header.
		fsmFeignClient.fsmInstance("leaveaudit",leaveApply.getLeaveApplyID(),"人员请假审核", userID, userName, roles);
		return new JsonSuccessObject(leaveApply);
	}

	@ApiImplicitParams({
			@ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID",paramType = "query"),
			@ApiImplicitParam(name = "leaveStartDate", value = "请假开始日期",paramType = "query"),
			@ApiImplicitParam(name = "leaveEndTime", value = "请假结束时间",paramType = "query"),
			@ApiImplicitParam(name = "applyUserID", value = "申请人ID",paramType = "query"),
			@ApiImplicitParam(name = "applyUserName", value = "申请人名称",paramType = "query"),
			@ApiImplicitParam(name = "applyTime", value = "申请时间",paramType = "query"),
			@ApiImplicitParam(name = "reason", value = "原因",paramType = "query"),
			@ApiImplicitParam(name = "applyType", value = "申请类型",paramType = "query"),
			@ApiImplicitParam(name = "approvalState", value = "审批状态",paramType = "query"),
			@ApiImplicitParam(name = "leaveID", value = "请假ID",paramType = "query")
	})
	@PutMapping
	@ApiOperation(value = "更新请假申请")
	public JsonObject<Object> updateLeaveApply(@ApiIgnore LeaveApply leaveApply,
											   @RequestHeader(name="authService.USERID") String userID, /** 当前用户ID */
											   @RequestHeader(name="authService.USERNAME") String userName, /** 当前用户姓名(base64) */
											   @RequestHeader(name="authService.ROLES") String roles){
		// The row is updated before the "submit" event, so the state machine runs against the
		// stored data.
		leaveApplyService.updateLeaveApply(leaveApply);
		fsmFeignClient.transfer("leaveaudit", leaveApply.getLeaveApplyID(), "submit","", userID, userName, roles);
		return new JsonSuccessObject(leaveApply);
	}
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "请假申请ID",paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	@ApiOperation(value = "批量删除请假申请")
	public JsonObject<Object> deleteLeaveApply(String[] ids) {
		leaveApplyService.deleteLeaveApply(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID",paramType = "path")
	})
	@GetMapping("/{leaveApplyID}")
	@ApiOperation(value = "根据请假申请ID查询请假申请信息")
	public JsonObject<LeaveApply> getLeaveApply(@PathVariable("leaveApplyID") String leaveApplyID) {
		LeaveApply leaveApply = leaveApplyService.getLeaveApply(leaveApplyID);
		return new JsonSuccessObject(leaveApply);
	}
	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchApplyUserID", value = "查询申请人ID",paramType = "query"),
		@ApiImplicitParam(name = "searchApplyType", value = "查询申请类型",paramType = "query"),
		@ApiImplicitParam(name = "searchApprovalState", value = "查询审批状态",paramType = "query"),
		@ApiImplicitParam(name = "searchLeaveID", value = "查询请假ID",paramType = "query")
	})
	@GetMapping
	@ApiOperation(value = "分页查询请假申请信息")
	public JsonQueryObject<LeaveApply> listLeaveApply(@ApiIgnore LeaveApplyQuery query) {
		// 如果有机构名称搜索条件
		if (query.getSearchOrgName()!=null && query.getSearchOrgName()!="") {
			UserOrgInfoData data = userFeignClient.listApplyUser(query.getSearchOrgName());
			// 查询不到符合条件的用户时直接返回空结果
			if (data.getData().isEmpty()) {
				// No matching user means the query comes back with no result list set, and no DAO
				// call is made.
				return new JsonQueryObject<>(query);
			}
			String[] userIds = data.getData().stream().map(UserOrgInfo::getUserId).toArray(String[]::new);

			query.setSearchUserIDs(userIds);
		}
		List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
		if (!list.isEmpty()) {
			// All applicant IDs on the page are resolved in a single listUserOrg call, instead of
			// one call per row.
			String[] userIds = list.stream().map(LeaveApply::getApplyUserID).toArray(String[]::new);
			UserOrgInfoData userdata = userFeignClient.listUserOrg(userIds);

			list.stream().forEach(item -> {
				// 获取机构名称
				Optional<UserOrgInfo> optional = userdata.getData().stream().filter(user -> item.getApplyUserID().equals(user.getUserId())).findFirst();
				item.setOrganizationName(optional.orElse(new UserOrgInfo()).getOrganizationName());
			});
		}
		// The filled list goes back inside the same query object, so paging fields set by the DAO
		// call travel with it.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
	
	
}
