/*
 * Records approval decisions on leave applications and moves each application through a
 * role-by-role approval chain. POST and PUT first decode the Base64 user-name header and reset the
 * application's read flag. They then overwrite the existing audit row for the auditing role and
 * recompute the application's approval state from LeaveApply.ROLE_MAP. Unless that state reaches
 * APPROVAL_STATE_PASS5, they add a waiting audit row for the next role. PUT takes its verdict and
 * one id or an array of ids from an AuditResult. The two GET endpoints list audit rows, either raw
 * or converted into display rows.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.AuditResult;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditQuery;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * REST endpoints under /workbench/leaveApplyAudit; the portal controller inherits every one of
 * them under its own path.
 */
@RestController
@RequestMapping("/workbench/leaveApplyAudit")
@Api(tags = "请假申请审核记录")
public class LeaveApplyAuditController {

    /**
     * Reads and writes audit rows; each handler calls it.
     */
    @Autowired
    private LeaveApplyAuditService leaveApplyAuditService;
    /**
     * Loads and saves the leave application whose approval state each decision changes, and
     * resolves which role audits next.
     */
    @Autowired
    private LeaveApplyService leaveApplyService;

    /**
     * Handles one decision bound from query params: the state, the leave application id and the
     * role code in expendField1 drive every later step. It returns the submitted audit, carrying
     * the matched row's id when one was found.
     */
    @ApiOperation("新增请假申请审核记录")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "state", value = "审核状态", paramType = "query"),
        @ApiImplicitParam(name = "auditMessage", value = "审核意见", paramType = "query"),
        @ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID", paramType = "query"),
        @ApiImplicitParam(name = "expendField1", value = "班级角色CODE", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addLeaveApplyAudit(@ApiIgnore LeaveApplyAudit leaveApplyAudit,
        @RequestHeader(name = "authService.USERID") String userID, @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
    	// The header holds the name in Base64; it is decoded with the platform default charset,
    	// and an empty header is kept unchanged.
    	if(userName!=null && !"".equals(userName)) {
    		Base64.Decoder decoder = Base64.getDecoder();
    	    byte[] buffer = decoder.decode(userName);
    	    userName = new String(buffer);
    	}
        // Auditing any given application sets its read flag back to IS_READ_NO before the decision
        // is applied.
        if(!Objects.isNull(leaveApplyAudit.getLeaveApplyID()) && !"".equals(leaveApplyAudit.getLeaveApplyID())) {
            LeaveApply leaveApply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
            leaveApply.setIsRead(LeaveApply.IS_READ_NO);
            leaveApplyService.updateLeaveApply(leaveApply);
        }
    	
        leaveApplyAudit.setCreateDate(new Date());
        leaveApplyAudit.setCreateUser(userID);
        leaveApplyAudit.setCreateUserName(userName);
        // Looks for an audit row already present for this application and role, such as a waiting
        // row added by an earlier decision; copying the first match's id makes the update
        // overwrite that row. When nothing matches, the submitted audit is not stored, only
        // returned.
        LeaveApplyAuditQuery query = new LeaveApplyAuditQuery();
        query.setSearchExpendField1(leaveApplyAudit.getExpendField1());
        query.setSearchLeaveApplyID(leaveApplyAudit.getLeaveApplyID());
        List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(query);
        if(auditList != null && !auditList.isEmpty()) {
        	leaveApplyAudit.setApplyAuditID(auditList.get(0).getApplyAuditID());
        	leaveApplyAudit.setCreateDate(new Date());
        	leaveApplyAuditService.updateLeaveApplyAudit(leaveApplyAudit);
        }
        //更新申请表状态
        LeaveApply apply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
        if(apply != null) {
        	//获取当前角色的下一个角色
            if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_PASS){
            	// On pass, the role code maps to the state reached after that role approves; an
            	// unknown code leaves the state as it was.
            	Integer nextState = LeaveApply.ROLE_MAP.get(leaveApplyAudit.getExpendField1());
            	if(nextState != null) {
            		apply.setApprovalState(nextState);
            	}
            	// After a PASS3-level approval, the chain ends (PASS5) when leave hours are at
            	// most DEFAULT_HOUR_DAY; longer leaves stay at PASS3 and get a further waiting
            	// row. A PASS4-level approval always ends the chain.
            	if(nextState == LeaveApply.APPROVAL_STATE_PASS3) {
            		// 请假时长不超过默认时长时流程结束
                	if(apply.getLeaveHours() <= LeaveApply.DEFAULT_HOUR_DAY) {
                		apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
                	}
            	}else if(nextState == LeaveApply.APPROVAL_STATE_PASS4){
            		apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
            	}
            }else if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_REJECT) {
            	//修改申请表状态为未提交
                apply.setApprovalState(LeaveApply.APPROVAL_NO_SUBMIT);
            }
            // Only this POST path records the last auditor on the application.
            apply.setLastAuditUserID(userID);
            leaveApplyService.updateLeaveApply(apply);
        }
        //如果流程还有下个审核人员，那么新增一条等待审核人员的信息
        LeaveApplyAudit audit = new LeaveApplyAudit();
        // Any state other than PASS5, including the state set by a reject, means another waiting
        // row is created.
        if(apply.getApprovalState() != LeaveApply.APPROVAL_STATE_PASS5) {
        	// Stamped one second ahead, so its creation time is later than the decision row saved
        	// just before it.
        	audit.setCreateDate(new Date(new Date().getTime()  + 1000));
            audit.setCreateUser(userID);
            // The candidate role is ROLE_LIST at index state+1; for example, state 2 asks about
            // index 3. getNextRole then picks the role actually used, given the application's
            // source and applicant.
            String roleCode = leaveApplyService.getNextRole(LeaveApply.ROLE_LIST.get(apply.getApprovalState()+1), apply.getSourceID(), apply.getApplyUserID());
            // The state is set one below the chosen role's ROLE_MAP value, so that role's later
            // pass, through the ROLE_MAP lookup above, lifts it to exactly that value. For
            // example, a role mapped to 4 leaves the state at 3.
            apply.setApprovalState(LeaveApply.ROLE_MAP.get(roleCode)-1);
            leaveApplyService.updateLeaveApply(apply);
            audit.setExpendField1(roleCode);
            audit.setLeaveApplyID(apply.getLeaveApplyID());
            audit.setState(LeaveApplyAudit.STATE_WAIT);
            audit.setCreateUserName(userName);
            leaveApplyAuditService.addLeaveApplyAudit(audit);
        }

        return new JsonSuccessObject(leaveApplyAudit);
    }
    /**
     * Runs the same decision flow as POST, but the verdict and target ids come from an
     * AuditResult. A non-empty businessID takes the single-id path at the end. Otherwise, each id
     * in businessIDs is audited in turn, and with neither present the handler returns null.
     */
    @ApiOperation("新增请假申请审核记录")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "state", value = "审核状态", paramType = "query"),
    	@ApiImplicitParam(name = "auditMessage", value = "审核意见", paramType = "query"),
    	@ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID", paramType = "query"),
    	@ApiImplicitParam(name = "expendField1", value = "班级角色CODE", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> putLeaveApplyAudit(@ApiIgnore LeaveApplyAudit leaveApplyAudit, @ApiIgnore AuditResult result
    		, @RequestHeader(name = "authService.USERID") String userID, @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
    	if(userName!=null && !"".equals(userName)) {
    		Base64.Decoder decoder = Base64.getDecoder();
    	    byte[] buffer = decoder.decode(userName);
    	    userName = new String(buffer);
    	}
    	if(!Objects.isNull(leaveApplyAudit.getLeaveApplyID()) && !"".equals(leaveApplyAudit.getLeaveApplyID())) {
    		LeaveApply leaveApply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
    		leaveApply.setIsRead(LeaveApply.IS_READ_NO);
    		leaveApplyService.updateLeaveApply(leaveApply);
    	}
    	
    	// An actionCode of exactly "pass" means pass, and any other value, null included, means
    	// reject; the description becomes the audit message.
    	leaveApplyAudit.setState("pass".equals(result.getActionCode()) ? LeaveApplyAudit.STATE_PASS : LeaveApplyAudit.STATE_REJECT);
    	leaveApplyAudit.setAuditMessage(result.getDescription());
    	// 对象式的
    	if(result.getBusinessID() != null && !"".equals(result.getBusinessID())) {
    		leaveApplyAudit.setLeaveApplyID(result.getBusinessID());
    	}else if (result.getBusinessIDs() == null || result.getBusinessIDs().length == 0) {
    		return null;// 两个全为空停止操作
    	}else { // 集合式的
    		// The one leaveApplyAudit object is reused for every id, with only its application id,
    		// creator and dates set again on each turn.
    		for (String id : result.getBusinessIDs()) {
    			leaveApplyAudit.setLeaveApplyID(id);
    			leaveApplyAudit.setCreateDate(new Date());
    			leaveApplyAudit.setCreateUser(userID);
    			leaveApplyAudit.setCreateUserName(userName);
    			LeaveApplyAuditQuery query = new LeaveApplyAuditQuery();
    			query.setSearchExpendField1(leaveApplyAudit.getExpendField1());
    			query.setSearchLeaveApplyID(leaveApplyAudit.getLeaveApplyID());
    			List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(query);
    			if(auditList != null && !auditList.isEmpty()) {
    				leaveApplyAudit.setApplyAuditID(auditList.get(0).getApplyAuditID());
    				leaveApplyAudit.setCreateDate(new Date());
    				leaveApplyAuditService.updateLeaveApplyAudit(leaveApplyAudit);
    			}
    			//更新申请表状态
    			LeaveApply apply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
    			if(apply != null) {
    				//获取当前角色的下一个角色
    				if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_PASS){
    					Integer nextState = LeaveApply.ROLE_MAP.get(leaveApplyAudit.getExpendField1());
    					if(nextState != null) {
    						apply.setApprovalState(nextState);
    					}
    					if(nextState == LeaveApply.APPROVAL_STATE_PASS3) {
    						// 请假时长不超过默认时长时流程结束
    						if(apply.getLeaveHours() <= LeaveApply.DEFAULT_HOUR_DAY) {
    							apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
    						}
    					}else if(nextState == LeaveApply.APPROVAL_STATE_PASS4){
    						apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
    					}
    				}else if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_REJECT) {
    					//修改申请表状态为未提交
    					apply.setApprovalState(LeaveApply.APPROVAL_NO_SUBMIT);
    				}
    				leaveApplyService.updateLeaveApply(apply);
    			}
    			//如果流程还有下个审核人员，那么新增一条等待审核人员的信息
    			LeaveApplyAudit audit = new LeaveApplyAudit();
    			if(apply.getApprovalState() != LeaveApply.APPROVAL_STATE_PASS5) {
    				audit.setCreateDate(new Date(new Date().getTime()  + 1000));
    				audit.setCreateUser(userID);
    				// Unlike POST, the next role comes straight from ROLE_LIST, without
    				// getNextRole and without adjusting the state. State 0 picks index 0, and any
    				// other state s picks index s+1; for example, state 3 picks index 4.
    				audit.setExpendField1(LeaveApply.ROLE_LIST.get((apply.getApprovalState()==0)?0:apply.getApprovalState()+1));
    				audit.setLeaveApplyID(apply.getLeaveApplyID());
    				audit.setState(LeaveApplyAudit.STATE_WAIT);
    				audit.setCreateUserName(userName);
    				leaveApplyAuditService.addLeaveApplyAudit(audit);
    			}
    		}
    		// The batch path answers with an empty success object rather than the audit.
    		return new JsonSuccessObject();
    	}
    	
    	
    	// Single-id path: the same steps as the batch body, run once for businessID.
    	leaveApplyAudit.setCreateDate(new Date());
    	leaveApplyAudit.setCreateUser(userID);
    	leaveApplyAudit.setCreateUserName(userName);
    	LeaveApplyAuditQuery query = new LeaveApplyAuditQuery();
    	query.setSearchExpendField1(leaveApplyAudit.getExpendField1());
    	query.setSearchLeaveApplyID(leaveApplyAudit.getLeaveApplyID());
    	List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(query);
    	if(auditList != null && !auditList.isEmpty()) {
    		leaveApplyAudit.setApplyAuditID(auditList.get(0).getApplyAuditID());
    		leaveApplyAudit.setCreateDate(new Date());
    		leaveApplyAuditService.updateLeaveApplyAudit(leaveApplyAudit);
    	}
    	//更新申请表状态
    	LeaveApply apply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
    	if(apply != null) {
    		//获取当前角色的下一个角色
    		if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_PASS){
    			Integer nextState = LeaveApply.ROLE_MAP.get(leaveApplyAudit.getExpendField1());
    			if(nextState != null) {
    				apply.setApprovalState(nextState);
    			}
    			if(nextState == LeaveApply.APPROVAL_STATE_PASS3) {
    				// 请假时长不超过默认时长时流程结束
    				if(apply.getLeaveHours() <= LeaveApply.DEFAULT_HOUR_DAY) {
    					apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
    				}
    			}else if(nextState == LeaveApply.APPROVAL_STATE_PASS4){
    				apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
    			}
    		}else if(leaveApplyAudit.getState() == LeaveApplyAudit.STATE_REJECT) {
    			//修改申请表状态为未提交
    			apply.setApprovalState(LeaveApply.APPROVAL_NO_SUBMIT);
    		}
    		leaveApplyService.updateLeaveApply(apply);
    	}
    	
    	LeaveApplyAudit audit = new LeaveApplyAudit();
    	// Same rule as the batch path: the next role is taken from ROLE_LIST by state, with 0
    	// mapping to the first entry.
    	if(apply.getApprovalState() != LeaveApply.APPROVAL_STATE_PASS5) {
    		audit.setCreateDate(new Date(new Date().getTime()  + 1000));
    		audit.setCreateUser(userID);
    		audit.setExpendField1(LeaveApply.ROLE_LIST.get((apply.getApprovalState()==0)?0:apply.getApprovalState()+1));
    		audit.setLeaveApplyID(apply.getLeaveApplyID());
    		audit.setState(LeaveApplyAudit.STATE_WAIT);
    		audit.setCreateUserName(userName);
    		leaveApplyAuditService.addLeaveApplyAudit(audit);
    	}
    	
    	// Returns the submitted audit, with the overwritten row's id when a match was found.
    	return new JsonSuccessObject(leaveApplyAudit);
    }
	
    /**
     * Lists audit rows matching the query's search fields; the query object itself carries the
     * result list back in the response.
     */
    @GetMapping
    @ApiOperation(value = "分页查询请假申请审核记录信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchApplyAuditID", value = "查询请假申请记录ID", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "查询审核状态", paramType = "query"),
            @ApiImplicitParam(name = "searchAuditMessage", value = "查询审核结果", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateDate", value = "查询创建日期", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser", value = "查询创建用户", paramType = "query"),
            @ApiImplicitParam(name = "searchLeaveApplyID", value = "查询请假申请ID", paramType = "query")
            })
    public JsonQueryObject<LeaveApplyAudit> listLeaveApplyAudit(@ApiIgnore LeaveApplyAuditQuery query) {
        List<LeaveApplyAudit> list = leaveApplyAuditService.listLeaveApplyAudit(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
    /**
     * Runs the same search, then turns each row into a display row: the role name from
     * ROLE_NAME_MAP, the creation date, a verdict label and the audit message.
     */
    @GetMapping("/audit")
    @ApiOperation(value = "分页查询请假申请审核记录信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchApplyAuditID", value = "查询请假申请记录ID", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "查询审核状态", paramType = "query"),
            @ApiImplicitParam(name = "searchAuditMessage", value = "查询审核结果", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateDate", value = "查询创建日期", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser", value = "查询创建用户", paramType = "query"),
            @ApiImplicitParam(name = "searchLeaveApplyID", value = "查询请假申请ID", paramType = "query")
    })
    public JsonQueryObject<AuditResult> listLeaveApplyAudit2(@ApiIgnore LeaveApplyAuditQuery query) {
    	List<LeaveApplyAudit> list = leaveApplyAuditService.listLeaveApplyAudit(query);
    	List<AuditResult> res = new ArrayList();
    	list.stream().forEach(item -> {
    		// STATE_PASS is labelled passed and STATE_REJECT not passed; any other state, such as
    		// STATE_WAIT, is labelled not yet audited.
    		String r = item.getState()==LeaveApplyAudit.STATE_PASS ? "通过" : item.getState()==LeaveApplyAudit.STATE_REJECT ? "不通过" : "未审核";
    		res.add(new AuditResult(LeaveApply.ROLE_NAME_MAP.get(item.getExpendField1()), 
    				item.getCreateDate(), 
    				r, 
    				item.getAuditMessage()));
    	});
    	// The display rows replace the raw list as the query's results, so paging fields set on
    	// the query pass through unchanged.
    	query.setResultList(res);
    	return new JsonQueryObject<>(query);
    }

}
