/*
 * Serves the HTTP endpoints that list, export, sign up, delete and audit the users enrolled in a
 * training class. Listing and export both load users through classUserService.listClassUser,
 * scoped by the caller's scope-code header. They then turn each user's comma-separated
 * special-requirement codes into names using the SPECIAL_REQUIREMENT dictionary fetched from
 * msBasicFeignClient. Batch sign-up validates before enrolling. Deletion is refused when any
 * selected user has state 1. Auditing moves each selected class user through the
 * trainingClassUserAudit state machine via msFsmFeignClient.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = {"/workbench/trainingclass/classusersignup"})
@Api(tags = "班级学员")
public class ClassUserSignUpController {

	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;

	@Autowired
	private ClassUserService classUserService;
	// Client used here only to fetch the SPECIAL_REQUIREMENT dictionary.
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	// Client used to fire audit transitions on each class user's state machine instance.
	@Autowired
	private MsFsmFeignClient msFsmFeignClient;

	@GetMapping(value = "/listClassUser")
	@ApiOperation("报名人员列表")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "searchClassID", value = "班级ID", required = true, paramType = "query"),
			@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query",allowMultiple = true),

			@ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query"),

	})
	public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query,
													@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {

		// The header's scope code becomes the query's search scope, so the service filters the
		// list by it.
		query.setSearchScopeCode(scopeCode);
		List<ClassUser> list = classUserService.listClassUser(query);

		// The dictionary is fetched once per request and indexed by code, so each user's codes are
		// resolved from memory instead of by further remote calls.
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
		Map<String,String> dictMap = new HashMap<>();
		for (Dict dict : dictData.getData()){
			dictMap.put(dict.getDictCode(),dict.getDictName());
		}
		//获取班级的特殊要求
		TrainingClass trainingClass =trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		for (ClassUser classUser : list){
			// Null or empty requirements are skipped, leaving that user's name field unset.
			if (classUser.getSpecialRequirement()!=null && !classUser.getSpecialRequirement().equals("")) {
				String specialRequirementName = "";
				// For codes "A,B" whose names are X and Y, the loop builds "X,Y,".
				for (String sr : classUser.getSpecialRequirement().split(",")) {
					specialRequirementName += dictMap.get(sr) + ",";
				}
				// Dropping the final character removes the trailing comma, giving "X,Y".
				classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
			}
			// Every user also gets the class-level requirement, read once before the loop,
			// alongside their own.
			classUser.setClassSpecialRequirement(trainingClass.getSpecialRequirement());
		}
		// The query object carries both the filters and the results, so the response echoes the
		// search criteria with the list.
		query.setResultList(list);
		return new JsonQueryObject<ClassUser>(query);
	}

	@GetMapping(value = "/exportClassUserList")
	@ApiOperation("导出面授班学员信息")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
			@ApiImplicitParam(name = "searchClassUserState", value = "学员审核状态", paramType = "query")})
	public void exportClassUserList(@ApiIgnore ClassUserQuery query,
									@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
									HttpServletResponse response) throws Exception {

		// Scope and page size are set before listing, so the export covers the rows the service
		// returns under these settings.
		query.setSearchScopeCode(scopeCode);
		query.setPageSize(-1);
		List<ClassUser> userList = classUserService.listClassUser(query);

		// Classes of any type other than 2 use this template, and for them the requirement names
		// are never computed.
		String templatePath = "/template/templateClassUserOnLine.xlsx";
        //查询班级基本信息
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		//若是面授班，则加上特殊要求一列
		if(trainingClass.getTrainingClassType()==2){
			templatePath = "/template/templateClassUser.xlsx";
			// Same code-to-name resolution as in listClassUser, run only when the template has the
			// extra column.
			FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
			Map<String,String> dictMap = new HashMap<>();
			for (Dict dict : dictData.getData()){
				dictMap.put(dict.getDictCode(),dict.getDictName());
			}
			for (ClassUser classUser : userList){
				if (classUser.getSpecialRequirement()!=null && !classUser.getSpecialRequirement().equals("")) {
					String specialRequirementName = "";
					for (String sr : classUser.getSpecialRequirement().split(",")) {
						specialRequirementName += dictMap.get(sr) + ",";
					}
					classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
				}
			}
		}

		Map<String, Object> beanParams = new HashMap<>();
		// The template must refer to the list under the key userList.
		beanParams.put("userList", userList);

		// The workbook is written straight to the servlet response under this file name, so the
		// method returns nothing.
		ExcelTempletExport.downloadExcel(templatePath, beanParams, "班级学员信息",response);
	}

	@ApiOperation("批量报名")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "userIDs", value = "学员IDs", paramType = "query",allowMultiple = true),
			@ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
	})
	@PostMapping(value = "/batchSignUp")
	public JsonObject<Object> batchSignUp(@ApiIgnore ClassUser classUser,
										  @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
										  @RequestHeader(name = "authService.USERID") String userID,
										  @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
										  @RequestHeader(name = "authService.USERNAME") String userName,
										  @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
										  @RequestHeader(name = "authService.ROLES") String roles,
										  @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
										  @RequestHeader(name = "authService.SCOPECODE") String scopeCode) throws Exception {

		// The inner try returns the validation message to the caller unchanged. Any other
		// exception during sign-up is printed and replaced by a generic failure message, so its
		// detail never reaches the client.
		try {
			try{
				classUserService.validateSignUp(classUser.getClassID(),classUser.getUserIDs(),scopeCode);
			} catch (Exception e) {
				// Returning here skips the sign-up entirely when validation fails.
				return new JsonErrorObject(e.getMessage());
			}
			//用户报名
			classUserService.batchSignUpSecondLevel(classUser, new AuthUser(userID, userName, null, roles));
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonErrorObject("添加失败");
		}
		// Reached only when both validation and sign-up complete without throwing.
		return new JsonSuccessObject();
	}

	@ApiOperation("批量删除已报名学员")
	@DeleteMapping(value = { "/listClassUser" })
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "classUserIDs", value = "班级学员ID", paramType = "query",allowMultiple = true)})
	public JsonObject<Object> deleteClassUser(String[] classUserIDs) {

		// The selected records are loaded first so their states can be checked before anything is
		// removed.
		ClassUserQuery query = new ClassUserQuery();
		query.setPageSize(-1);
		query.setSearchClassUserIDs(classUserIDs);
		List<ClassUser> classUserList = classUserService.listClassUser(query);
		for (ClassUser cu : classUserList) {
			// One user in state 1 rejects the whole batch, so none of the IDs are deleted.
			if (cu.getClassUserState() == 1) {
				return new JsonErrorObject("审核通过的学员不能删除！");
			}
		}
		// Runs only after every selected user has passed the state check.
		classUserService.deleteClassUser(classUserIDs);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("报名单位审核")
	@PostMapping(value = {"/auditSignUpEnterUnit"})
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "classUserIDs", value = "班级学员IDs", paramType = "query",allowMultiple = true)})
	public JsonObject<Object> auditSignUpEnterUnit(String[] classUserIDs,
												   @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
												   @RequestHeader(name = "authService.USERID") String userID,
												   @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
												   @RequestHeader(name = "authService.USERNAME") String userName,
												   @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
												   @RequestHeader(name = "authService.ROLES") String roles) throws Exception {
		// A null or empty ID array skips all work and still reports success.
		if(classUserIDs!=null && classUserIDs.length>0){
			// Only the first ID is looked up, so every ID in the batch is treated as belonging to
			// that user's class.
			ClassUser classUser = classUserService.getClassUser(classUserIDs[0]);

			//判断班级宣传信息的报名方式
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classUser.getClassID());
			// Classes whose enter mode is not 1 fire no transitions, and the call still returns
			// success.
			if(trainingClass.getEnterMode()==1){
				String actionCode = "secondLevelApproval";

				// With isEnterApproval equal to 2 the action is pass; any other value leaves
				// secondLevelApproval.
				if(trainingClass.getIsEnterApproval()==2){
					actionCode = "pass";
				}

				FeignDate<FsmInstance> fsmInstanceData = null;
				for(String classUserID : classUserIDs){
					// Each class user ID is the key of its own instance in the
					// trainingClassUserAudit machine, so the transitions run one at a time in
					// array order.
					fsmInstanceData = msFsmFeignClient.transfer("trainingClassUserAudit", classUserID, actionCode, "", userID, userName, roles);

					// The first response whose code is not "2000" throws with the remote message.
					// Transitions already fired for earlier IDs are not undone here.
					if(!fsmInstanceData.getCode().equals("2000")){
						throw new Exception(fsmInstanceData.getMessage());
					}
				}
			}
		}
		// Success is returned only if every transition returned code "2000", or if none were
		// attempted.
		return new JsonSuccessObject();
	}

}
