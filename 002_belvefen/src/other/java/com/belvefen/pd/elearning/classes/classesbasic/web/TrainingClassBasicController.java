/*
 * Serves the REST endpoints under /workbench/trainingclass that check, list, publish, report and
 * delete training classes, plus notifications, state-transition checks, assessment export,
 * discussion-audit flags and live-meeting class lists. Most handlers build or complete a
 * TrainingClassQuery, call TrainingClassBasicService, then fill in each class's host unit names
 * through handleOrg, which makes one organisation Feign call per class. The batch state changes
 * first load every targeted class with an unpaged query and refuse the whole batch at the first
 * class that breaks a rule, so nothing is written unless all pass. The protected hooks
 * getTrainingClassType and getClassCategory both return 0 here. They feed the type and category
 * filters of several queries, and a subclass can override them.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsInformationFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassAssessmentResult;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassAssessmentResultQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassProgress;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 问题描述：Controller 基础类：基础模板
 */
@RestController
@RequestMapping("/workbench/trainingclass")
@Api(tags="班级信息")
public class TrainingClassBasicController {

	/**
	 * Dependencies are field-injected; the first four are protected so a subclass can reuse them,
	 * while the rest are private.
	 */
	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;

	@Autowired
	protected ClassUserService classUserService;

	@Autowired
	protected MsOuserFeignClient msOuserFeignClient;

	/**
	 * Used only by publishTrainingClass, to drop portal recommendations when publishing is
	 * revoked.
	 */
	@Autowired
	protected MsInformationFeignClient msInformationFeignClient;

	/**
	 * Message service client, used only by sendClassNotify.
	 */
	@Autowired
	private MsMessageFeignClient msMessageFeignClient;

	/**
	 * Used only by reportTrainingClassCheck to see whether a class has online courses.
	 */
	@Autowired
	private OnlineCourseService onlineCourseService;

	/**
	 * Used only by reportTrainingClassCheck to see whether a class has any course arrangement.
	 */
	@Autowired
	private CourseArrangementService courseArrangementService;

	/**
	 * Used only by exportAssessmentResult, to read the questionnaire name for the download file
	 * name.
	 */
	@Autowired
	private QuestionnaireService questionnaireService;

	/**
	 * Backs the two discussion-audit endpoints, which read and update ClassDiscuss records by
	 * class or subject ID.
	 */
	@Autowired
	private ClassDiscussService classDiscussService;

	/**
	 * Used only by listPublicClass to get the class IDs a meeting has made public.
	 */
	@Autowired
	private MeetingService meetingService;

	/**
	 * 班级类型
	 * @return
	 */
	protected int getTrainingClassType(){
		// Feeds searchTrainingClassType in the name check, the sign-up list and the report list; a
		// subclass overriding it changes the class type all of those queries filter on.
		return 0;
	}

	/**
	 * 培训班类别1：全行班 2：单位班 3：跨单位班
	 * @return
	 */
	protected int getClassCategory(){
		// Feeds searchClassCategory, used only by the two report listings; this base returns 0.
		return 0;
	}

	/**
	 * 验证班级名称是否重复
	 * @param className
	 * @return
	 */
	@ApiOperation("验证班级名称")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "面授班级信息ID", paramType = "path"),
			@ApiImplicitParam(name = "className", value = "面授班级名称", paramType = "path")
	})
	@GetMapping(value = "/getTrainingClassByName")
	public JsonObject<Object> getTrainingClassByName(@RequestParam(value = "classID", required = false) String classID,
													@RequestParam(value = "className", required = true) String className){
		// The reply is always a success object; data false means the name is taken, and true means
		// it is free.
		JsonSuccessObject<Object> result = new JsonSuccessObject<>();
		result.setData(false);
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassNameEquals(className);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		// The name is free when no class of this type has exactly this name, or when the only
		// match is the class being edited, so re-saving a class under its own name passes.
		// Example: one match with ID A and classID A gives true; that same match with classID B or
		// null gives false. Two or more matches always count as taken.
		if(list.size() == 0 || (list.size() == 1 && list.get(0).getClassID().equals(classID))){
			result.setData(true);
			return result;
		}
		result.setMessage("班级名称已存在！");
		return result;
	}

	@GetMapping
	@ApiOperation("分页查询面授班级信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
			@ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
			@ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
	})
	public JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// The header scope code overwrites any searchScopeCode the client sent, so results stay
		// inside the caller's management range.
		query.setSearchScopeCode(scopeCode);

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for (TrainingClass trainingClass : list) {
			// hostUnit holds comma-separated organisation IDs. When it is null or empty,
			// hostUnitName is left as the service returned it; otherwise each class costs one
			// remote call in handleOrg.
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
		}
		// The query object carries both the paging parameters and the results, and JsonQueryObject
		// is built from it.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * 根据多个班级Id查数据（微服务调用）
	 * @param query
	 * @return
	 */
	@PostMapping(value = "/getFeignClass")
	@ApiOperation("分页查询面授班级信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
			@ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
			@ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
	})
	public JsonSuccessObject<TrainingClassQuery<TrainingClass>> listTrainingClassObject(@RequestBody TrainingClassQuery<TrainingClass> query,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// Works like listTrainingClass but serves other services: the query arrives as a JSON body
		// and returns wrapped in a JsonSuccessObject rather than a JsonQueryObject.
		query.setSearchScopeCode(scopeCode);

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonSuccessObject<>(query);
	}
	
	@ApiOperation("根据班级信息ID查询班级信息信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path")
	})
	@GetMapping("/{classID}")
	public JsonObject<TrainingClass> getTrainingClass(
			@PathVariable(value = "classID") String classID){
		
		// Whatever the service returns for the ID is wrapped as success without further checks.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		return new JsonSuccessObject<>(trainingClass);
	}

	@ApiOperation("根据班级信息ID查询班级信息名称,微服务调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query")
	})
	@GetMapping("/getTrainingClassNameByID")
	public JsonObject<Object> getTrainingClassNameByID(
			@RequestParam(value = "classID") String classID){

		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		// Only the class name is sent back, for callers in other services.
		String className = trainingClass.getClassName();
		return new JsonSuccessObject<>(className);
	}

	@ApiOperation("批量删除面授班级信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "面授班级信息ID", paramType = "query", allowMultiple=true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteTrainingClass(String[] ids){
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		// A page size of -1 is passed so every listed ID is loaded for the checks below, not just
		// a first page.
		query.setPageSize(-1);
		query.setSearchClassIDs(ids);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		//已发布或审核通过的班级不能删除
		for (TrainingClass trainingClass : list) {
			// The first published class (publishState 1) refuses the whole batch and nothing is
			// deleted. Category 1 classes skip the audit check on the next condition, so
			// auditState 2 blocks deletion only for other categories.
			if (trainingClass.getPublishState()==1){
				return new JsonErrorObject("已发布的数据不能删除！");
			}
			if(trainingClass.getClassCategory() != 1 && trainingClass.getAuditState() == 2){
				return new JsonErrorObject("审核通过的数据不能删除！");
			}
		}
		// Reached only when every loaded class passed both checks; the original ids array is
		// handed on, not the loaded list.
		trainingClassBasicService.deleteTrainingClass(ids);
		// Shared success constant, returned without data.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("更新发布状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "面授班级信息ID", paramType = "query", allowMultiple=true),
			@ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query")
	})
	@PutMapping("/publishTrainingClass")
	public JsonObject<Object> publishTrainingClass(String[] classIDs, Integer publishState){
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		//判断班级是否发布
		String mess = "";
		// The error text is chosen once, before the loop: 1 means publish, and any other value is
		// treated as revoking.
		if(publishState == 1){
			mess = "已发布的班级不能再次发布！";
		}else{
			mess = "未发布的班级不能撤销发布！";
		}
		for (TrainingClass trainingClass : list) {
			//跨单位班未审核通过不能发布
			if(publishState ==1 && trainingClass.getClassCategory() == 3 && trainingClass.getAuditState() != 2){
				return new JsonErrorObject("未审核通过的班级不能发布！");
			}
			// Requesting the state a class already has fails the batch, for example publishing a
			// class whose publishState is already 1.
			if(trainingClass.getPublishState()==publishState){
				return new JsonErrorObject(mess);
			}
		}
		trainingClassBasicService.updateTrainingClassPublish(classIDs, publishState);

		//推荐到门户-撤销发布同步取消推荐到门户
		if(publishState == 2){
			// Runs after the new state is stored. A revoke (2) also removes the classes' portal
			// recommendations through the information service, while publishing sends nothing
			// there.
			msInformationFeignClient.delRecommendClass(classIDs);
		}
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("班级上报")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "班级信息ID", paramType = "query", allowMultiple=true)
	})
	@PutMapping("/reportTrainingClass")
	public JsonObject<Object> reportTrainingClass(String[] classIDs,
												  @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID, @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName, @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles){
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for (TrainingClass trainingClass : list) {
			// Only category 2 classes must be published (publishState not 2) and in classState 7
			// before reporting. Because of this order, an unpublished class gets the publish
			// message even if it is also not finished.
			if(trainingClass.getClassCategory() == 2){
				if(trainingClass.getPublishState() == 2){
					return new JsonErrorObject("请先发布再上报!");
				}else if(trainingClass.getClassState() != 7){
					return new JsonErrorObject("未结班的班级不能上报！");
				}
			}
			// For every category, reportState 1 marks a class that is already reported and stops
			// the batch.
			if(trainingClass.getReportState() == 1){
				return new JsonErrorObject("已上报的班级不能再次上报！");
			}
		}
		// The caller's ID, base64 name header and roles go to the service as one array in that
		// fixed order.
		trainingClassBasicService.reportTrainingClass(classIDs, new String[]{userID, userName, roles});
		return JsonSuccessObject.SUCCESS;
	}
	@ApiOperation("撤销班级上报")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "班级信息ID", paramType = "query", allowMultiple=true)
	})
	@PutMapping("/reportCancelTrainingClass")
	public JsonObject<Object> reportCancelTrainingClass(String[] classIDs){
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for (TrainingClass trainingClass : list) {
			// reportState 2 means not reported, the same value that updateTrainingClassReport
			// writes below.
			if(trainingClass.getReportState() == 2){
				return new JsonErrorObject("未上报的班级不能撤销上报！");
			}
			//状态为审核通过不能撤销上报
			if(trainingClass.getAuditState() == 2){
				return new JsonErrorObject("审核通过的班级不能撤销上报！");
			}
		}
		// Sets reportState back to 2 for all given IDs, once no class is unreported or
		// audit-approved.
		trainingClassBasicService.updateTrainingClassReport(classIDs, 2);
		return JsonSuccessObject.SUCCESS;
	}

	//更新面授班现在的封面图
	@ApiOperation("更新封面图")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query", allowMultiple=true),
			@ApiImplicitParam(name = "coverImageID", value = "图片ID", paramType = "query", allowMultiple=true)
	})
	@PutMapping("/updateCover")
	public JsonObject<Object> updateClassCoverImage(String classID, String coverImageID){
		// Only classID and coverImageID are set on a fresh TrainingClass; every other field keeps
		// its default when passed to updateTrainingClass.
		TrainingClass trainingClass = new TrainingClass();
		trainingClass.setClassID(classID);
		trainingClass.setCoverImageID(coverImageID);
		trainingClassBasicService.updateTrainingClass(trainingClass);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * 班级选择列表
	 * @param query
	 * @param scopeCode
	 * @param unitScopeCode
	 * @return
	 */
	@GetMapping("/listTrainingClassSignUp")
	@ApiOperation("分页查询班级报名列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query")
	})
	public JsonQueryObject<TrainingClass> listTrainingClassSignUp(@ApiIgnore TrainingClassQuery<TrainingClass> query,
																  @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
																  @ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false) @RequestHeader(name = "authService.UNITSCOPECODE") String unitScopeCode){

		// One Calendar is reused for both end dates, and each use starts with setTime, so the
		// first value does not carry into the second.
		Calendar cal = Calendar.getInstance();
		if(query.getSearchEnterStartDateEnd() != null){
			cal.setTime(query.getSearchEnterStartDateEnd());
			// The end bound is moved one month forward and then back one day, keeping the time of
			// day. A value on the first of a month becomes the last day of that same month, so a
			// month picked by the client covers the whole month.
			cal.add(Calendar.MONTH,1);
			cal.add(Calendar.DATE,-1);
			query.setSearchEnterStartDateEnd(cal.getTime());
		}
		if(query.getSearchEnterEndDateEnd() != null){
			cal.setTime(query.getSearchEnterEndDateEnd());
			cal.add(Calendar.MONTH,1);
			cal.add(Calendar.DATE,-1);
			query.setSearchEnterEndDateEnd(cal.getTime());
		}

		query.setSearchTrainingClassType(getTrainingClassType());
		// These fixed filters override whatever the client sent: categories 1 and 3, publishState
		// 1, and enter modes 2 and 1. The scope and unit-scope headers then limit the results by
		// enrolment organisation and by unit.
		query.setSearchClassCategorys(new Integer[]{1,3});
		query.setSearchPublishState(1);
		query.setSearchEnterOrgScopeCode(scopeCode);
		query.setSearchUnitScopeCode(unitScopeCode);
		query.setSearchEnterModes(new Integer[]{2,1});
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Turns organisation IDs into one comma-joined name string, in the order the organisation
	 * service returns them. Null or empty input gives an empty string without a remote call, and
	 * the -1 argument is passed to listOrgInfo as given.
	 */
	protected String handleOrg(String[] searchOrgIDs){
		String orgName = "";
		if(searchOrgIDs!=null && searchOrgIDs.length>0) {
			FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(searchOrgIDs, -1);
			for (OrgInfo org : orgInfoData.getData()) {
				orgName = orgName + org.getOrganizationName() + ",";
			}
			// Strips the trailing comma. It is skipped when no organisation came back, so the
			// result is then an empty string rather than a failed substring.
			if(!orgName.equals("")){
				orgName = orgName.substring(0,orgName.length()-1);
			}
		}
		return orgName;
	}

	@GetMapping("/listReportClass")
	@ApiOperation("分页查询上报班级")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
			@ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
			@ApiImplicitParam(name = "searchOrgID", value = "查询机构ID", paramType = "query"),
			@ApiImplicitParam(name = "searchClassCategory", value = "培训班类别1：全行班 2：单位班 3：跨单位班", paramType = "query"),
			@ApiImplicitParam(name = "searchAuditState", value = "查询审核状态1待审核 2审核通过 3审核未通过", paramType = "query")
	})
	public JsonQueryObject<TrainingClass> listReportClass(@ApiIgnore TrainingClassQuery<TrainingClass> query){
		// 截止日期延后一个月再减一天
		Calendar cal = Calendar.getInstance();  
		if(query.getSearchEnterStartDateEnd() != null){
			cal.setTime(query.getSearchEnterStartDateEnd());
			cal.add(Calendar.MONTH,1);
			cal.add(Calendar.DATE,-1);
			query.setSearchEnterStartDateEnd(cal.getTime());
		}
		if(query.getSearchEnterEndDateEnd() != null){
			cal.setTime(query.getSearchEnterEndDateEnd());
			cal.add(Calendar.MONTH,1);
			cal.add(Calendar.DATE,-1);
			query.setSearchEnterEndDateEnd(cal.getTime());
		}
		
		// Unlike the sign-up list, no scope header is applied here. Type and category come from
		// the hooks, and listReportClass is called instead of listTrainingClass.
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassCategory(getClassCategory());
		List<TrainingClass> list = trainingClassBasicService.listReportClass(query);
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listReportClassByScopeCode")
	@ApiOperation("分页查询上报班级")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
			@ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
			@ApiImplicitParam(name = "searchOrgID", value = "查询机构ID", paramType = "query"),
			@ApiImplicitParam(name = "searchClassCategory", value = "培训班类别1：全行班 2：单位班 3：跨单位班", paramType = "query"),
			@ApiImplicitParam(name = "searchAuditState", value = "查询审核状态1待审核 2审核通过 3审核未通过", paramType = "query")
	})
	public JsonQueryObject<TrainingClass> listReportClassByScopeCode(@ApiIgnore TrainingClassQuery<TrainingClass> query,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// The same report listing, restricted by the caller's scope code but without the end-date
		// widening done in listReportClass.
		query.setSearchScopeCode(scopeCode);
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassCategory(getClassCategory());
		
		List<TrainingClass> list = trainingClassBasicService.listReportClass(query);
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * 通过班级-发送班级通知
	 * @param notifyRecord
	 * @return
	 */
	@PostMapping(value = "/sendClassNotify")
	@ApiOperation("发送班级通知")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
	})
	public JsonSuccessObject<TrainingClassQuery<TrainingClass>> sendClassNotify(NotifyRecord notifyRecord,
																				@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID, @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
		// Without a source ID there is no class to read members from, so an empty success is
		// returned and nothing is sent.
		if (notifyRecord.getSourceId()==null || notifyRecord.getSourceId().equals("")){
			return new JsonSuccessObject<>();
		}

		/**
		 * 班级的学员从classUser里去查
		 */
		ClassUserQuery query = new ClassUserQuery();
		// -1 loads every matching member rather than one page.
		query.setPageSize(-1);
		query.setSearchClassID(notifyRecord.getSourceId());
		query.setSearchClassUserState(1);//只通知已通过学员
		List<ClassUser> classUserList = classUserService.listClassUser(query);

		List<NotifyUserInfo> userList = new ArrayList<>();

		for (ClassUser cu : classUserList) {
			// Each class user becomes one recipient carrying user ID, user name, name, mobile
			// number and email, in the constructor's order.
			userList.add(new NotifyUserInfo(cu.getUserID(), cu.getUserName(), cu.getName(), cu.getMobileNumber(), cu.getEmail()));
		}
		notifyRecord.setUserList(userList);
		// The record is tagged as class-sourced before it goes to the message service along with
		// the caller's ID and name headers.
		notifyRecord.setSourceType("SOURCE_CLASS");
		msMessageFeignClient.sendClassNotify(notifyRecord,userID,userName);
		return new JsonSuccessObject<>();
	}

	/**
	 * 上报验证内容
	 * @param classIDs
	 * @return
	 */
	@ApiOperation("上报验证")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query")
	})
	@GetMapping("/reportCheck")
	public JsonObject<Object> reportTrainingClassCheck(@RequestParam("classIDs") String[] classIDs) {
		// Classes are checked in order, and the first failing one decides the reply; later IDs are
		// not examined.
		for (String classID : classIDs) {
			// 查询日程安排不为空
			CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
			courseArrangementQuery.setSearchClassID(classID);
			List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangement(courseArrangementQuery);
			// A class with no course arrangement fails first, before its students and online
			// courses are queried.
			if (courseArrangements == null || courseArrangements.isEmpty()) {
				// 当前没有任何日程安排
				return new JsonSuccessObject("没有日常安排", "2000", "error1");
			}

			// 查询学员信息和在线课程信息
			ClassUserQuery classUserQuery = new ClassUserQuery();
			classUserQuery.setSearchClassID(classID);
			classUserQuery.setSearchClassUserState(1);
			// Only emptiness matters below, so a page size of 2 is enough for both lookups.
			classUserQuery.setPageSize(2);
			List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);

			OnlineCourseQuery<OnlineCourse> query = new OnlineCourseQuery<>();
			query.setSearchClassID(classID);
			query.setPageSize(2);
			List<OnlineCourse> list = onlineCourseService.listOnlineCourse(query);

			// These three replies are success objects that carry only a confirmation question,
			// unlike the arrangement case above, which also passes two extra arguments.
			if (classUserList.isEmpty() && list.isEmpty()) {
				// 当前课程中未添加任何学员和在线课程，您确定要提交吗？
				return new JsonSuccessObject("当前课程中未添加任何学员和在线课程，您确定要提交吗？");
			} else if (classUserList.isEmpty()) {
				// 当前课程中未添加任何学员，您确定要提交吗？
				return new JsonSuccessObject("当前课程中未添加任何学员，您确定要提交吗？");
			} else if (list.isEmpty()) {
				// 当前课程中未添加任何在线课程，您确定要提交吗？
				return new JsonSuccessObject("当前课程中未添加任何在线课程，您确定要提交吗？");
			}
		}

		// Every class passed every check.
		return new JsonSuccessObject();
	}
	/**
	 * 班级状态迁移前状态校验
	 * @param classID 班级ID
	 * @return
	 */
	@GetMapping("/classTransferCheck")
	@ApiOperation(value = "班级状态迁移校验",notes = "状态机调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
	})
	public JsonObject<Object> classTransferCheck(@RequestParam("classID") String classID, @RequestParam("afterState") Integer afterState){
		// now is taken once, so whichever branch runs compares against the same instant.
		Date now = new Date();
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		//开班时间
		if (afterState == 6){
			// Moving to state 6 is allowed once the start date, normalised by
			// DateUtil.changeDate0H0m0s0ms, is no longer after now.
			if (!DateUtil.changeDate0H0m0s0ms(trainingClass.getStartDate()).after(now)){
				return new JsonSuccessObject();
			}
		}else if (afterState == 7){
			//结班校验时间
			if (DateUtil.changeDate23H59m59s999ms(trainingClass.getEndDate()).before(now)){
				return new JsonSuccessObject();
			}
		}
		// Reached when the time check fails, or when afterState is neither 6 nor 7, so any other
		// target state is always refused.
		return new JsonErrorObject("时间未到");
	}

	@GetMapping("/listClassAssessment")
	@ApiOperation("日程评估列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级id", paramType = "query"),
			@ApiImplicitParam(name = "searchType", value = "searchType", paramType = "query")
	})
	public JsonQueryObject<Object> listClassAssessment(@ApiIgnore ClassAssessmentResultQuery query){

		// The query is bound from request parameters and passed straight to the service; the
		// results are attached to the same query so paging data travels with them.
		List<ClassAssessmentResult> classAssessmentResults = trainingClassBasicService.listClassAssessmentResult(query);
		query.setResultList(classAssessmentResults);
		return new JsonQueryObject(query);
	}

	/**
	 * 导出评估结果
	 * @param classID 班级id
	 * @param response
	 */
	@GetMapping("/exportAssessmentResult")
	@ApiOperation("评估结果导出")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级id", paramType = "query"),
			@ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType = "query")
	})
	public void exportAssessmentResult(String classID, String questionnaireID, HttpServletResponse response){
		trainingClassBasicService.getTrainingClass(classID);

		Questionnaire questionnaire =questionnaireService.getQuestionnaire(questionnaireID);
		// The service builds the workbook from the class and questionnaire IDs, while the
		// questionnaire is read only for its name.
		HSSFWorkbook wb = trainingClassBasicService.getAssessmentResult(classID, questionnaireID);
		try {
			// The name is encoded as gb2312 bytes and reread as iso8859-1, so those bytes pass
			// unchanged through the header. The quoted file name begins with a space and ends in
			// .xls.
			response.setHeader("Content-Disposition", "attachment; filename=\""+ " " + new String((questionnaire.getQuestionnaireName() + "-评估结果").getBytes("gb2312"), "iso8859-1" ) + ".xls\"");
			wb.write(response.getOutputStream());
		} catch (IOException e) {
			// An IOException is only printed; the response keeps whatever was already written,
			// with no error body added.
			e.printStackTrace();
		}
	}

	@GetMapping("/getClassProgress")
	@ApiOperation("获取当前研讨进度")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级id", paramType = "query")
	})
	public JsonObject<ClassProgress> getClassProgress(String classID, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
		ClassProgress classProgress = null;
		try {
			// Any exception from the service becomes an error reply carrying its message instead
			// of propagating.
			classProgress = trainingClassBasicService.getClassProgress(userID, classID);
		}catch (Exception e){
			return new JsonErrorObject(e.getMessage());
		}

		return new JsonSuccessObject<>(classProgress);
	}
	@ApiOperation("获取讨论审核状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classOrSubjectID", value = "专业或班级ID", paramType = "query")
	})
	@GetMapping("/getDiscussState")
	public JsonObject<Object> getDiscussState(String classOrSubjectID){
		ClassDiscussQuery query = new ClassDiscussQuery();
		query.setSearchClassOrSubjectID(classOrSubjectID);
		List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(query);

		// Only the first matching discussion record is returned, or null data when there is none.
		return new JsonSuccessObject(classDiscussList.isEmpty() ? null : classDiscussList.get(0));
	}

	@ApiOperation("开启关闭讨论审核")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classOrSubjectID", value = "专业或班级ID", paramType = "query"),
			@ApiImplicitParam(name = "isAudit", value = "审核状态", paramType = "query")
	})
	@PutMapping("/updateDiscussState")
	public JsonObject<Object> updateClassDiscuss(@ApiIgnore ClassDiscuss classDiscuss){
		ClassDiscussQuery query = new ClassDiscussQuery();
		query.setSearchClassOrSubjectID(classDiscuss.getClassOrSubjectID());
		List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(query);
		// Every record for the class or subject gets the new isAudit value through a separate
		// update that holds only its ID and that flag. With no records, nothing is written, yet
		// success is still returned.
		for (ClassDiscuss c : classDiscussList) {
			ClassDiscuss update = new ClassDiscuss();
			update.setClassDiscussID(c.getClassDiscussID());
			update.setIsAudit(classDiscuss.getIsAudit());
			classDiscussService.updateClassDiscuss(update);
		}

		// The request object is echoed back, not the stored records.
		return new JsonSuccessObject(classDiscuss);
	}


	@PostMapping("/syncClassUserStatistical")
	@ApiOperation("同步班级用户进度")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级id", paramType = "query")
	})
	public JsonObject<ClassProgress> syncClassUserStatistical(String classID){
		// All work is delegated to the service, and the reply carries no data.
		trainingClassBasicService.syncClassUserStatistical(classID);
		return new JsonSuccessObject<>();
	}

	/**
	 * 获取连接直播的班级列表
	 * @param query
	 * @return
	 */
	@GetMapping("/liveClassList")
	public JsonQueryObject<TrainingClass> liveClassList(@ApiIgnore TrainingClassQuery<TrainingClass> query){
		// Without a meeting ID, the query is returned with no result list instead of running an
		// unfiltered listing.
		if(query.getSearchMeetingId() == null || query.getSearchMeetingId().equals("")){
			return new JsonQueryObject<>(query);
		}
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		if(list == null || list.isEmpty()){
			return new JsonQueryObject<>(query);
		}
		//填充主办单位名称和创建者姓名
		String[] userIds =  list.stream().map(item -> item.getCreateUser()).distinct().toArray(String[]::new);
		List<User> users = trainingClassBasicService.listUserInfo(userIds);
		// Maps user ID to name; when the same ID appears twice, the later entry wins.
		Map<String,String> userMap = users.stream().collect(Collectors.toMap(k->k.getUserId(),v-> v.getName(),(k1,k2)-> k2));
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
			// A creator missing from userMap leaves createUserName null.
			trainingClass.setCreateUserName(userMap.get(trainingClass.getCreateUser()));
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * 获取已公开直播的班级列表
	 * @param meetingId
	 * @return
	 */
	@GetMapping("/listPublicClass")
	public JsonObject<Object> listPublicClass(@RequestParam("meetingId") String meetingId){
		// The meeting service supplies the class IDs marked public for this meeting; when there
		// are none, an empty list is returned.
		List<String> classIds = meetingService.getMeetingPublicClassByMeetingId(meetingId);
		if(classIds == null || classIds.isEmpty()){
			return new JsonSuccessObject(Collections.emptyList());
		}
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setSearchClassIDs(classIds.stream().toArray(String[]::new));
		// -1 loads all those classes at once; unlike liveClassList, the reply is a plain list with
		// no paging data.
		query.setPageSize(-1);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		if(list == null || list.isEmpty()){
			return new JsonSuccessObject(Collections.emptyList());
		}
		//填充主办单位名称和创建者姓名
		String[] userIds =  list.stream().map(item -> item.getCreateUser()).distinct().toArray(String[]::new);
		List<User> users = trainingClassBasicService.listUserInfo(userIds);
		Map<String,String> userMap = users.stream().collect(Collectors.toMap(k->k.getUserId(),v-> v.getName(),(k1,k2)-> k2));
		for (TrainingClass trainingClass : list) {
			if(trainingClass.getHostUnit()!=null && !trainingClass.getHostUnit().equals("")) {
				trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
			}
			// Same enrichment as liveClassList: host unit names from handleOrg and creator names
			// from the batch user lookup.
			trainingClass.setCreateUserName(userMap.get(trainingClass.getCreateUser()));
		}
		return new JsonSuccessObject(list);
	}

}
