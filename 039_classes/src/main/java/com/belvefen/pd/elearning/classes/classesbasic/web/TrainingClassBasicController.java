/*
 * Serves the REST endpoints under /workbench/trainingclass that check names, list, publish,
 * report, delete and notify training classes, passing storage work to TrainingClassBasicService
 * and ClassUserService. Most list endpoints follow one path: fill the bound query from request
 * headers and the subclass hooks, fetch, then replace each class's comma-separated host unit IDs
 * with organization names through handleOrg, which makes one remote call per class. The batch
 * state changes (delete, publish, report, cancel report) first load every selected class and
 * return an error at the first class that breaks a rule. The update runs only after the whole
 * batch has passed. Subclasses override getTrainingClassType and getClassCategory to narrow the
 * queries that use them.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsInformationFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

@RestController
@RequestMapping("/workbench/trainingclass")
@Api(tags = "班级信息")
public class TrainingClassBasicController {
	
	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;
	
	@Autowired
	protected ClassUserService classUserService;

	//班级类型，子类可覆盖
	protected int getTrainingClassType() { return 0; }

	//班级类别：全行班=1,单位班=2,跨单位班=3，子类可覆盖
	protected int getClassCategory() { return 0; }
	
	/**
	 * Used only by handleOrg, which turns host unit organization IDs into display names.
	 */
	@Autowired
	protected MsOuserFeignClient msOuserFeignClient;
	
	/**
	 * Used when a class is unpublished, to remove that class from recommendations.
	 */
	@Autowired
	protected MsInformationFeignClient msInformationFeignClient;

	/**
	 * Forwards class notifications built in sendClassNotify.
	 */
	@Autowired
	private MsMessageFeignClient msMessageFeignClient;

	/**
	 * Used only by reportTrainingClassCheck, to see whether a class has any online course.
	 */
	@Autowired
	private OnlineCourseService onlineCourseService;

	/**
	 * Answers whether a name is free within this controller's class type. The result is always a
	 * success object, with the answer in its data. When the name is taken, a message is added. The
	 * classID parameter names the class being edited. When it is absent, any existing match counts
	 * as a clash, because the match's ID never equals null.
	 */
	@ApiOperation("验证班级名称")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "面授班级信息ID", paramType = "path"),
			@ApiImplicitParam(name = "className", value = "面授班级名称", paramType = "path")
	})
	@GetMapping(value = "/getTrainingClassByName")
	public JsonObject<Object> getTrainingClassByName(@RequestParam(value = "classID", required = false) String classID, @RequestParam(value = "className", required = true) String className){
		JsonSuccessObject<Object> result = new JsonSuccessObject<>();
		// Defaults to "taken", so only the branch below can report the name as free.
		result.setData(false);
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassNameEquals(className);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		// The name is free when nobody uses it, or when the single holder is the class being
		// edited. For example, renaming class X to its own current name gives one match whose ID
		// is X, so the answer is true. Two or more matches always count as taken, even if one of
		// them is X.
		if(list.size() == 0 || (list.size() == 1 && list.get(0).getClassID().equals(classID))) {
			result.setData(true);
			return result;
		} else {
			result.setMessage("班级名称已存在！");
			return result;
		}
	}
	
	/**
	 * Lists classes within the caller's management scope, which comes from the required SCOPECODE
	 * header. The other filters are bound from query parameters. No class type filter is applied
	 * here, unlike the sign-up and report lists.
	 */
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

			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
	){

		query.setSearchScopeCode(scopeCode);
		
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);

		// Classes with a null or empty host unit keep whatever host unit name they already had.
		// Each other class costs one remote organization lookup.
		for(TrainingClass t : list) {
			if(t.getHostUnit() != null && !t.getHostUnit().equals("")) {
				t.setHostUnitName(handleOrg(t.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}

	/**
	 * Does the same work as listTrainingClass, but reads the query from a JSON body for
	 * service-to-service callers. It returns the filled query object itself inside a success
	 * wrapper, not a paged query result.
	 */
	@PostMapping("/getFeignClass")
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
									   @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
	) {
		query.setSearchScopeCode("/0".equals(scopeCode) ? null : scopeCode);//"/0"（普通用户）: no scope filter
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for(TrainingClass t : list) {
			if(t.getHostUnit() != null && !t.getHostUnit().equals("")) {
				t.setHostUnitName(handleOrg(t.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonSuccessObject<>(query);
	}

	/**
	 * Returns the class exactly as the service loads it, with no host unit name resolution.
	 */
	@ApiOperation("根据班级信息ID查询班级信息信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path")
	})
	@GetMapping(value = "/{classID}")
	public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID){

		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);

		return new JsonSuccessObject<>(trainingClass);
	}

	/**
	 * Returns only the class name as the response data, for other services to call.
	 */
	@ApiOperation("根据班级信息ID查询班级信息名称,微服务调用")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query")
	})
	@GetMapping(value = "/getTrainingClassNameByID")
	public JsonObject<Object> getTrainingClassNameByID(@RequestParam("classID") String classID){

		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		String className = trainingClass.getClassName();

		return new JsonSuccessObject<>(className);
	}
	
	/**
	 * Deletes the classes only if none of them is published (publish state 1). A class that is not
	 * a whole-bank class (category other than 1) is also blocked once its audit state is 2,
	 * approved. Whole-bank classes skip the audit check. For example, a category 2 class that is
	 * unpublished but approved is refused, while a category 1 class with the same states is
	 * deleted.
	 */
	@ApiOperation("批量删除面授班级信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "面授班级信息ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteTrainingClass(String[] ids) {

		// The selected classes are requested with page size -1, and the checks run on exactly what
		// this query returns.
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(ids);

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for(TrainingClass trainingClass : list) {
			if(trainingClass.getPublishState() .intValue()== 1) {
				return new JsonErrorObject<>("已发布的数据不能删除！");
			}
			if(trainingClass.getClassCategory().intValue() != 1 && trainingClass.getAuditState().intValue() == 2) {
				return new JsonErrorObject<>("审核通过的数据不能删除！");
			}
		}
		// This point is reached only when every class passed, so a batch is either deleted in full
		// or left untouched.
		trainingClassBasicService.deleteTrainingClass(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	/**
	 * Sets the publish state of a batch. A value of 1 publishes. Any other value takes the revert
	 * path and its message. Cross-unit classes (category 3) must be approved (audit state 2)
	 * before they can be published. A class already in the requested state rejects the whole
	 * batch.
	 */
	@ApiOperation("更新发布状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "面授班级信息ID", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query")
	})
	@PutMapping(value = "/publishTrainingClass")
	public JsonObject<Object> publishTrainingClass(String[] classIDs,Integer publishState){

		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		// The message is chosen once, from the requested direction, and reused for any class found
		// already in that state.
		String mess = "";
		if(publishState.intValue() == 1) {
			mess = "已发布的班级不能再次发布！";
		} else {
			mess = "未发布的班级不能撤销发布！";
		}
		for(TrainingClass trainingClass : list) {
			if(publishState.intValue() == 1 && trainingClass.getClassCategory().intValue() == 3 && trainingClass.getAuditState().intValue() != 2) {
				return new JsonErrorObject<>("未审核通过的班级不能发布！");
			}
			if(trainingClass.getPublishState() == publishState) {
				return new JsonErrorObject<>(mess);
			}
		}

		trainingClassBasicService.updateTrainingClassPublish(classIDs,publishState);

		// Unpublishing (state 2) also tells the information service to drop the classes from
		// recommendations. This happens after the local update, so a failed remote call leaves the
		// new publish state in place.
		if(publishState.intValue() == 2) {
			msInformationFeignClient.delRecommendClass(classIDs);
		}
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Reports classes upward. Unit classes (category 2) must already be published and have reached
	 * class state 7, the closed state named in the error message, before they can be reported. A
	 * class with report state 1 has already been reported and rejects the batch, whatever its
	 * category.
	 */
	@ApiOperation("班级上报")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "班级信息ID", paramType = "query", allowMultiple = true)
	})
	@PutMapping(value = "/reportTrainingClass")
	public JsonObject<Object> reportTrainingClass(String[] classIDs,
												  @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
												  @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
												  @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles
	){

		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);

		for(TrainingClass trainingClass : list) {
			if(trainingClass.getClassCategory().intValue() == 2) {

				if(trainingClass.getPublishState().intValue() == 2) {
					return new JsonErrorObject<>("请先发布再上报!");
				}

				if(trainingClass.getClassState().intValue() != 7) {
					return new JsonErrorObject<>("未结班的班级不能上报！");
				}
			}
			if(trainingClass.getReportState().intValue() == 1) {
				return new JsonErrorObject<>("已上报的班级不能再次上报！");
			}
		}

		// The reporter's identity goes to the service as an array in this fixed order: user ID,
		// then user name, then roles. The user name is forwarded in the base64 form it arrived in.
		trainingClassBasicService.reportTrainingClass(classIDs,new String[]{userID,userName,roles});

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Withdraws a report by setting report state 2. This is refused for classes that were never
	 * reported (state 2), and for classes already approved (audit state 2).
	 */
	@ApiOperation("撤销班级上报")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classIDs", value = "班级信息ID", paramType = "query", allowMultiple = true)
	})
	@PutMapping(value = "/reportCancelTrainingClass")
	public JsonObject<Object> reportCancelTrainingClass(String[] classIDs){

		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);
		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		for(TrainingClass trainingClass : list) {
			if(trainingClass.getReportState() == 2) {
				return new JsonErrorObject<>("未上报的班级不能撤销上报！");
			}
			if(trainingClass.getAuditState().intValue() == 2) {
				return new JsonErrorObject<>("审核通过的班级不能撤销上报！");
			}
		}
		trainingClassBasicService.updateTrainingClassReport(classIDs,2);

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Sends the service a TrainingClass that carries only the class ID and the new cover image ID.
	 */
	@ApiOperation("更新封面图")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "coverImageID", value = "图片ID", paramType = "query", allowMultiple = true)
	})
	@PutMapping(value = "/updateCover")
	public JsonObject<Object> updateClassCoverImage(String classID,String coverImageID){
		TrainingClass trainingClass = new TrainingClass();
		trainingClass.setClassID(classID);
		trainingClass.setCoverImageID(coverImageID);
		trainingClassBasicService.updateTrainingClass(trainingClass);
		return JsonSuccessObject.SUCCESS;
	}
	
	/**
	 * Lists the classes open for sign-up. Whatever the client sent for type, categories (1
	 * whole-bank, 3 cross-unit), publish state (1), enrollment scope, unit scope and enter modes
	 * (2 and 1) is overwritten before the query runs. Unit classes (category 2) never appear in
	 * this list.
	 */
	@GetMapping(value = "/listTrainingClassSignUp")
	@ApiOperation("分页查询班级报名列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
			@ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query")
	})
	public JsonQueryObject<TrainingClass> listTrainingClassSignUp(@ApiIgnore TrainingClassQuery<TrainingClass> query,

			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false) @RequestHeader(name = "authService.UNITSCOPECODE") String unitScopeCode
	){
		
		//截止日期加一个月再减一天
		Calendar cal = Calendar.getInstance();
		// Turns an end month into the last day of that month. For example, the 1st of a 30-day
		// month plus one month gives the 1st of the next month, and minus one day gives the 30th.
		// The single Calendar can be reused because setTime fully resets it before each
		// adjustment.
		if(query.getSearchEnterStartDateEnd() != null) {
			cal.setTime(query.getSearchEnterStartDateEnd());
			cal.add(Calendar.MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			query.setSearchEnterStartDateEnd(cal.getTime());
		}
		if(query.getSearchEnterEndDateEnd() != null) {
			cal.setTime(query.getSearchEnterEndDateEnd());
			cal.add(Calendar.MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			query.setSearchEnterEndDateEnd(cal.getTime());
		}
		
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassCategorys(new Integer[] {1,3});
		query.setSearchPublishState(1);
		// The caller's SCOPECODE is used here as an enrollment organization scope, not as a
		// management scope as in listTrainingClass.
		query.setSearchEnterOrgScopeCode(scopeCode);
		query.setSearchUnitScopeCode(unitScopeCode);
		query.setSearchEnterModes(new Integer[] {2,1});

		List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
		
		for(TrainingClass t : list) {
			if(t.getHostUnit() != null && !t.getHostUnit().equals("")) {
				t.setHostUnitName(handleOrg(t.getHostUnit().split(",")));
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * Resolves organization IDs to names in a single remote call and joins the names with commas,
	 * in the order the response gives them. For example, IDs {a, b} whose names are "N1" and "N2"
	 * give "N1,N2". A null or empty array, or a response with no organizations, gives "". Callers
	 * build the array with split(","), so a value such as "a," yields just {a}.
	 */
	protected String handleOrg(String[] searchOrgIDs) {
		String orgName = "";
		if(searchOrgIDs != null && searchOrgIDs.length > 0) {
			FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(searchOrgIDs, -1);
			for(OrgInfo org : orgInfoData.getData()) {
				orgName += org.getOrganizationName() + ",";
			}
			// Removes the trailing comma that the loop adds after every name. The guard skips this
			// when nothing was appended.
			if(!orgName.equals("")) {
				orgName = orgName.substring(0, orgName.length() - 1);
			}
		}
		return orgName;
	}
	
	/**
	 * Lists reported classes through the service's report query. The management scope comes from
	 * the header, the type and category come from the subclass hooks, and the two enrollment end
	 * dates are stretched to the end of their month as in the sign-up list.
	 */
	@GetMapping(value = "/listReportClass")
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
	public JsonQueryObject<TrainingClass> listReportClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,

			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
	){

		query.setSearchScopeCode(scopeCode);
		//截止日期加一个月再减一天
		Calendar cal = Calendar.getInstance();
		if(query.getSearchEnterStartDateEnd() != null) {
			cal.setTime(query.getSearchEnterStartDateEnd());
			cal.add(Calendar.MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			query.setSearchEnterStartDateEnd(cal.getTime());
		}
		if(query.getSearchEnterEndDateEnd() != null) {
			cal.setTime(query.getSearchEnterEndDateEnd());
			cal.add(Calendar.MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			query.setSearchEnterEndDateEnd(cal.getTime());
		}
		query.setSearchTrainingClassType(getTrainingClassType());
		// The hook value replaces any searchClassCategory the client bound from the request. With
		// the base hook, that value is 0.
		query.setSearchClassCategory(getClassCategory());
		List<TrainingClass> list = trainingClassBasicService.listReportClass(query);
		for(TrainingClass t : list) {
			if(t.getHostUnit() != null && !t.getHostUnit().equals("")) {
				t.setHostUnitName(handleOrg(t.getHostUnit().split(",")));
			}
		}

		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Works like listReportClass, but keeps the enrollment end dates exactly as given, without
	 * stretching them to the end of the month.
	 */
	@GetMapping(value = "/listReportClassByScopeCode")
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

					@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
	){

		query.setSearchScopeCode(scopeCode);
		query.setSearchTrainingClassType(getTrainingClassType());
		query.setSearchClassCategory(getClassCategory());
		List<TrainingClass> list = trainingClassBasicService.listReportClass(query);
		for(TrainingClass t : list) {
			if(t.getHostUnit() != null && !t.getHostUnit().equals("")) {
				t.setHostUnitName(handleOrg(t.getHostUnit().split(",")));
			}
		}

		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Sends a notification to the members of a class. The record's sourceId is used as the class
	 * ID. The recipients are the class users in state 1, requested with page size -1. When
	 * sourceId is null or empty, nothing is sent, but the response is still an empty success.
	 */
	@PostMapping(value = "/sendClassNotify")
	@ApiOperation("发送班级通知")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
	})
	public JsonSuccessObject<TrainingClassQuery<TrainingClass>> sendClassNotify(NotifyRecord notifyRecord,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName
	){
		
		if(notifyRecord.getSourceId() != null && !notifyRecord.getSourceId().equals("")) {
			
			ClassUserQuery query = new ClassUserQuery();
			query.setPageSize(-1);
			query.setSearchClassID(notifyRecord.getSourceId());
			query.setSearchClassUserState(1);
			
			List<ClassUser> classUserList = classUserService.listClassUser(query);
			
			List<NotifyUserInfo> userList = new ArrayList<>();
			for(ClassUser cu : classUserList) {
				// Each member is copied into a NotifyUserInfo with user ID, user name, name,
				// mobile number and email, in that order.
				userList.add(new NotifyUserInfo(cu.getUserID(),cu.getUserName(),cu.getName(),cu.getMobileNumber(),cu.getEmail()));
			}
			
			notifyRecord.setUserList(userList);
			// The record is stamped as class-sourced, and the sender's ID and name come from the
			// request headers rather than from the record.
			notifyRecord.setSourceType("SOURCE_CLASS");
			msMessageFeignClient.sendClassNotify(notifyRecord, userID, userName);
		}
		
		return new JsonSuccessObject<>();
	}

	/**
	 * Warns before a report when a class lacks members, online courses or both. The warning text
	 * is returned as success data, not as an error. Classes are checked in the given order, and
	 * the first class lacking anything decides the response, so the classes after it are not
	 * examined. When every class has both, or the array is empty, the response is an empty
	 * success.
	 */
	@ApiOperation("上报验证")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "query")
	})
	@GetMapping(value = "/reportCheck")
	public JsonObject<Object> reportTrainingClassCheck(@RequestParam("classIDs") String[] classIDs){

		for (String classID : classIDs){
			ClassUserQuery classUserQuery = new ClassUserQuery();
			classUserQuery.setSearchClassID(classID);
			classUserQuery.setSearchClassUserState(1);
			// Only whether the list is empty matters, so two rows are requested for members and
			// for courses to keep each lookup small.
			classUserQuery.setPageSize(2);
			List<ClassUser> classUserList  = classUserService.listClassUser(classUserQuery);

			OnlineCourseQuery<OnlineCourse> query = new OnlineCourseQuery<>();
			query.setSearchClassID(classID);
			query.setPageSize(2);
			List<OnlineCourse> list = onlineCourseService.listOnlineCourse(query);

			// The combined case is tested first. Otherwise a class missing both would get only the
			// member-only warning.
			if(classUserList.isEmpty() && list.isEmpty()){
				return new JsonSuccessObject<>("当前课程中未添加任何学员和在线课程，您确定要提交吗？");
			}else if(classUserList.isEmpty()){
				return new JsonSuccessObject<>("当前课程中未添加任何学员，您确定要提交吗？");
			}else if(list.isEmpty()){
				return new JsonSuccessObject<>("当前课程中未添加任何在线课程，您确定要提交吗？");
			}
		}
		return new JsonSuccessObject<>();
	}

	/**
	 * Called by the state machine to decide whether a class may move to afterState. For 6 (logged
	 * as class opening), the move is allowed once the start date, as adjusted by
	 * DateUtil.changeDate0H0m0s0ms, is not after now. For 7 (logged as class closing), the end
	 * date, as adjusted by DateUtil.changeDate23H59m59s999ms, must be before now. Any other
	 * afterState, for example 5, always gets the "time not reached" error.
	 */
	@GetMapping(value = "/classTransferCheck")
	@ApiOperation(value = "班级状态迁移校验",notes = "状态机调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
	})
	public JsonObject<Object> classTransferCheck(@RequestParam("classID") String classID,
												 @RequestParam("afterState") Integer afterState
												 ){
		Date now = new Date();
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
		if(afterState==6){
			// Writes the class's raw start date to standard output, not to a logger, before it is
			// compared.
			System.out.println("开班-----" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(trainingClass.getStartDate()));
			if(!DateUtil.changeDate0H0m0s0ms(trainingClass.getStartDate()).after(now)){
				return new JsonSuccessObject<>();
			}
		}else if(afterState==7){
			System.out.println("结班-----" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(trainingClass.getEndDate()));
			if(DateUtil.changeDate23H59m59s999ms(trainingClass.getEndDate()).before(now)){
				return new JsonSuccessObject<>();
			}
		}
		return new JsonErrorObject<>("时间未到");
	}
}
