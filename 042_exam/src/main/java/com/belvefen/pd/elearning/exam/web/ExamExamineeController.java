/*
 * Serves the workbench views of who is sitting an exam: per-examinee lists and per-organization
 * summaries, each as paged JSON or as an Excel download, plus an examinee import from an uploaded
 * file. Examinee rows come from ExamineeService, while names, organizations and organization
 * membership come from the org-user service through the Feign client. The two sources are joined
 * in memory by matching the examinee's associate ID to the user ID. Each list and export pair runs
 * the same join; the exports first set the page size to -1, and only the organization export also
 * computes percentage rates.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.exception.ImportExamUserException;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrganizationQuery;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.utils.excelexport.ExcelTempletExport;
import com.belvefen.pd.elearning.exam.web.model.ExamUserImportResult;
import com.belvefen.pd.elearning.exam.web.model.ExamineeOrgModel;
import com.belvefen.pd.elearning.exam.web.model.ExamineeUserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/examineestate")
@Api(value = "考生报名及参考情况")
public class ExamExamineeController {
	@Autowired
	private ExamService examService;
	@Autowired
	private ExamineeService examineeService;
	@Autowired
	private ExamOrgApplyService examOrgApplyService;
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;

    /**
     * Fills the requested page of examinees for the exam with user details from the org-user
     * service. The same query object is passed to the service and then returned, and the merged
     * list is set on it only when the page is non-empty.
     */
    @GetMapping("/listExamineeUser")
    @ApiOperation(value = "分页查询考生情况信息")
    @ApiImplicitParams(@ApiImplicitParam(value = "考试ID", name = "examID", paramType = "query"))
    public JsonQueryObject<Examinee> listExamineeUser(@RequestParam("examID") String examID, @ApiIgnore ExamineeQuery<Examinee> query){
        List<Examinee> examineeList = examineeService.listExaminee(examID,query);

        if(examineeList.size() > 0){
            // Collects the associate IDs in page order so that one remote call fetches every user
            // on the page.
            String[] searchUserIds = new String[examineeList.size()];
            for(int i = 0; i< examineeList.size(); i++){
                searchUserIds[i] = examineeList.get(i).getExamineeAssociateID();
            }
            // Each examinee is matched by scanning the whole user list and stopping at the first
            // user whose ID equals its associate ID. An examinee with no matching user keeps the
            // fields it already had, and the cost grows as examinees times users.
            List<AdminModel> userList = orgUserFeignClient.listOrgUser(searchUserIds).getData();
            for (Examinee examinee : examineeList) {
                for (AdminModel user : userList) {
                    if(examinee.getExamineeAssociateID().equals(user.getUserId())){
                        examinee.setName(user.getName());
                        examinee.setGender(user.getGender());
                        examinee.setOrgName(user.getOrgName());
                        examinee.setPosition(user.getPosition());
                        examinee.setPositionClass(user.getPositionClass());
                        break;
                    }
                }
            }
            query.setResultList(examineeList);
        }
        return new JsonQueryObject<>(query);
    }

    /**
     * Downloads the same examinee-to-user join as listExamineeUser as a spreadsheet built from the
     * templateExamineeUser.xlsx template.
     */
    @GetMapping("/exportExamineeUser")
    @ApiOperation(value = "分页查询考生情况信息")
    @ApiImplicitParams(@ApiImplicitParam(value = "考试ID", name = "examID", paramType = "query"))
    public void exportExamineeUser(@RequestParam("examID") String examID, @ApiIgnore ExamineeQuery<Examinee> query,
                                   HttpServletResponse response) throws Exception {
        // Overrides any page size from the request with -1, the same value every unpaged examinee
        // lookup in this controller uses.
        query.setPageSize(-1);
        List<Examinee> examineeList = examineeService.listExaminee(examID,query);
        if(examineeList.size() > 0){
            String[] searchUserIds = new String[examineeList.size()];
            for(int i = 0; i< examineeList.size(); i++){
                searchUserIds[i] = examineeList.get(i).getExamineeAssociateID();
            }
            List<AdminModel> userList = orgUserFeignClient.listOrgUser(searchUserIds).getData();
            for (Examinee examinee : examineeList) {
                for (AdminModel user : userList) {
                    if(examinee.getExamineeAssociateID().equals(user.getUserId())){
                        examinee.setName(user.getName());
                        examinee.setGender(user.getGender());
                        examinee.setOrgName(user.getOrgName());
                        examinee.setPosition(user.getPosition());
                        examinee.setPositionClass(user.getPositionClass());
                        break;
                    }
                }
            }
        }
        // The download runs even when no examinees were found, and the empty list is passed to the
        // template.
        ExcelTempletExport.downloadExcel("/template/templateExamineeUser.xlsx", examineeList, "考生情况",
                response);
    }

    /**
     * Returns a page of organizations from the org-user service with three counts for each one:
     * its member users, members whose examinee state is 1, and members whose exam state is not 1.
     */
    @GetMapping("/listExamineeOrg")
    @ApiOperation(value = "分页查询考生情况信息")
    @ApiImplicitParams(@ApiImplicitParam(value = "考试ID", name = "examID", paramType = "query"))
    public JsonQueryObject<ExamineeOrgModel> listExamineeOrg(@RequestParam("examID") String examID, @ApiIgnore OrganizationQuery<ExamineeOrgModel> query){
        // 指定机构
        Exam exam = examService.getExam(examID);
        // When the exam's assign flag is 1, the scope codes of all its organization applications
        // become a filter on the organization lookup. Otherwise the lookup uses only the request's
        // own filters.
        if(exam.getAssignOrgination() == 1){
			ExamOrgApplyQuery examOrgApplyQuery = new ExamOrgApplyQuery();
			examOrgApplyQuery.setQueryExamId(examID);
			examOrgApplyQuery.setPageSize(-1);
			List<ExamOrgApply> examOrgList = examOrgApplyService.listExamOrgApplyByPage(examOrgApplyQuery);
			String[] searchScopeCodes = new String[examOrgList.size()];
			for(int i = 0; i< examOrgList.size(); i++){
				searchScopeCodes[i] = examOrgList.get(i).getScopeCode();
			}
			query.setSearchScopeCodes(searchScopeCodes);
        }
        // The query is replaced by the one the remote call returns, and that query's result list
        // holds the organizations for this page.
        query = orgUserFeignClient.listOrgUser(query).getData();
        List<ExamineeOrgModel> resultList = query.getResultList();

        ExamineeQuery<Examinee> examineeQuery = new ExamineeQuery<>();
        examineeQuery.setPageSize(-1);
        // All examinees of the exam are loaded once and then checked against each organization.
        List<Examinee> examineeList =  examineeService.listExaminee(examID, examineeQuery);

        for (ExamineeOrgModel org : resultList){
            int orgUserNum = 0; // 机构人数
            int orgEnterNum = 0; // 进入考生数
            int orgSubmitExamNum = 0; // 提交试卷人数
            if(org.getOrgUserIds() != null){
                // Member IDs arrive as one comma-separated string. For example, "u1,u2,u3" with
                // examinees u1 (state 1, exam state 2) and u2 (state 0, exam state 1) gives 3
                // users, 1 entered and 1 submitted. Examinees outside the list are ignored, and an
                // organization with null IDs keeps all three counts at 0.
                List<String> userIds = Arrays.asList(org.getOrgUserIds().split(","));
                orgUserNum = userIds.size();
                for(Examinee e : examineeList){
                    if(userIds.contains(e.getExamineeAssociateID())){
                        if(e.getExamineeState() == 1){
                            orgEnterNum += 1;
                        }
                        // Any exam state other than 1 counts here, so one examinee can add to both
                        // counters.
                        if(e.getExamineeExamState() != 1){
                            orgSubmitExamNum += 1;
                        }
                    }
                }
            }
            org.setOrgUserNum(orgUserNum);
            org.setOrgEnterNum(orgEnterNum);
            org.setOrgSubmitExamNum(orgSubmitExamNum);
        }
        return new JsonQueryObject<>(query);
    }

	/**
	 * Computes the same organization counts as listExamineeOrg for every matching organization,
	 * adds entry and submission percentages, and writes the rows to the templateExamineeOrg.xlsx
	 * template.
	 */
	@GetMapping("/exportExamineeOrg")
	@ApiOperation(value = "分页查询考生情况信息")
	@ApiImplicitParams(@ApiImplicitParam(value = "考试ID", name = "examID", paramType = "query"))
	public void exportExamineeOrg(@RequestParam("examID") String examID, @ApiIgnore OrganizationQuery<ExamineeOrgModel> query,
			HttpServletResponse response) throws Exception {
		query.setPageSize(-1);
        // 指定机构
        Exam exam = examService.getExam(examID);
        if(exam.getAssignOrgination() == 1){
			ExamOrgApplyQuery examOrgApplyQuery = new ExamOrgApplyQuery();
			examOrgApplyQuery.setQueryExamId(examID);
			examOrgApplyQuery.setPageSize(-1);
			List<ExamOrgApply> examOrgList = examOrgApplyService.listExamOrgApplyByPage(examOrgApplyQuery);
			String[] searchScopeCodes = new String[examOrgList.size()];
			for(int i = 0; i< examOrgList.size(); i++){
				searchScopeCodes[i] = examOrgList.get(i).getScopeCode();
			}
			query.setSearchScopeCodes(searchScopeCodes);
        }
		query = orgUserFeignClient.listOrgUser(query).getData();
        List<ExamineeOrgModel> resultList = query.getResultList();

        ExamineeQuery<Examinee> examineeQuery = new ExamineeQuery<>();
        examineeQuery.setPageSize(-1);
        List<Examinee> examineeList =  examineeService.listExaminee(examID, examineeQuery);

		for (ExamineeOrgModel org : resultList){
			int orgUserNum = 0; // 机构人数
			int orgEnterNum = 0; // 进入考生数
			int orgSubmitExamNum = 0; // 提交试卷人数
			if(org.getOrgUserIds() != null){
				List<String> userIds = Arrays.asList(org.getOrgUserIds().split(","));
				orgUserNum = userIds.size();
                for(Examinee e : examineeList){
                    if(userIds.contains(e.getExamineeAssociateID())){
                        if(e.getExamineeState() == 1){
                            orgEnterNum += 1;
                        }
                        if(e.getExamineeExamState() != 1){
                            orgSubmitExamNum += 1;
                        }
                    }
                }
			}
			org.setOrgUserNum(orgUserNum);
            org.setOrgEnterNum(orgEnterNum);
            org.setOrgSubmitExamNum(orgSubmitExamNum);
            // Rates default to 0 so that an organization with no members gets 0 and skips the
            // division. Dividing a double by zero would give NaN or infinity, which new BigDecimal
            // rejects with a NumberFormatException.
            org.setOrgEnterRate((double)0);
			org.setOrgSubmitExamRate((double)0);
			if (orgUserNum != 0) {
				// Percentages are rounded half-up to two decimals: 1 entered of 3 users gives
				// 33.333... and becomes 33.33, and 2 of 3 gives 66.67.
				org.setOrgEnterRate(new BigDecimal(Double.valueOf(orgEnterNum) * 100 / orgUserNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				org.setOrgSubmitExamRate(new BigDecimal(Double.valueOf(orgSubmitExamNum) * 100 / orgUserNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
		}

		ExcelTempletExport.downloadExcel("/template/templateExamineeOrg.xlsx", resultList, "考生情况",
				response);
	}

    /**
     * Returns a page of users from the org-user service's listUserOrg call, each tagged with its
     * examinee state and exam state for the given exam. The request's query alone chooses the user
     * page; examID only loads the examinees to match against.
     */
    @GetMapping("/listExamineeOrgUser")
    @ApiOperation(value = "分页查询考生情况信息")
    @ApiImplicitParams(@ApiImplicitParam(value = "考试ID", name = "examID", paramType = "query"))
    public JsonQueryObject<ExamineeUserModel> listExamineeOrgUser(@RequestParam("examID") String examID, @ApiIgnore OrganizationQuery<ExamineeUserModel> query){
        query = orgUserFeignClient.listUserOrg(query).getData();
        List<ExamineeUserModel> resultList = query.getResultList();
        if(resultList != null && resultList.size() > 0){
            ExamineeQuery<Examinee> examineeQuery = new ExamineeQuery<>();
            examineeQuery.setPageSize(-1);
            List<Examinee> examineeList =  examineeService.listExaminee(examID, examineeQuery);
            // The inner loop has no break after a match, so if several examinees share a user ID,
            // the last one in the list sets the states. Users with no examinee row keep the states
            // they arrived with.
            for(ExamineeUserModel user : resultList){
                for(Examinee e : examineeList){
                    if(user.getUserId().equals(e.getExamineeAssociateID())){
                        user.setExamineeState(e.getExamineeState());
                        user.setExamineeExamState(e.getExamineeExamState());
                    }
                }
            }
        }
        return new JsonQueryObject<>(query);
    }

	/**
	 * Imports examinees from an uploaded spreadsheet by handing the service the file and the
	 * extension taken from the client-supplied name.
	 */
	@PostMapping("/importExamUser")
	@ApiOperation(value = "导入考试用户")
	@ApiImplicitParams({})
	public JsonObject<Object> importClassUser(
			@ApiParam(value = "用户导入文件", required = true) @RequestParam("file") MultipartFile file) {
		ExamUserImportResult result = null;
		try {
			String filename = file.getOriginalFilename();
			// FilenameUtils.getExtension returns an empty string for a name without a dot and null
			// for a null name, and the service receives that value as is.
			result = examineeService.importExamUser(file, FilenameUtils.getExtension(filename));
			return new JsonSuccessObject(result);
		} catch (ImportExamUserException e) {
			return new JsonErrorObject(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			// Other failures are printed and answered with an error wrapping result, which is
			// still null whenever importExamUser itself threw.
			return new JsonErrorObject(result);
		}
	}
}
