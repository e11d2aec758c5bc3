/*
 * Handles examinee review on the workbench: listing an exam's examinees that await a decision,
 * applying an audit decision to several examinees, and reporting pass rates per exam. The waiting
 * list joins examinee rows from ExamineeService with user details from the org-user Feign client,
 * which also applies the name, user name and organization filters. The joined list is then paged
 * in memory. Audits go to ExamineeService one examinee at a time, and the service's JSON result
 * decides the reply.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamPassRate;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.web.model.AuditExamineeModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/examineeaudit")
@Api(tags = "workbench考生审核管理")
public class ExamineeAuditController{
	@Autowired
	private ExamService examService;
	@Autowired
	private ExamineeService examineeService;
	@Autowired
	private ExamOrgApplyService examOrgApplyService;
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	/**
	 * Chooses which examinee state to list from the exam kind: kind 2 lists state 1, while kind 1
	 * and every other kind list state 2.
	 */
	@GetMapping("/waitAudit")
	@ApiOperation(value = "分页查询待审核考试考生安排信息", notes = "Examinee描述")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
			@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
			@ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
			@ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query") })
	public JsonQueryObject<Object> waitAuditexamineelist(
			@ApiIgnore UserQuery query, 
			@RequestParam("examID") String examID){
		// The requested page size is saved before the remote calls and set back on the query once
		// the count is known.
		int pageSize = query.getPageSize();
		Exam exam = examService.getExam(examID);
		List<Examinee> list = new ArrayList<Examinee>();
		//如果为正常考试则查询出状态是待审核的考生
		if(exam.getExamKind() == 1) {
			list = examineeService.listExamineeByExamIDState(exam.getExamID(),2);
		}//如果为补考则查询出状态是准考证的考生
		else if(exam.getExamKind() == 2) {
			list = examineeService.listExamineeByExamIDState(exam.getExamID(),1);
		}else {//其他情况查询出状态是待审核的考生
			list = examineeService.listExamineeByExamIDState(exam.getExamID(),2);
		}
		// With no examinees in that state, the query goes back unchanged and the remote lookup is
		// skipped.
		if(list == null||list.size() == 0) {
			return new JsonQueryObject<>(query);
		}
		List<String> userIDlist = list.stream()
                .map(Examinee::getExamineeAssociateID)
                .collect(Collectors.toList());
		// The remote call filters the candidate IDs by the search fields. The result can therefore
		// be smaller than the examinee list, and the model list follows the order the service
		// returns.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(query.getSearchName(), query.getSearchUserName(), query.getSearchOrgName(), userIDlist.toArray(new String[0]),null);
		List<AdminModel> adminlist = listOrgUser.getData();
		List<AuditExamineeModel> modelList = new ArrayList<AuditExamineeModel>();
		for (AdminModel adminModel : adminlist) {
			AuditExamineeModel model = new AuditExamineeModel();
			// Loads each examinee row again by exam and user ID, which makes one service call per
			// returned user.
			model.setExaminee(examineeService.getExaminee(examID, adminModel.getUserId()));
			model.setAdminModel(adminModel);
			modelList.add(model);
		}
		query.setCount(modelList.size());
		query.setPageSize(pageSize);
		// Paging is done here on the full joined list. With 25 rows, page size 10 and page 3,
		// start is 20, end 30 is clamped to 25, and 5 rows are returned. A list no longer than the
		// page size is returned whole.
		if(modelList.size()>pageSize) {
			Integer start = (query.getCurrentPage()-1)*pageSize;
			Integer end = query.getCurrentPage()*pageSize;
			Integer count = (int)query.getCount();
			if(end>count) {
				end = count;
			}
			modelList = modelList.subList(start, end);
		}
		query.setResultList(modelList);
		return new JsonQueryObject<>(query);
	}
	/**
	 * Applies one audit to each examinee ID in examAudit. The same object is reused, with each ID
	 * swapped in before the service is called with the caller's header identity.
	 */
	@PostMapping("/auditExamStudent")
	@ApiOperation(value = "审核考生", notes = "审核报名考生")
	public JsonObject<Object> auditExamStudent(
			ExamAudit examAudit, 
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
		
		String[] examineeIDs = examAudit.getExamineeIDs();
		for(String examineeID :examineeIDs) {
			examAudit.setExamineeID(examineeID);
			JsonObject<Object> auditExamStudent = examineeService.auditExamStudent(userName, userId, scopeCode, examAudit);
			// The first result with code 5000 stops the loop and returns its message. Examinees
			// audited in earlier iterations are not undone here, and later IDs are not processed.
			if(auditExamStudent.getCode().equals("5000")) {
				return new JsonErrorObject(auditExamStudent.getMessage());
			}
		}
		return new JsonSuccessObject();
	}
	
	/**
	 * Wraps the service's per-exam pass rates in an ExamineeQuery only to give the JSON reply its
	 * page shape; no paging is applied.
	 */
	@GetMapping("/getPassRateByExam")
	@ApiOperation(value = "获取考试下考生的考试通过率")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchExamIDs", value = "考试s", paramType = "query") })
	public JsonQueryObject<Object> getPassRateByExam(@ApiIgnore String[] searchExamIDs) {
		ExamineeQuery query = new ExamineeQuery();
		List<ExamPassRate> rateList = examineeService.getPassRateByExam(searchExamIDs);
		query.setResultList(rateList);
		return new JsonQueryObject<Object>(query);
	}
}
