/*
 * REST endpoints under /workbench/replaceenter that let a unit, identified by the
 * authService.SCOPECODE header, enroll users into exams on their behalf. examlist shows the exams
 * the unit may enroll into, with its quota and how many of its users are already enrolled.
 * examineelist shows those enrolled users with their audit state. addExaminee checks the quota and
 * creates examinee and audit records. deleteExaminee and enterAgain remove enrollments or resubmit
 * rejected ones. Every method that filters users keeps only those whose scope code contains the
 * caller's scope code, and the controller holds no state beyond its injected services.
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
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.web.model.AuditExamineeModel;
import com.belvefen.pd.elearning.exam.web.model.ReplaceEnterExamModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/workbench/replaceenter")
@Api(tags = "workbench二级单位代报名管理")
public class ReplaceEnterController {
    @Autowired
    private ExamService examService;
    @Autowired
    private ExamineeService examineeService;
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;
    @Autowired
    private ExamOrgApplyService examOrgApplyService;
    @Autowired
    private ExamAuditService examAuditService;

    /**
     * Lists exams the caller's unit can enroll into. The service is called with page size -1, then
     * filtering, counting and paging all happen here in memory, and the caller's page size is
     * restored before the slice.
     */
    @GetMapping(value = "/examlist")
    @ApiOperation(value = "分页查询待报名考试安排信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID",  paramType = "query"),
            @ApiImplicitParam(name = "searchSSDateStart", value = "报名开始日期开始", paramType = "query"),
            @ApiImplicitParam(name = "searchSEdDateEnd", value = "报名开始日期结束", paramType = "query"),
            @ApiImplicitParam(name = "searchESDateStart", value = "报名结束日期开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEEDateEnd", value = "报名结束日期结束", paramType = "query")
    })
    public JsonQueryObject<Object> examlist(
            @RequestParam(name = "categoryID") String categoryID,
            @ApiIgnore ExamQuery query,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
        // An organisation-name filter is turned into scope codes through the org service. If no
        // organisation matches, the query is returned at once without a result list.
        if (query.getSearchOrgName() != null && !query.getSearchOrgName().equals("")) {
            OrgModel querylistOrg = orgUserFeignClient.querylistOrg(query.getSearchOrgName(), null);
            List<OrginationModel> data = querylistOrg.getData();
            if (data.size() <= 0) {
                return new JsonQueryObject(query);
            }
            List<String> collect = data.stream().map(OrginationModel::getScopeCode).collect(Collectors.toList());
            query.setSearchScopeCodes(collect.toArray(new String[]{}));
        }
        // Saved before it is overwritten with -1, because the in-memory paging at the end still
        // needs it.
        int pageSize = query.getPageSize();
        query.setPageSize(-1);
        // Both enrollment date bounds are set to the current time and only enter types 2 and 1 are
        // requested, whatever the client sent for these fields.
        query.setSearchEnterStartDate(new Date());
        query.setSearchEnterEndDate(new Date());
        query.setSearchEnterTypes(new Integer[]{2, 1});
        List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
        // This first instance is never used, because each loop pass replaces it with a fresh
        // model.
        ReplaceEnterExamModel model = new ReplaceEnterExamModel();
        List<ReplaceEnterExamModel> models = new ArrayList<>();
        for (Exam exam : listExam) {
            model = new ReplaceEnterExamModel();
            // Only exam kinds 1 and 3 are offered for enrollment here; every other kind is
            // skipped.
            if (exam.getExamKind() != 1 && exam.getExamKind() != 3) continue;
            //指定机构
            if (exam.getAssignOrgination() == 1) {
            	ExamOrgApplyQuery applyquery = new ExamOrgApplyQuery();
            	applyquery.setPageSize(-1);
            	applyquery.setQueryExamId(exam.getExamID());
            	applyquery.setQueryScopeCode(scopeCode);
            	// For an exam assigned to organisations, the first apply record for this exam and
            	// the caller's scope decides the quota. If no record exists, the exam is left out
            	// entirely.
            	List<ExamOrgApply> listExamOrgApplyByPage = examOrgApplyService.listExamOrgApplyByPage(applyquery);
            	if(listExamOrgApplyByPage.size() > 0){
            		model.setExam(exam);
            		// An apply quota of 0 means "use the exam's quota". For example, apply 0 with
            		// exam quota 50 gives 50, and apply 20 gives 20.
            		if(listExamOrgApplyByPage.get(0).getApplyQuota() == 0) {
                		model.setApplyQuota(exam.getExamineeQuota());
        			}else {
        				model.setApplyQuota(listExamOrgApplyByPage.get(0).getApplyQuota());
        			}
            		// enterNum counts only associated users whose scope code contains the
            		// caller's, so enrollments from other units are excluded. For example, 5
            		// associated users with 3 in scope gives 3.
            		List<String> listAssociateIDs = examineeService.listAssociateIDs(exam.getExamID());
            		if (listAssociateIDs.size() != 0) {
            			UserQuery userquery = new UserQuery();
            			userquery.setPageSize(-1);
            			userquery.setSearchUserIds(listAssociateIDs.toArray(new String[] {}));
            			OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
            			List<AdminModel> data = listOrgUser.getData();
            			Integer count = 0;
            			for (AdminModel adminModel : data) {
							if(adminModel.getScopeCode().contains(scopeCode)) {
								count = count + 1;
							}
						}
            			model.setEnterNum(count);
            		}else {
            			model.setEnterNum(0);
            		}
            		models.add(model);
            	}
            } else {
            	// Exams not assigned to organisations are always listed, with the exam's own
            	// examinee quota.
            	model.setExam(exam);
        		model.setApplyQuota(exam.getExamineeQuota());
        		List<String> listAssociateIDs = examineeService.listAssociateIDs(exam.getExamID());
        		if (listAssociateIDs.size() != 0) {
        			UserQuery userquery = new UserQuery();
        			userquery.setSearchUserIds(listAssociateIDs.toArray(new String[] {}));
        			userquery.setPageSize(-1);
        			OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
        			List<AdminModel> data = listOrgUser.getData();
        			Integer count = 0;
        			for (AdminModel adminModel : data) {
						if(adminModel.getScopeCode().contains(scopeCode)) {
							count = count + 1;
						}
					}
        			model.setEnterNum(count);
        		}else {
        			model.setEnterNum(0);
        		}
        		models.add(model);
            }
        }
        // The total is taken from the full filtered list before slicing, so the client sees the
        // full count.
        query.setCount(models.size());
        query.setPageSize(pageSize);
        // The list is sliced only when it is larger than the page size; otherwise it is returned
        // whole for any page. For example, with 23 models, page size 10 and page 3, start is 20
        // and end is 30, clipped to 23, giving 3 items.
        if(models.size() > pageSize){
            Integer start = (query.getCurrentPage()-1)*pageSize;
            Integer end = query.getCurrentPage()*pageSize;
            Integer count = Integer.valueOf((int) query.getCount());
            if(end > count){end = count; }
            models = models.subList(start,end);
        }
        query.setResultList(models);
        return new JsonQueryObject(query);
    }

    /**
     * Lists users enrolled in one exam who belong to the caller's scope. The incoming UserQuery,
     * with its name, org and paging fields, is passed straight to the org user client. Scope and
     * position class are then filtered here.
     */
    @GetMapping(value = "/examineelist")
    @ApiOperation(value = "分页查询考生安排信息", notes = "Examinee描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonQueryObject<Object> examineelist(
            @ApiIgnore UserQuery query,
            @RequestParam(name = "examID") String examID,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
    	List<String> listAssociateIDs = examineeService.listAssociateIDs(examID);
    	List<AuditExamineeModel> modelList = new ArrayList<AuditExamineeModel>();
    	// With no associated users, the query is returned without a result list or paging data.
    	if(listAssociateIDs!=null && listAssociateIDs.size()>0) {
			query.setSearchUserIds(listAssociateIDs.toArray(new String[] {}));
			OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(query);
			List<AdminModel> list = listOrgUser.getData();
			for (AdminModel adminModel : list) {
				AuditExamineeModel model = new AuditExamineeModel();
				if (adminModel.getScopeCode().contains(scopeCode)) {
					// Only the first position class in the array is compared; any further values
					// are ignored.
					if(query.getSearchPositionClass() != null && query.getSearchPositionClass().length>0) {
						if(query.getSearchPositionClass()[0].equals(adminModel.getPositionClass())) {
							Examinee examinee = examineeService.getExaminee(examID, adminModel.getUserId());
							// The displayed state comes from the audit record's approval state. If
							// an examinee has no audit record, the state is set to 4.
							ExamAudit findExamAuditById = examAuditService.findExamAuditById(examID, examinee.getExamineeID());
							if(findExamAuditById!=null) {
								examinee.setExamineeState(findExamAuditById.getApprovalState());
							} else {
								examinee.setExamineeState(4);
							}
							model.setExaminee(examinee);
							model.setAdminModel(adminModel);
							modelList.add(model);
						}
					} else {
						Examinee examinee = examineeService.getExaminee(examID, adminModel.getUserId());
						ExamAudit findExamAuditById = examAuditService.findExamAuditById(examID, examinee.getExamineeID());
						if(findExamAuditById!=null) {
							examinee.setExamineeState(findExamAuditById.getApprovalState());
						} else {
							examinee.setExamineeState(4);
						}
						model.setExaminee(examinee);
						model.setAdminModel(adminModel);
						modelList.add(model);
					}
				}
			}
			query.setResultList(modelList);
			// Paging metadata is copied from the org user response, so the count reflects the
			// client's result, not the size of the scope-filtered modelList.
			query.setCount(listOrgUser.getCount());
			query.setPageSize(listOrgUser.getPageSize());
			query.setCurrentPage(listOrgUser.getCurrentPage());
			query.setFirstResult(listOrgUser.getFirstResult());
			query.setMinPage(listOrgUser.getMinPage());
			query.setMaxPage(listOrgUser.getMaxPage());
		}
        return new JsonQueryObject(query);

    }

    @PostMapping(value = "/addExaminee")
    @ApiOperation(value = "二级单位代报名")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考生ID", paramType = "query"),
            @ApiImplicitParam(name = "selectIds", value = "学员ID数组", paramType = "query"),
            @ApiImplicitParam(name = "applyQuota", value = "报名限额", paramType = "query")
    })
    public JsonObject<Object> addExaminee(
            @RequestParam(name = "examID") String examID,
            @RequestParam(name = "selectIds") String[] selectIds,
            @RequestParam(name = "applyQuota") Integer applyQuota,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
    	List<String> listAssociateIDs = examineeService.listAssociateIDs(examID);
    	Integer count = 0;
    	// count is the number of already-enrolled users in the caller's scope; it stays 0 when the
    	// exam has no associated users.
    	if(listAssociateIDs.size() > 0){
	    	OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(listAssociateIDs.toArray(new String[] {}));
	        List<AdminModel> data = listOrgUser.getData();
	        for (AdminModel adminModel : data) {
				if(adminModel.getScopeCode().contains(scopeCode)) {
					count = count + 1;
				}
			}
    	}
        List<Examinee> examineeList = new ArrayList<>();
        //参加人员
        if (selectIds != null && selectIds.length > 0 && applyQuota > 0) {
        	Exam exam = examService.getExam(examID);
        	Integer quota = exam.getExamineeQuota();
        	// The effective quota starts as the exam's quota. For assigned exams, a non-zero apply
        	// quota replaces it, and a missing apply record makes it 0, so any request is then
        	// rejected.
        	if (exam.getAssignOrgination() == 1) {
        		ExamOrgApplyQuery applyquery = new ExamOrgApplyQuery();
        		applyquery.setPageSize(-1);
        		applyquery.setQueryExamId(examID);
        		applyquery.setQueryScopeCode(scopeCode);
        		List<ExamOrgApply> listExamOrgApply = examOrgApplyService.listExamOrgApplyByPage(applyquery);
        		if (listExamOrgApply.size() > 0) {
        			if (listExamOrgApply.get(0).getApplyQuota() != 0) {
        				quota = listExamOrgApply.get(0).getApplyQuota();
        			}
        		} else {
        			quota = 0;
        		}
        	}
        	// The requested quota is capped by the effective quota. For example, request 10, quota
        	// 8, 5 already enrolled and 4 selected gives 9 > 8, so the request is rejected.
        	if (quota != null && quota < applyQuota) {
        		applyQuota = quota;
        	}
        	// Every selected ID counts toward the limit, including users later skipped for being
        	// outside the caller's scope.
        	int enterNum = count + selectIds.length;
			if(enterNum > applyQuota) {
				return new JsonErrorObject("选择人数超过单位配额");
			}
            OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(selectIds);
            List<AdminModel> listOrgUserName = listOrgUser.getData();
            if (listOrgUserName != null) {
                for (AdminModel user : listOrgUserName) {
                    // Selected users with no scope code, or outside the caller's scope, are
                    // skipped without an error.
                    if (user.getScopeCode() == null || !user.getScopeCode().contains(scopeCode)) {
                        continue;
                    }
                    Examinee e = new Examinee(examID, user.getUserId(), user.getName());
                    // New examinees start with examinee state 2, exam state 1 and certificate
                    // issue state 1.
                    e.setExamineeState(2);
                    e.setExamineeExamState(1);
                    e.setCerIssueState(1);

                    examineeList.add(e);
                }
            }
            // Records are added first and then each one is re-read by exam and associate ID,
            // because the audit record needs the stored examinee ID.
            examineeService.addExaminee(examID, examineeList);
            // For exam kind 1, every new examinee gets an audit record with approval state 2.
            if(exam.getExamKind() == 1) {
            	for (Examinee examinee : examineeList) {
            		Examinee examineeRecord = examineeService.getExaminee(examID,examinee.getExamineeAssociateID());
					ExamAudit examAudit = new ExamAudit();
            		examAudit.setExamID(examID);
            		examAudit.setExamineeID(examineeRecord.getExamineeID());
            		examAudit.setApprovalState(2);
            		examAuditService.addExamAudit(examAudit);
				}
            } else if (exam.getExamKind() == 3){
            	// For kind 3, when the exam's own scope equals the caller's, audits are written
            	// with state 4 and examinee state is set to 1 at once. deleteExaminee then refuses
            	// to remove these examinees. Exams of another scope get approval state 2 as with
            	// kind 1.
            	if(exam.getScopeCode().equals(scopeCode)) {
            		for (Examinee examinee : examineeList) {
                		Examinee examineeRecord = examineeService.getExaminee(examID,examinee.getExamineeAssociateID());
    					ExamAudit examAudit = new ExamAudit();
                		examAudit.setExamID(examID);
                		examAudit.setExamineeID(examineeRecord.getExamineeID());
                		examAudit.setApprovalState(4);
                		examAuditService.addExamAudit(examAudit);
                		examineeService.updateExamineeState(1, examineeRecord.getExamineeID());
    				}
            	} else {
            		for (Examinee examinee : examineeList) {
                		Examinee examineeRecord = examineeService.getExaminee(examID,examinee.getExamineeAssociateID());
    					ExamAudit examAudit = new ExamAudit();
                		examAudit.setExamID(examID);
                		examAudit.setExamineeID(examineeRecord.getExamineeID());
                		examAudit.setApprovalState(2);
                		examAuditService.addExamAudit(examAudit);
    				}
            	}
            	
            }
        }
        return new JsonSuccessObject();
    }

    @DeleteMapping(value = "/deleteExaminee")
    @ApiOperation(value = "删除考试安排下的人员",notes="删除考试安排下的人员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "associateID", value = "学员ID", required = true)
    })
    public JsonObject<Object> deleteExaminee(@RequestParam("associateID") String[] associateID) {
    	for (String id : associateID) {
			Examinee examinee = examineeService.getExaminee(id);
			if (examinee.getExamineeState() == 1) {
				return new JsonErrorObject("考生已审核通过，不可删除");
			}
		}
        examineeService.deleteExaminee(associateID);
        return new JsonSuccessObject();
    }

    @PutMapping(value = "/enter")
    @ApiOperation(value = "审核未通过的再次报名")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examineeID", value = "考生ID", paramType = "query")
    })
    public JsonObject<Object> enterAgain(@RequestParam(name = "examineeID") String examineeID) {
    	Examinee examinee = examineeService.getExaminee(examineeID);
    	if(examinee.getExamineeState() != 3) {
    		return new JsonErrorObject("考生已报名");
		}else {
			examineeService.updateExamineeState(2, examineeID);
			// The audit record is looked up by the examinee's own exam ID and examinee ID, so it
			// must already exist, as addExaminee creates it.
			ExamAudit findExamAuditById = examAuditService.findExamAuditById(examinee.getExamID(), examinee.getExamineeID());
			findExamAuditById.setApprovalState(2);
			examAuditService.updateExamAudit(findExamAuditById);
		}
        return new JsonSuccessObject();
    }
}
