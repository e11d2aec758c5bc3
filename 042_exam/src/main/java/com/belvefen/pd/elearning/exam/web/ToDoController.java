/*
 * Serves to-do endpoints for an exam workbench: fetching one exam with its creator's details,
 * counting examinees in state 1 for exams that have a type-2 certificate, counting pending audit
 * records per exam within the caller's management scope, and approving in one request every
 * examinee of an exam that falls in that scope. Each endpoint reads exams from the exam service,
 * walks the related examinees, papers, audits and org applications, and resolves users and
 * organisations through the remote org-user client. The caller's scope code arrives in a request
 * header and filters users by substring match on their own scope codes. The controller keeps no
 * state of its own between requests, and the second-stage count endpoint reuses the first-stage
 * one by passing a flag.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrginationModel;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateQuery;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.web.model.ReplaceEnterExamModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * List endpoints store their rows in the incoming query object through setResultList and wrap that
 * query, so the query the client sent is also the response body.
 */
@RestController
@RequestMapping("/workbench/exam/todo")
@Api(tags = "统一待办")
public class ToDoController {

    @Autowired
    private ExamService examService;

    @Autowired
    private ExamOrgApplyService examOrgApplyService;

    @Autowired
    private ExamineeService examineeService;

    /**
     * Remote client used for two kinds of lookup: users by ID arrays, which return name, org name,
     * user ID and scope code, and organisations by name, which return their scope codes.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;

    @Autowired
    private ExamAuditService examAuditService;

    @Autowired
    private ExamCertificateService examCertificateService;

    @Autowired
    private ExamineePaperService examineePaperService;


    @GetMapping("/{examID}")
    @ApiOperation(value = "根据考试ID查询对应考试信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", paramType = "path"),
    })
    public JsonObject<Exam> getExam(@PathVariable("examID") String examID) {
        // An exam is returned only when its state is 6; any other state, or a missing exam, gives
        // a success wrapper with no data rather than an error.
        Exam exam = examService.getExam(examID);
        if(exam != null && exam.getExamState() == 6){
            // Creator name and org name are filled in from the org-user service; a null or blank
            // creator ID skips the remote call and leaves both unset.
            if(exam.getCreateUserID() != null && !"".equals(exam.getCreateUserID())){
                //查询创建人姓名
                List<AdminModel> adminList = orgUserFeignClient.listOrgUser(new String[]{exam.getCreateUserID()}).getData();
                if(adminList!=null && !adminList.isEmpty()){
                    // Only the first admin returned is used, since exactly one ID was sent.
                    exam.setCreateUserName(adminList.get(0).getName());
                    exam.setCreateUserOrgName(adminList.get(0).getOrgName());
                }
            }
            return new JsonSuccessObject(exam);
        }
        return new JsonSuccessObject();
    }

    @GetMapping("/getAllExamCertificate")
    @ApiOperation(value = "根据考试ID查询对应考试信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", paramType = "path"),
    })
    public JsonQueryObject<Map<String, Object>> getExamCertificate(@RequestParam("categoryID") String categoryID,
                                                                   @ApiIgnore ExamQuery<Map<String , Object>> query,
                                                                   @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                   @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The page size is forced to -1 here, as on every list query in this controller, whatever
        // the client sent.
        query.setPageSize(-1);
        // A blank search scope falls back to the header scope, while a scope the client supplies
        // overrides the header.
        if(query.getSearchScopeCode() == null || "".equals(query.getSearchScopeCode())){
            query.setSearchScopeCode(scopeCode);
        }
        List<Exam> examList = examService.listExamByCategoryID(categoryID, query);
        List<Map<String , Object>> resList = new ArrayList<>();
        Map<String , Object> resMap = null;
        // For each exam, skip it unless it has at least one certificate of type 2, then scan all
        // its examinees once to count those in state 1 and to find the earliest submit date among
        // their first papers.
        for(Exam exam: examList){
            ExamCertificateQuery cerQuery = new ExamCertificateQuery();
            cerQuery.setSearchExamID(exam.getExamID());
            cerQuery.setSearchCertificateType(2);
            List<ExamCertificate> examCerList = examCertificateService.listexamCertificate(cerQuery);
            if(examCerList.size() ==0) continue;
            resMap = new HashMap<>();
            ExamineeQuery<Examinee> query2 = new ExamineeQuery<>();
            query2.setPageSize(-1);
            List<Examinee> listExaminee = examineeService.listExaminee(exam.getExamID(), query2);
            int noStateNum = 0;
            Date lastUpdateTime = null;
            for(Examinee examinee: listExaminee){
                // The count covers only state 1, but the earliest-submit scan below runs for every
                // examinee whatever its state.
                if(examinee.getExamineeState() == 1) noStateNum++;
                //查询最早交卷时间lastUpdateTime
                List<ExamineePaper> paperList = examineePaperService.listExamineePaper(examinee.getExamineeID(), exam.getExamID());
                // Only the first paper of each examinee is compared; for example, first papers
                // submitted at T3, T1 and T2 leave lastUpdateTime at T1. Examinees with no papers
                // change nothing, so the value stays null if no examinee has a paper.
                if(paperList!=null && !paperList.isEmpty()){
                    if(lastUpdateTime == null){
                        lastUpdateTime = paperList.get(0).getSubmitDate();
                    }else{
                        if(lastUpdateTime.after(paperList.get(0).getSubmitDate())){
                            lastUpdateTime = paperList.get(0).getSubmitDate();
                        }
                    }
                }
            }
            // Exams that have certificates but no state-1 examinees are dropped, and the map built
            // for them is discarded.
            if(noStateNum !=0){
                resMap.put("noPassNum", noStateNum);
                resMap.put("lastUpdate", lastUpdateTime);
                resMap.put("examID", exam.getExamID());
                resMap.put("examName", exam.getExamName());
                resList.add(resMap);
            }
        }
        query.setResultList(resList);
        return new JsonQueryObject(query);
    }

    @GetMapping("/getAllExamPerson")
    @ApiOperation(value = "获取考试报名所有待审核人数", notes = "获取待审核人数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
    })
    public JsonQueryObject<Object> examlist(@RequestParam("categoryID") String categoryID,
            @ApiIgnore ExamQuery query,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
            @RequestHeader(name = "authService.SCOPECODE") String scopeCode, Boolean isSecond) {
        // An org-name filter is turned into a scope-code filter, with every organisation matched
        // by name adding its scope code. If none match, the query is returned at once without a
        // result list.
        if (query.getSearchOrgName() != null && !query.getSearchOrgName().equals("")) {
            OrgModel querylistOrg = orgUserFeignClient.querylistOrg(query.getSearchOrgName(), null);
            List<OrginationModel> data = querylistOrg.getData();
            if (data.size() > 0)
            {
                List<String> collect = data.stream().map(OrginationModel::getScopeCode).collect(Collectors.toList());
                query.setSearchScopeCodes(collect.toArray(new String[]{}));
            }else {
                return new JsonQueryObject<Object>(query);
            }
        }


        query.getPageSize();
        // Whatever the client sent, the exam list is limited to page size -1, exam state 2 and
        // enter types 2 and 1; other search fields, such as exam name, still apply.
        query.setPageSize(-1);
        query.setSearchExamState(new Integer[] { 2 });
        query.setSearchEnterTypes(new Integer[] { 2, 1 });//获取所有面向学员和面向机构的考试安排
        List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
        List<ReplaceEnterExamModel> models = new ArrayList<ReplaceEnterExamModel>();
        ReplaceEnterExamModel model = new ReplaceEnterExamModel();
        for (Exam exam : listExam) {
            model = new ReplaceEnterExamModel();
            // Only exam kinds 1 and 3 go on; every other kind is skipped before any audit lookup.
            if(exam.getExamKind() == 1 || exam.getExamKind() == 3){

            }else{
                continue;
            }
            // An exam with assignOrgination 1 is reported only if the caller's scope has at least
            // one org application for it. Exams in the else branch are always evaluated.
            if (exam.getAssignOrgination() == 1) {// 面向机构——需添加后审批
                // 需要区分机构报名待审核人数
                ExamOrgApplyQuery applyquery = new ExamOrgApplyQuery();
                applyquery.setPageSize(-1);
                applyquery.setQueryExamId(exam.getExamID());
                applyquery.setQueryScopeCode(scopeCode);
                List<ExamOrgApply> listExamOrgApplyByPage = examOrgApplyService.listExamOrgApplyByPage(applyquery);
                if (listExamOrgApplyByPage.size() > 0) {
                    model.setExam(exam);
                    // An apply quota of 0 on the first application falls back to the exam's
                    // examinee quota; for example, quotas 0 and 50 give 50, while 20 and 50 give
                    // 20.
                    if (listExamOrgApplyByPage.get(0).getApplyQuota() == 0)
                    {
                        model.setApplyQuota(exam.getExamineeQuota());
                    }else {
                        model.setApplyQuota(listExamOrgApplyByPage.get(0).getApplyQuota());
                    }
                    List<ExamAudit> auditList = new ArrayList<>();
                    int waitNum = 0;
                    // A null isSecond, as sent by the first-stage endpoint, lists audits in state
                    // 2; any non-null value, even false, lists audits in state 1.
                    if (isSecond == null) {
                        auditList = examAuditService
                                .listExamAuditByExamIDandState(exam.getExamID(), 2);
                    } else {
                        auditList = examAuditService
                                .listExamAuditByExamIDandState(exam.getExamID(), 1);
                    }
                    // 获取审核记录——人员关联ID
                    List<String> listAssociateIDs = new ArrayList<>();
                    // Each audit with a non-blank examinee ID is mapped to that examinee's
                    // associate ID, which is the ID sent to the org-user service below.
                    for (ExamAudit audit : auditList) {
                        if (!(audit.getExamineeID() == null) && !"".equals(audit.getExamineeID())) {
                            listAssociateIDs
                                    .add(examineeService.getExaminee(audit.getExamineeID()).getExamineeAssociateID());
                        }
                    }

                    // 计算当前登录人管理机构待审核人数
                    if (listAssociateIDs.size() != 0) {
                        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(listAssociateIDs.toArray(new String[] {}));
                        List<AdminModel> data = listOrgUser.getData();
                        for (AdminModel adminModel : data) {
                            // Matching is substring containment: with caller scope "01", users
                            // with scope "0103" or "01" count, while "02" does not.
                            if(adminModel.getScopeCode().contains(scopeCode))
                                waitNum++;
                        }
                    }

                    // A non-zero waitNum means at least one associate ID was collected, so
                    // auditList is non-empty and get(0) below has an element.
                    if (waitNum != 0) {
                        model.getExam().setWaitAuditExamineeNum(waitNum);
                        Date updateTime = auditList.get(0).getStartDate();
                        // updateTime ends as the latest start or end date across all audits,
                        // including audits of users outside the caller's scope; for example,
                        // (start T1, end T3) and (start T2, no end) give T3. While updateTime is
                        // null, each date read replaces it, even another null.
                        for (ExamAudit audit : auditList) {
                            if (updateTime == null || (audit.getStartDate() != null && updateTime.before(audit.getStartDate()))) {
                                updateTime = audit.getStartDate();
                            }
                            if (updateTime == null || (audit.getEndDate() != null && updateTime.before(audit.getEndDate()))) {
                                updateTime = audit.getEndDate();
                            }
                        }
                        // createDate holds this latest audit time, not the exam's own creation
                        // time.
                        model.setCreateDate(updateTime);
                        models.add(model);
                    }
                }
            } else {//面向学员
                // Any exam whose assignOrgination is not 1 takes the exam's examinee quota
                // directly, with no org-application check, then goes through the same audit
                // counting as the branch above.
                model.setExam(exam);
                model.setApplyQuota(exam.getExamineeQuota());
                List<ExamAudit> auditList = new ArrayList<>();
                int waitNum = 0;
                if (isSecond == null) {
                    auditList = examAuditService
                            .listExamAuditByExamIDandState(exam.getExamID(), 2);
                } else {
                    auditList = examAuditService
                            .listExamAuditByExamIDandState(exam.getExamID(), 1);
                }
                // 获取审核记录——人员关联ID
                List<String> listAssociateIDs = new ArrayList<>();
                for (ExamAudit audit : auditList) {
                    if (!(audit.getExamineeID() == null) && !"".equals(audit.getExamineeID())) {
                        listAssociateIDs
                                .add(examineeService.getExaminee(audit.getExamineeID()).getExamineeAssociateID());
                    }
                }

                // 计算当前登录人管理机构待审核人数
                if (listAssociateIDs.size() != 0) {
                    OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(listAssociateIDs.toArray(new String[] {}));
                    List<AdminModel> data = listOrgUser.getData();
                    for (AdminModel adminModel : data) {
                        if(adminModel.getScopeCode().contains(scopeCode))
                            waitNum++;
                    }
                }

                // As above, the row is added only when at least one in-scope user has a matching
                // audit, and the count is written onto the exam object that the row carries.
                if (waitNum != 0) {
                    model.getExam().setWaitAuditExamineeNum(waitNum);
                    Date updateTime = auditList.get(0).getStartDate();
                    for (ExamAudit audit : auditList) {
                        if (updateTime == null || (audit.getStartDate() != null && updateTime.before(audit.getStartDate()))) {
                            updateTime = audit.getStartDate();
                        }
                        if (updateTime == null || (audit.getEndDate() != null && updateTime.before(audit.getEndDate()))) {
                            updateTime = audit.getEndDate();
                        }
                    }
                    model.setCreateDate(updateTime);
                    models.add(model);
                }
            }
        }
        // Rows follow the order of the exam list; exams with no in-scope pending audits are left
        // out rather than listed with zero.
        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }
    @GetMapping("/getSecondExamPerson")
    @ApiOperation(value = "获取所有待审核人数", notes = "获取待审核人数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
    })
    public JsonQueryObject<Object> examlistBySecond(@RequestParam("categoryID") String categoryID,
                                          @ApiIgnore ExamQuery query,
                                          @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                          @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // Passing true selects audit state 1 in examlist; everything else, including the org-name
        // filter and the kind and state limits, is shared.
        Boolean isSecond = true;
        return examlist(categoryID, query, scopeCode,isSecond );
    }

    @PutMapping("/examPersonQuickPass")
    @ApiOperation("快速通过接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", paramType = "path"),
    })
    public JsonObject<Object> updateExamPersonState(@RequestParam("examID") String examID,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
            @ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
        // One ExamAudit object is reused for every call below: its examineeID is overwritten on
        // each pass, while examineeIDs holds the full list and the approval state stays 1.
        ExamAudit audit = new ExamAudit();
        // 当前考试中属于当前管理范围的考生ID列表
        List<String> ineeIDList = new ArrayList<>();
        // The associate IDs of the exam's examinees are resolved to users, and only users whose
        // scope code contains the caller's scope are kept. Each kept user is mapped back to its
        // examinee record by exam ID and user ID.
        List<String> listAssociateIDs = examineeService.listAssociateIDs(examID);
        if (listAssociateIDs != null && listAssociateIDs.size() > 0) {
            OrgUserModel orgUserModel = orgUserFeignClient.listOrgUser(null, null, null,
                    listAssociateIDs.toArray(new String[] {}), null);
            List<AdminModel> list = orgUserModel.getData();
            for (AdminModel adminModel : list) {
                if (adminModel.getScopeCode().contains(scopeCode)) {
                    // 获取他们的考生ID
                    Examinee examinee = examineeService.getExaminee(examID, adminModel.getUserId());
                    ineeIDList.add(examinee.getExamineeID());
                }
            }
        }
        // With no in-scope examinees the loop below never runs, and success is returned without
        // any audit call.
        String[] ineeIDs = ineeIDList.toArray(new String[ineeIDList.size()]);
        audit.setExamineeIDs(ineeIDs);
        audit.setExamID(examID);
        audit.setApprovalState(1);
        for (String examineeID : ineeIDs) {
            audit.setExamineeID(examineeID);;
            // Examinees are approved one at a time. The first result with code "5000" returns its
            // message as an error, and the remaining examinees are not sent to the service.
            JsonObject<Object> auditExamStudent = examineeService.auditExamStudent(userName, userId, scopeCode, audit);
            if(auditExamStudent.getCode().equals("5000")){
                return new JsonErrorObject(auditExamStudent.getMessage());
            }
        }
        return new JsonSuccessObject();
    }
}
