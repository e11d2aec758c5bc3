/*
 * Exposes REST endpoints under /workbench/user/teacher to create, edit, fetch, list, delete,
 * re-state, export and evaluate teachers. Most handlers fill in a query or model and pass it to
 * TeacherService, then wrap the result in a JSON envelope. The paged listing adds two things to
 * each teacher: an admin flag taken from the caller and face-course counts fetched through
 * ClassesFeignClient. The evaluation endpoint chains three lookups: questionnaire ids from
 * ClassesFeignClient, then results from QuestionaireFeignClient, then users from UserService, and
 * it pages the rows in memory. The caller's id arrives in the authService.USERID header.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassQuestionnaireModel;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.questionaire.QuestionaireFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.questionaire.QuestionnaireResult;
import com.belvefen.pd.elearning.basic.ouser.user.client.questionaire.QuestionnaireResultModel;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.TeacherEvaluateModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.TeacherModel;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Stateless apart from the injected collaborators, so all request data travels through the method
 * parameters and the query objects.
 */
@RestController
@RequestMapping("/workbench/user/teacher")
@Api(value = "教师")
public class TeacherController{

	@Autowired
	private TeacherService teacherService;
	
	/**
	 * Used by the paged listing for face-course counts and by the evaluation endpoint to find a
	 * teacher's questionnaire ids.
	 */
	@Autowired
	private ClassesFeignClient classesFeignClient;
	
	/**
	 * Used only by teacherEvaluate to fetch the answers for the questionnaire ids found through
	 * classesFeignClient.
	 */
	@Autowired
	private QuestionaireFeignClient questionaireFeignClient;
	
	/**
	 * Used only by teacherEvaluate to load the users who answered a teacher's questionnaires.
	 */
	@Autowired
	private UserService userService;
	
	/**
	 * Only exportTeacher writes to it, logging the message of any failure at info level.
	 */
	private Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Binds the teacher from query parameters, validates it with the default group, and stamps it
	 * with the caller's id from the required header before saving.
	 */
	@PostMapping
	@ApiOperation(value = "新增教师")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "name", value = "姓名", paramType = "query",required=true),
		@ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
		@ApiImplicitParam(name = "position", value = "职务", paramType = "query",required=true),
		@ApiImplicitParam(name = "headImg", value = "头像", paramType = "query"),
		@ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
		@ApiImplicitParam(name = "company", value = "单位", paramType = "query"),
		@ApiImplicitParam(name = "profession", value = "所属专业", paramType = "query",required=true),
		@ApiImplicitParam(name = "teachingExpertise", value = "授课专长", paramType = "query",required=true),
		@ApiImplicitParam(name = "teacherDesc", value = "简介", paramType = "query",required=true),
		@ApiImplicitParam(name = "education", value = "学历", paramType = "query"),
		@ApiImplicitParam(name = "company", value = "任职单位", paramType = "query"),
		@ApiImplicitParam(name = "location", value = "常驻地址", paramType = "query"),
		@ApiImplicitParam(name = "teachStyle", value = "讲课风格", paramType = "query"),
		@ApiImplicitParam(name = "chargeStandard", value = "收费标准（元/小时）", paramType = "query"),
		@ApiImplicitParam(name = "others", value = "其他事项", paramType = "query"),
		@ApiImplicitParam(name = "teacherType", value = "教师类型", paramType = "query"),
		@ApiImplicitParam(name = "state", value = "状态1.草稿 2.未审核 3.审核通过 4.审核不通过", paramType = "query"),
		@ApiImplicitParam(name = "teachObjects", value = "适合授课对象层级", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "businessLines", value = "适合业务条线", paramType = "query", allowMultiple = true)
		
		
	})
	public JsonObject<TeacherModel> addTeacher(@ApiIgnore @Valid TeacherModel teacher,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		
		teacher.setCreateUser(userID);
		// Origin is fixed to 1 on this endpoint, overriding any value the client bound into the
		// model.
		teacher.setTeacherOrigin(1);
		try {
			// The saved model returned by the service replaces the bound one, so the response
			// carries whatever the service filled in.
			teacher = teacherService.saveTeacher(teacher);
		} catch (CustomerUserException e) {
			// The raw cast is needed because JsonErrorObject is not generically a
			// JsonObject<TeacherModel>. The exception message becomes the error text.
			return (JsonObject) new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject<TeacherModel>(teacher);
	}

	/**
	 * Validated with the Update group rather than the default one, and it reuses the same
	 * saveTeacher call as creation.
	 */
	@PutMapping
	@ApiOperation(value = "编辑教师")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "sysIdentityId", value = "身份id", paramType = "query",required=true),
		@ApiImplicitParam(name = "name", value = "姓名", paramType = "query",required=true),
		@ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
		@ApiImplicitParam(name = "position", value = "职务", paramType = "query",required=true),
		@ApiImplicitParam(name = "headImg", value = "头像", paramType = "query"),
		@ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
		@ApiImplicitParam(name = "company", value = "单位", paramType = "query"),
		@ApiImplicitParam(name = "profession", value = "所属专业", paramType = "query",required=true),
		@ApiImplicitParam(name = "teachingExpertise", value = "授课专长", paramType = "query",required=true),
		@ApiImplicitParam(name = "teacherDesc", value = "简介", paramType = "query",required=true),
		@ApiImplicitParam(name = "education", value = "学历", paramType = "query"),
		@ApiImplicitParam(name = "company", value = "任职单位", paramType = "query"),
		@ApiImplicitParam(name = "location", value = "常驻地址", paramType = "query"),
		@ApiImplicitParam(name = "teachStyle", value = "讲课风格", paramType = "query"),
		@ApiImplicitParam(name = "chargeStandard", value = "收费标准（元/小时）", paramType = "query"),
		@ApiImplicitParam(name = "others", value = "其他事项", paramType = "query"),
		@ApiImplicitParam(name = "teacherType", value = "教师类型", paramType = "query"),
		@ApiImplicitParam(name = "state", value = "状态1.草稿 2.未审核 3.审核通过 4.审核不通过", paramType = "query"),
		@ApiImplicitParam(name = "teachObjects", value = "适合授课对象层级", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "businessLines", value = "适合业务条线", paramType = "query", allowMultiple = true)
		
		
	})
	public JsonObject<TeacherModel> updateTeacher(@ApiIgnore @Validated(value = { ValidGroups.Update.class }) TeacherModel teacher) {

		try {
			// The service's return value is discarded, so the success response echoes the request
			// model as it was bound.
			teacherService.saveTeacher(teacher);
		} catch (CustomerUserException e) {
			return (JsonObject) new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject<TeacherModel>(teacher);
	}

	/**
	 * Fetches one teacher; the required caller id is passed to the service along with the teacher
	 * id.
	 */
	@GetMapping("/{teacherId}")
	@ApiOperation(value = "根据teacherId查询教师")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "teacherId", value = "教师id", paramType = "path", required = true)
	})
	public JsonObject<TeacherModel> getUser(@PathVariable("teacherId") String teacherId,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID", required = true) String userID) {

		// There is no null check, so whatever the service returns is wrapped as success.
		TeacherModel teacher = teacherService.getTeacher(teacherId,userID);

		return new JsonSuccessObject<TeacherModel>(teacher);
	}

	/**
	 * Returns one page of teachers, each marked with the caller's admin status and, when
	 * available, its count of face-to-face courses.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询教师列表", notes = "分页查询教师列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchTeachingExpertise", value = "授课专长", paramType = "query"),
		@ApiImplicitParam(name = "searchProfession", value = "职业", paramType = "query"),
		@ApiImplicitParam(name = "searchGender", value = "性别", paramType = "query"),	
		@ApiImplicitParam(name = "searchState", value = "状态", paramType = "query"),
		@ApiImplicitParam(name = "searchTeacherOrigin", value = "来源", paramType = "query"),
		@ApiImplicitParam(name = "searchCompany", value = "单位", paramType = "query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序 1.性别 2.机构3.来源4.状态", paramType = "query"),
		@ApiImplicitParam(name = "searchTeacherIDs", value = "教师Ids", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "searchIsCollection", value = "收藏  1已收藏                2未收藏", paramType = "query")
		
	})

	public JsonQueryObject<TeacherModel> listUser(@ApiIgnore TeacherQuery<TeacherModel> query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID) {

		// The header is optional here, so a null user id can reach the query and the
		// isOneLevelAdmin check.
		query.setSearchUserID(userID);
		List<TeacherModel> listTeacher = teacherService.listTeacher(query);
		
		// The array is sized to the page the service returned and filled in list order, one entry
		// per teacher.
		String[] teacherIDs=new String[listTeacher.size()];
		int i=0;
		// Admin status is checked once per request, and every row gets the same value: 1 when the
		// caller is a one-level admin, otherwise 2.
		boolean oneLevelAdmin = teacherService.isOneLevelAdmin(userID);
		for (TeacherModel teacherModel : listTeacher) {
			if(oneLevelAdmin) {
				teacherModel.setIsAdmin(1);
			}else {
				teacherModel.setIsAdmin(2);
			}
			// The array collects user ids, not teacher ids, because the course counts that come
			// back are keyed by user id.
			teacherIDs[i++]=teacherModel.getUserId();
			
		}
		//看哪些教师有面授课程
		Map<String,Integer> map =  (Map<String,Integer>)classesFeignClient.teacherFaceCourseNum(teacherIDs).getData();
		// When the remote call returns no data, the count fields are left unset instead of failing
		// the listing.
		if(map != null) {
			for (TeacherModel teacherModel : listTeacher) {
				teacherModel.setFaceCourseNum(map.get(teacherModel.getUserId()));
			}
		}
		
		// Storing the list back into the query lets JsonQueryObject return it along with the
		// query's paging fields.
		query.setResultList(listTeacher);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * Deletes the teachers with the given ids and always replies true; the service's outcome is
	 * not inspected.
	 */
	@DeleteMapping
	@ApiOperation(value = "删除教师")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "教师ids", paramType = "query", allowMultiple = true)
		
	})
	public JsonObject<Object> deleteUser(@RequestParam("ids") String[] ids) {
		
		teacherService.deleteTeachers(ids);
		
		return new JsonSuccessObject<Object>(true);
	}
	
	/**
	 * Applies one state value to every listed id. The state parameter is optional, so it may
	 * arrive as null.
	 */
	@PutMapping("/updateTeacherState")
	@ApiOperation(value = "修改教师状态")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "教师ids", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "state", value = "状态", paramType = "query")
		
	})
	public JsonObject<Object> updateTeacherState(@RequestParam("ids") String[] ids,Integer state) {
		
		teacherService.updateTeacherState(ids,state);
		
		return new JsonSuccessObject<Object>(true);
	}
	
	@GetMapping("/listTeacher")
	@ApiOperation(value = "查询教师集合",notes="查询教师集合")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "teacherIDs", value = "教师Ids", paramType = "query", allowMultiple = true)
		
	})
	public JsonObject<Object> listTeacher(@RequestParam("teacherIDs") String[] teacherIDs) {
		
		TeacherQuery<TeacherModel> query = new TeacherQuery<>();
		query.setSearchTeacherIDs(teacherIDs);
		// Uses the same -1 page size as the export and listTeacherByUserIds calls.
		query.setPageSize(-1);
		List<TeacherModel> listTeacher = teacherService.listTeacher(query);
		
		return new JsonSuccessObject<Object>(listTeacher);
	}
	
	
	@PostMapping("/addTeacherByRecommend")
	@ApiOperation(value = "根据师资推荐新增师资",notes="根据师资推荐新增师资")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "recommendIDs", value = "推荐ID", paramType = "query", allowMultiple = true)
		
	})
	public JsonObject<Object> addTeacherByRecommend(@RequestParam("recommendIDs") String[] recommendIDs) {
		
		List<String> messages = teacherService.addTeacherByRecommend(recommendIDs);
		// The service signals success with an empty message list; otherwise every message goes
		// back in a single error object.
		if (messages.isEmpty()) {
			return new JsonSuccessObject<Object>();
		}
		
		return (JsonObject) new JsonErrorObject(messages);
	}
	
	@GetMapping("/checkAudit")
	@ApiOperation(value = "根据师资推荐新增师资",notes="根据师资推荐新增师资")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "recommendID", value = "推荐ID", paramType = "query")
		
	})
	public JsonObject<Object> checkAudit(@RequestParam("recommendID") String recommendID) {
		
		List<String> messages = teacherService.checkAudit(recommendID);
		if (messages.isEmpty()) {
			return new JsonSuccessObject<Object>();
		}
		
		return (JsonObject) new JsonErrorObject(messages);
	}
	
	/**
	 * Streams an Excel file straight into the servlet response instead of returning a JSON body.
	 */
	@GetMapping("/exportTeacher")
	@ApiOperation(value = "导出教师列表",notes="导出教师列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchTeachingExpertise", value = "授课专长", paramType = "query"),
		@ApiImplicitParam(name = "searchProfession", value = "职业", paramType = "query"),
		@ApiImplicitParam(name = "searchGender", value = "性别", paramType = "query"),	
		@ApiImplicitParam(name = "searchState", value = "状态", paramType = "query"),
		@ApiImplicitParam(name = "searchTeacherOrigin", value = "来源", paramType = "query"),
		@ApiImplicitParam(name = "searchCompany", value = "单位", paramType = "query"),
		@ApiImplicitParam(name = "searchOrder", value = "排序 1.性别 2.机构3.来源4.状态", paramType = "query"),
		@ApiImplicitParam(name = "searchTeacherIDs", value = "教师Ids", paramType = "query", allowMultiple = true)
		
	})
	public void exportTeacher(@ApiIgnore TeacherQuery<TeacherModel>  query,
			HttpServletResponse response,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID) {
		
		// Every step, including template selection, sits inside the try, so any exception is
		// logged and swallowed and the client gets only what was written to the response before
		// the failure.
		try {
			query.setSearchUserID(userID);
			query.setPageSize(-1);
			List<TeacherModel> listTeacher = teacherService.listTeacherExport(query);
			String path="/template/teacherlist.xlsx";
			// Callers who are not one-level admins get the teacherlesslist template. The sheet
			// title is the same in both cases.
			boolean oneLevelAdmin = teacherService.isOneLevelAdmin(userID);
			if(!oneLevelAdmin) {
				path="/template/teacherlesslist.xlsx";
			}
			
			ExcelTempletExport.downloadExcel(path,listTeacher, "师资信息", response);
		} catch (Exception e) {
			
			logger.info(e.getMessage());
		}
			
		
	}
	
	/**
	 * Lists the users who answered a teacher's questionnaires, each paired with their result, and
	 * pages the list in memory.
	 */
	@GetMapping("/teacherEvaluate")
	@ApiOperation(value = "教师评价列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "teacherID", value = "教师Id", paramType = "query"),
		@ApiImplicitParam(name = "searchName", value = "姓名", paramType = "query")
	})
	public JsonQueryObject<Object> teacherEvaluate(
			@RequestParam("teacherID") String teacherID, @ApiIgnore TeacherQuery query) {
		// query1 is a typed alias of the same object, so paging fields set through it also show on
		// query.
		TeacherQuery<TeacherEvaluateModel> query1 = query;
		// The requested page size is saved before any work, because the paging below and the
		// setPageSize call both depend on it.
		int pageSize = query.getPageSize();
		ClassQuestionnaireModel allQuestionnaireID = classesFeignClient.getAllQuestionnaireID(teacherID);
		List<String> data = allQuestionnaireID.getData();
		// With no questionnaire ids or no results, the query is returned as bound: no result list
		// is set and only the request's paging fields remain.
		if(data != null && data.size() != 0) {
			String[] questionnaireIDs = data.toArray(new String[0]);
			QuestionnaireResultModel questionnaireResult = questionaireFeignClient.getQuestionnaireResult(questionnaireIDs);
			List<QuestionnaireResult> list = questionnaireResult.getData();
			if(list != null && list.size() != 0) {
				List<String> userIDlist = list.stream().map(result -> result.getUserID()).collect(Collectors.toList());
				Map<String,QuestionnaireResult> map = new HashMap<>();
				// If one user has several results, a later entry in the list overwrites the
				// earlier one, so each user shows a single result.
				list.stream().forEach(qresult -> map.put(qresult.getUserID(), qresult));
				UserQuery userQuery = new UserQuery<OrgUserModel>();
				userQuery.setPageSize(-1);
				userQuery.setSearchUserIds(userIDlist.toArray(new String[0]));
				// The name filter is applied only when it is non-empty, so users are otherwise
				// matched by id alone.
				if(query.getSearchName() != null && !query.getSearchName().equals("")) {
					userQuery.setSearchName(query.getSearchName());
				}
				// Users are fetched unpaged, and their order here fixes the order of the
				// evaluation rows.
				List<OrgUserModel> orgUserList = userService.listUserOrgAll(userQuery);
				List<TeacherEvaluateModel> modelList = new ArrayList<>();
				for(OrgUserModel orgUserModel : orgUserList) {
					TeacherEvaluateModel model = new TeacherEvaluateModel();
					model.setQuestionnaireResult(map.get(orgUserModel.getUserId()));
					model.setUser(orgUserModel.getUser());
					modelList.add(model);
				}
				// The total is recorded before slicing, so count reflects every matching user and
				// not just the page.
				query1.setCount(modelList.size());
				query1.setPageSize(pageSize);
				// Example: 25 rows, page size 10, current page 3 gives start 20 and end 30, which
				// is clamped to 25, so rows 20 to 24 are returned. When the row count is at most
				// the page size, every row is returned whatever the current page.
				if(modelList.size() > pageSize) {
					Integer start = ((query1.getCurrentPage() - 1) * pageSize);
					Integer end = query1.getCurrentPage() * pageSize;
					Integer count = (int)query1.getCount();
					if(end > count) {
						end = count ;
					}
					modelList = modelList.subList(start, end);
				}
				query1.setResultList(modelList);
				
				return new JsonQueryObject<>(query1);
			}else {
				return new JsonQueryObject<>(query1);
			}
		}else {
			return new JsonQueryObject<>(query1);
		}
	}
	
	/**
	 * Unpaged lookup keyed by user ids rather than teacher ids, using a separate service method
	 * from listTeacher.
	 */
	@GetMapping("/listTeacherByUserIds")
	@ApiOperation(value = "根据用户ID查询教师集合",notes= "远程调用")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIDs", value = "用户Ids", paramType = "query", allowMultiple = true)
		
	})
	public JsonObject<Object> listTeacherByUserIds(@RequestParam("userIDs") String[] userIDs) {
		
		TeacherQuery<TeacherModel> query = new TeacherQuery<>();
		query.setSearchUserIDs(userIDs);
		query.setPageSize(-1);
		List<TeacherModel> listTeacher = teacherService.listTeacherByUserID(query);
		return new JsonSuccessObject<Object>(listTeacher);
	}
	
	
	
}
