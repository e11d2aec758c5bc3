/*
 * Serves a portal user's leave applications under /portal/open/leaveApply, with the caller
 * identified by the authService.USERID header. The list endpoints load applications through
 * LeaveApplyService, then make one batched call to the training-class client to fill in each
 * item's class name. Depending on the endpoint, each item is then given either an audit
 * description from the FSM flow details or the matching audit record from LeaveApplyAuditService.
 * reAudit rewrites an earlier audit record, moves the application's approval state and queues the
 * next waiting audit. The remaining endpoints count unread items, mark items read and cancel an
 * application through the FSM client.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.feignclient.fsm.FsmFlowdetail;
import com.belvefen.pd.elearning.attendance.feignclient.fsm.MsFsmFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.ClassData;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.GroupUser;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.MsClassFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.TrainingClass;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyQuery;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditQuery;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditService;
import com.belvefen.pd.elearning.attendance.message.FsmInstanceStateMessage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 请假控制层
 *
 */
@RestController
@RequestMapping(value = { "/portal/open/leaveApply" })
@Api(tags = "请假申请")
public class PcLeaveApplyController extends LeaveApplyController {


    // Supplies class names for source IDs through trainingList and supplies group members through
    // trainingUserByUserID.
    @Autowired
    private MsClassFeignClient myclassFeignClient;
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;
    @Autowired
    private LeaveApplyAuditService leaveApplyAuditService;
    @Autowired
    private LeaveApplyService leaveApplyService;

    // Lists only the caller's own applications, and can first narrow them to classes whose name
    // matches searchSourceName.
    @GetMapping("/listLeaveApply")
    @ApiOperation(value = "分页查询请假申请信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchApplyUserID", value = "查询申请人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplyType", value = "查询申请类型", paramType = "query"),
            @ApiImplicitParam(name = "searchApprovalState", value = "查询审批状态", paramType = "query"),
            @ApiImplicitParam(name = "searchLeaveID", value = "查询请假ID", paramType = "query")
    })
    public JsonQueryObject<LeaveApply> listLeaveApply(@ApiIgnore LeaveApplyQuery query,
            @RequestHeader(name = "authService.USERID") String userID) {
        // A class-name filter is turned into a list of class IDs before the main query, so the
        // service filters by source ID rather than by name.
        if (query.getSearchSourceName() != null && !"".equals(query.getSearchSourceName())) {
            ClassData data = myclassFeignClient.trainingList(query.getSearchSourceName(), 2, null, userID);
            // If no class matches, the query is returned without a result list and the leave table
            // is never queried.
            if (data.getData().isEmpty()) {
                return new JsonQueryObject<>(query);
            } else {
                String[] classIds = data.getData().stream().map(TrainingClass::getClassID).toArray(String[]::new);
                query.setSearchSourceIDs(classIds);
            }
            
        }
        // Overrides any searchApplyUserID sent by the client, so only the caller's applications
        // come back.
        query.setSearchApplyUserID(userID);
        List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
        if (!list.isEmpty()) {
            // One remote call covers every source ID in the page, which avoids a class lookup per
            // item.
            String[] sourceIds = list.stream().map(LeaveApply::getSourceID).toArray(String[]::new);
            ClassData classdata = myclassFeignClient.trainingList(null, 2, sourceIds, userID);
            list.stream().forEach(item -> {
                // Linear match of each application against the returned classes. An item whose
                // class was not returned takes its name from a freshly constructed TrainingClass.
                Optional<TrainingClass> optional = classdata.getData().stream().filter(classes -> classes.getClassID().equals(item.getSourceID())).findFirst();
                item.setSourceName(optional.orElse(new TrainingClass()).getClassName());
            });
            // 未审核的申请，取流程明细中的审核说明
            for (LeaveApply apply : list) {
                // Only applications in the FSM AUDIT_NO state cost an extra remote call, one per
                // item. The first flow detail's execute description becomes the audit description.
                if (apply.getApprovalState() == FsmInstanceStateMessage.AUDIT_NO) {
                    List<FsmFlowdetail> detailList = msFsmFeignClient.listFsmFlowdetail("leaveaudit", apply.getLeaveApplyID()).getData();
                    if (detailList != null && detailList.size() > 0) {
                        apply.setAuditDesc(detailList.get(0).getExecuteDesc());
                    }
                }
            }
        }
        // The enriched list goes back inside the same query object, so the paging fields from the
        // request are returned alongside the results.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * 展示全部班级请假信息
     */
    @GetMapping("/listLeaveApplyByClassdx")
    @ApiOperation(value = "分页查询班级申请信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchApplyUserID", value = "查询申请人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplyType", value = "查询申请类型", paramType = "query"),
            @ApiImplicitParam(name = "searchApprovalState", value = "查询审批状态", paramType = "query"),
            @ApiImplicitParam(name = "searchLeaveID", value = "查询请假ID", paramType = "query")
    })

    public JsonQueryObject<LeaveApply> listLeaveApplyByClassdx(@ApiIgnore LeaveApplyQuery query
            ,Integer searchLeaveAuditState,@RequestHeader(name = "authService.USERID") String userID) {
        // Unlike listLeaveApply, the query is used exactly as the client sent it, with no
        // restriction to the caller.
        List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
        if (!list.isEmpty()) {
            String[] sourceIds = list.stream().map(LeaveApply::getSourceID).toArray(String[]::new);
            ClassData classdata = myclassFeignClient.trainingList(null, 2, sourceIds, userID);
            list.stream().forEach(item -> {
                Optional<TrainingClass> optional = classdata.getData().stream().filter(classes -> classes.getClassID().equals(item.getSourceID())).findFirst();
                item.setSourceName(optional.orElse(new TrainingClass()).getClassName());
                // Runs one audit lookup per application, with page size -1 as in the other
                // full-list lookups here, filtered by the optional searchLeaveAuditState.
                LeaveApplyAuditQuery auditQuery = new LeaveApplyAuditQuery();
                auditQuery.setSearchHasCheck(searchLeaveAuditState);
                auditQuery.setSearchLeaveApplyID(item.getLeaveApplyID());
                auditQuery.setPageSize(-1);
                List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(auditQuery);
                for (LeaveApplyAudit audit : auditList) {
                    // Attaches the first audit whose expendField1 is "CLASS_INSPECT" and stops
                    // there. Items with no such audit keep whatever audit they already had.
                    if (audit.getExpendField1().equals("CLASS_INSPECT")) {
                        item.setAudit(audit);
                        break;
                    }
                }

            });
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/listLeaveApplyByGroupdx")
    @ApiOperation(value = "全部查询分组请假")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
    })
    public JsonQueryObject<LeaveApply> listLeaveApplyByClassdx(@ApiIgnore LeaveApplyQuery query
            ,Integer searchLeaveAuditState,@RequestHeader(name = "authService.USERID") String userID,@ApiIgnore  String searchClassID) {
        // Fetches the members tied to the caller and searchClassID, and the query is restricted to
        // their user IDs.
        List<GroupUser> userList = myclassFeignClient.trainingUserByUserID(userID,searchClassID).getData();
        // If the member list is null, no result list is set and the query is returned unchanged.
        if(userList!=null){
            String[] users = userList.stream().map(GroupUser::getUserID).toArray(String[]::new);
            query.setSearchUserIDs(users);
            List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
            if (!list.isEmpty()) {
                String[] sourceIds = list.stream().map(LeaveApply::getSourceID).toArray(String[]::new);
                ClassData classdata = myclassFeignClient.trainingList(null, 2, sourceIds, userID);
                list.stream().forEach(item -> {
                    Optional<TrainingClass> optional = classdata.getData().stream().filter(classes -> classes.getClassID().equals(item.getSourceID())).findFirst();
                    item.setSourceName(optional.orElse(new TrainingClass()).getClassName());
                    LeaveApplyAuditQuery auditQuery = new LeaveApplyAuditQuery();
                    auditQuery.setSearchLeaveApplyID(item.getLeaveApplyID());
                    auditQuery.setSearchHasCheck(searchLeaveAuditState);
                    auditQuery.setPageSize(-1);
                    List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(auditQuery);
                    for(LeaveApplyAudit audit : auditList){
                        // Same pattern as the class variant, except the audit attached is the
                        // first one whose role field is "group_leader".
                        if(audit.getExpendField1().equals("group_leader")){
                            item.setAudit(audit);
                            break;
                        }
                    }

                });

            }
            query.setResultList(list);
        }
        return new JsonQueryObject<>(query);
    }

    //重新审核驳回假条
    @ApiOperation(value = "重新审核请假")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchLeaveApplyID", value = "查询请假申请ID", paramType = "query")
    })
    @PutMapping("/reAudit")
    public JsonObject<Object> reAudit(@ApiIgnore  LeaveApplyAuditQuery query, @ApiIgnore LeaveApplyAudit leaveApplyAudit
            ,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName
            ,@RequestHeader(name = "authService.USERID") String userID) {

        // The username header arrives Base64-encoded and is decoded with the platform default
        // charset. An empty or missing value is kept as it is.
        if (userName != null && !"".equals(userName)) {
            Base64.Decoder decoder = Base64.getDecoder();
            byte buffer[] = decoder.decode(userName);
            userName = new String(buffer);
        }
        //新增（更新）审核记录
        //判断是否第一次审核
        query.setPageSize(-1);
        // The code treats index 0 as the current waiting record and index 1 as the earlier record
        // written by the same role.
        List<LeaveApplyAudit> auditList = leaveApplyAuditService.listLeaveApplyAudit(query);
        // A re-audit happens only with at least two records, a role match on the second and a
        // waiting first. Otherwise nothing is changed and success is still returned.
        if (auditList.size() >= 2
                && auditList.get(1).getExpendField1().equals(leaveApplyAudit.getExpendField1())
                && auditList.get(0).getState() == LeaveApplyAudit.STATE_WAIT) { //非首次审核
            //删除旧审核记录
            leaveApplyAuditService.deleteLeaveApplyAudit(new String[]{auditList.get(0).getApplyAuditID()});
            leaveApplyAudit.setApplyAuditID(auditList.get(1).getApplyAuditID());
            //刷新时间
            leaveApplyAudit.setCreateDate(new Date());
            leaveApplyAuditService.updateLeaveApplyAudit(leaveApplyAudit);
            //修改请假申请状态
            LeaveApply apply = leaveApplyService.getLeaveApply(leaveApplyAudit.getLeaveApplyID());
            if (apply != null) {
                // On a pass, ROLE_MAP turns the reviewer's role into the next approval state. A
                // role with no mapping leaves the state unchanged.
                if (leaveApplyAudit.getState() == LeaveApplyAudit.STATE_PASS) {
                    //审核通过,请假状态跟进角权限变更
                    Integer nextState = LeaveApply.ROLE_MAP.get(leaveApplyAudit.getExpendField1());
                    //如果nextState为空,流程终止了
                    if (nextState != null) {
                        apply.setApprovalState(nextState);
                    }

                    //如果到审批人到队领导审核结束审批工作流程
                    if (nextState == LeaveApply.APPROVAL_STATE_PASS3) {
                        // At PASS3, a leave of at most DEFAULT_HOUR_DAY hours goes straight to
                        // PASS5, the state that ends the chain below.
                        if (apply.getLeaveHours() <= LeaveApply.DEFAULT_HOUR_DAY) {
                            apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
                        } else {
                            //请假时段大于一天，审批流程继续到大队领导审核
                            if (nextState == LeaveApply.APPROVAL_STATE_PASS4) {
                                apply.setApprovalState(LeaveApply.APPROVAL_STATE_PASS5);
                            }
                        }
                    }
                } else if (leaveApplyAudit.getState() == LeaveApplyAudit.STATE_REJECT) {
                    //未通过进入重新提交申请初始化流程
                    apply.setApprovalState(LeaveApply.APPROVAL_NO_SUBMIT);
                }

                // This first save records the decision. The next block may change the state again
                // and save a second time.
                leaveApplyService.updateLeaveApply(apply);
            }

            // No follow-up audit is created once the application reaches PASS5 or when it was not
            // found.
            LeaveApplyAudit audit = new LeaveApplyAudit();
            //审核结束不在继续
            if (apply != null && apply.getApprovalState() != LeaveApply.APPROVAL_STATE_PASS5) {
                //再次生产一条新数据
                audit.setCreateDate(new Date(new Date().getTime() + 1000));
                audit.setCreateUser(userID);
                // ROLE_LIST is indexed by state 0 for state 0 and by state + 1 otherwise. For
                // example, state 2 picks ROLE_LIST.get(3), and getNextRole resolves that for the
                // application's class and applicant.
                String roleCode = leaveApplyService.getNextRole(LeaveApply.ROLE_LIST.get(apply.getApprovalState()==0?0:apply.getApprovalState()+1), apply.getSourceID(), apply.getApplyUserID());
                // Sets the state to one below the returned role's ROLE_MAP value. For example, a
                // role mapped to 4 gives state 3, meaning the application is waiting for that
                // role.
                apply.setApprovalState(LeaveApply.ROLE_MAP.get(roleCode)-1);
                leaveApplyService.updateLeaveApply(apply);
                audit.setExpendField1(roleCode);
                audit.setLeaveApplyID(apply.getLeaveApplyID());
                audit.setCreateUserName(userName);
                audit.setState(LeaveApplyAudit.STATE_WAIT);
                // The new record is the waiting entry that a later reAudit will find at index 0.
                leaveApplyAuditService.addLeaveApplyAudit(audit);
            }

        }

        return new JsonSuccessObject();

    }

    // Same flow as listLeaveApply without the class-name pre-filter: only the caller's
    // applications, class names filled in, FSM audit description for AUDIT_NO items.
    @GetMapping("/listLeaveApplyByClass")
    @ApiOperation(value = "分页查询班级申请信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchApplyUserID", value = "查询申请人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplyType", value = "查询申请类型", paramType = "query"),
            @ApiImplicitParam(name = "searchApprovalState", value = "查询审批状态", paramType = "query"),
            @ApiImplicitParam(name = "searchLeaveID", value = "查询请假ID", paramType = "query")
    })
    public JsonQueryObject<LeaveApply> listLeaveApplyByClass(@ApiIgnore LeaveApplyQuery query
            , @RequestHeader(name = "authService.USERID") String userID) {
        query.setSearchApplyUserID(userID);
        List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
        if (!list.isEmpty()) {
            String[] sourceIds = list.stream().map(LeaveApply::getSourceID).toArray(String[]::new);
            ClassData classdata = myclassFeignClient.trainingList(null, 2, sourceIds, userID);
            list.stream().forEach(item -> {
                Optional<TrainingClass> optional = classdata.getData().stream().filter(classes -> classes.getClassID().equals(item.getSourceID())).findFirst();
                item.setSourceName(optional.orElse(new TrainingClass()).getClassName());
            });
            // 未审核的申请，取流程明细中的审核说明
            for (LeaveApply apply : list) {
                if (apply.getApprovalState() == FsmInstanceStateMessage.AUDIT_NO) {
                    List<FsmFlowdetail> detailList = msFsmFeignClient.listFsmFlowdetail("leaveaudit", apply.getLeaveApplyID()).getData();
                    if (detailList != null && detailList.size() > 0) {
                        apply.setAuditDesc(detailList.get(0).getExecuteDesc());
                    }
                }
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    // An overload of listLeaveApplyByClass mapped to /listLeaveApplyByGroup. It covers the group
    // members' applications, not the caller's own.
    @GetMapping("/listLeaveApplyByGroup")
    @ApiOperation(value = "全部查询分组请假")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
    })
    public JsonQueryObject<LeaveApply> listLeaveApplyByClass(@ApiIgnore LeaveApplyQuery query
            , @RequestHeader(name = "authService.USERID") String userID,@ApiIgnore String searchClassID) {
        List<GroupUser> userList = myclassFeignClient.trainingUserByUserID(userID, searchClassID).getData();
        if(userList!=null){
            String[] users = userList.stream().map(GroupUser::getUserID).toArray(String[]::new);
            // Page size -1 is forced here, unlike the other list endpoints, which keep the
            // client's paging.
            query.setPageSize(-1);
            query.setSearchUserIDs(users);
            List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
            if (!list.isEmpty()) {
                String[] sourceIds = list.stream().map(LeaveApply::getSourceID).toArray(String[]::new);
                ClassData classdata = myclassFeignClient.trainingList(null, 2, sourceIds, userID);
                list.stream().forEach(item -> {
                    Optional<TrainingClass> optional = classdata.getData().stream().filter(classes -> classes.getClassID().equals(item.getSourceID())).findFirst();
                    item.setSourceName(optional.orElse(new TrainingClass()).getClassName());
                });
                // 未审核的申请，取流程明细中的审核说明
                for (LeaveApply apply : list) {
                    // This group variant attaches the FSM audit description rather than an audit
                    // record, unlike /listLeaveApplyByGroupdx.
                    if (apply.getApprovalState() == FsmInstanceStateMessage.AUDIT_NO) {
                        List<FsmFlowdetail> detailList = msFsmFeignClient.listFsmFlowdetail("leaveaudit", apply.getLeaveApplyID()).getData();
                        if (detailList != null && detailList.size() > 0) {
                            apply.setAuditDesc(detailList.get(0).getExecuteDesc());
                        }
                    }
                }

            }
            // Set only when a member list came back; a null member list leaves the query without
            // results.
            query.setResultList(list);
        }

        return new JsonQueryObject<>(query);
    }

    @GetMapping("/getNoReadCount")
    @ApiOperation(value = "查询未读数量")
    public JsonObject<Object> getNoReadCount(@RequestHeader(name = "authService.USERID") String userID) {
        // The unread count is the size of the list fetched for the caller with the IS_READ_NO
        // filter, not a separate count query.
        LeaveApplyQuery query = new LeaveApplyQuery();
        query.setSearchApplyUserID(userID);
        query.setSearchIsRead(LeaveApply.IS_READ_NO);
        List<LeaveApply> list = leaveApplyService.listLeaveApply(query);
        return new JsonSuccessObject<>(list.size());
    }

    @ApiOperation(value = "标记已读")
    @ApiImplicitParams({

    })
    @PutMapping("alreadyRead")
    public JsonObject<Object> alreadyRead(@RequestHeader(name = "authService.USERID") String userID) {
        // The object passed to updateUserApply carries only the caller's ID and the read flag. The
        // same object is returned as the response body.
        LeaveApply leaveApply = new LeaveApply();
        leaveApply.setApplyUserID(userID);
        leaveApply.setIsRead(LeaveApply.IS_READ_YES);
        leaveApplyService.updateUserApply(leaveApply);
        return new JsonSuccessObject<>(leaveApply);
    }


    @ApiOperation(value = "取消请假申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "leaveApplyID", value = "请假申请ID", paramType = "query"),
    })
    @PutMapping(value = "/cancelLeaveApply")
    public JsonObject<Object> cancelLeaveApply(String leaveApplyID, @RequestHeader(name = "authService.USERID") String userID,
                                               @RequestHeader(name = "authService.USERNAME") String userName,
                                               @RequestHeader(name = "authService.ROLES") String roles) {
        // Approved and already-cancelled applications are refused with an error message. Any other
        // state is handed to the FSM "leaveaudit" flow as a "cancel" transfer.
        LeaveApply leaveApply = leaveApplyService.getLeaveApply(leaveApplyID);
        if (leaveApply.getApprovalState() == FsmInstanceStateMessage.AUDIT_YES) {
            return new JsonErrorObject("审核通过的请假申请不能取消");
        } else if (leaveApply.getApprovalState() == FsmInstanceStateMessage.AUDIT_CANCEL) {
            return new JsonErrorObject("请假已取消 ");
        } else {
            // The username header is passed on as received, without the Base64 decoding that
            // reAudit applies.
            fsmFeignClient.transfer("leaveaudit", leaveApplyID, "cancel", "", userID, userName, roles);
        }


        // Success is returned once the transfer call completes, and nothing from its result is
        // checked.
        return new JsonSuccessObject();
    }

}
