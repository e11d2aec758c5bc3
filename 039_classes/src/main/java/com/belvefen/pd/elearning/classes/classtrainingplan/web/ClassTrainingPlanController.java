/*
 * REST endpoints under /workbench/classTrainingPlan for creating, updating, deleting, reading and
 * listing training plans. Each handler lets Spring bind request parameters by property name onto a
 * ClassTrainingPlan or ClassTrainingPlanQuery. It then calls the service once and wraps the
 * outcome in a framework JSON envelope. The Swagger annotations only document those parameters,
 * and @ApiIgnore keeps the bound objects themselves out of the generated docs. Handlers add no
 * validation or error handling of their own, so exceptions from the service propagate to Spring.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlan;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlanQuery;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classTrainingPlan")
@Api(tags = "培训计划")
public class ClassTrainingPlanController {

	/**
	 * Injected by field. The controller holds no other state, so one Spring singleton serves all
	 * requests.
	 */
	@Autowired
	private ClassTrainingPlanService classTrainingPlanService;
	
	@ApiOperation(value = "新增培训计划")
	@ApiImplicitParams({	
		// This list is documentation only. Binding works through the bean's setters, so any
		// property sent as a parameter is set whether or not it appears here. Sending state
		// therefore skips the unsubmitted default.
		@ApiImplicitParam(name="state",value="提交状态",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanID",value="培训计划ID",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanCode",value="培训计划编码",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanName",value="培训计划名称",paramType="query"),	
		@ApiImplicitParam(name="trainingType",value="培训类型",paramType="query"),	
		@ApiImplicitParam(name="planPersonNum",value="计划人数",paramType="query"),	
		@ApiImplicitParam(name="planStartDate",value="计划开始日期",paramType="query"),	
		@ApiImplicitParam(name="planEndDate",value="计划结束日期",paramType="query"),	
		@ApiImplicitParam(name="learningDay",value="学制",paramType="query"),	
		@ApiImplicitParam(name="learningHour",value="学时",paramType="query"),	
		@ApiImplicitParam(name="offJobState",value="在岗状态",paramType="query"),	
		@ApiImplicitParam(name="hostUnit",value="主办单位",paramType="query"),	
		@ApiImplicitParam(name="coUnit",value="合办单位",paramType="query"),	
		@ApiImplicitParam(name="isAbroad",value="是否出境",paramType="query"),	
		@ApiImplicitParam(name="trainingSite",value="培训地点",paramType="query"),	
		@ApiImplicitParam(name="trainingObject",value="培训对象",paramType="query"),	
		@ApiImplicitParam(name="linkphone",value="联系电话",paramType="query"),	
		@ApiImplicitParam(name="linkman",value="联系人",paramType="query"),	
	})
	@PostMapping
	public JsonObject<Object> addClassTrainingPlan(@ApiIgnore ClassTrainingPlan classTrainingPlan,@RequestHeader(name = "authService.USERID") String userID){
		
		// Spring treats the authService.USERID header as required by default, so a request without
		// it is rejected with 400 before this line runs.
		classTrainingPlanService.addClassTrainingPlan(classTrainingPlan);
		
		// Returns the same instance the service filled, so the client sees the defaulted state and
		// isEnable.
		return new JsonSuccessObject(classTrainingPlan);
	}
	
	@ApiOperation(value = "更新培训计划")
	@ApiImplicitParams({	
		@ApiImplicitParam(name="state",value="提交状态",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanID",value="培训计划ID",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanCode",value="培训计划编码",paramType="query"),	
		@ApiImplicitParam(name="trainingPlanName",value="培训计划名称",paramType="query"),	
		@ApiImplicitParam(name="trainingType",value="培训类型",paramType="query"),	
		@ApiImplicitParam(name="planPersonNum",value="计划人数",paramType="query"),	
		@ApiImplicitParam(name="planStartDate",value="计划开始日期",paramType="query"),	
		@ApiImplicitParam(name="planEndDate",value="计划结束日期",paramType="query"),	
		@ApiImplicitParam(name="learningDay",value="学制",paramType="query"),	
		@ApiImplicitParam(name="learningHour",value="学时",paramType="query"),	
		@ApiImplicitParam(name="offJobState",value="在岗状态",paramType="query"),	
		@ApiImplicitParam(name="hostUnit",value="主办单位",paramType="query"),	
		@ApiImplicitParam(name="coUnit",value="合办单位",paramType="query"),	
		@ApiImplicitParam(name="isAbroad",value="是否出境",paramType="query"),	
		@ApiImplicitParam(name="trainingSite",value="培训地点",paramType="query"),	
		@ApiImplicitParam(name="trainingObject",value="培训对象",paramType="query"),	
		@ApiImplicitParam(name="linkphone",value="联系电话",paramType="query"),	
		@ApiImplicitParam(name="linkman",value="联系人",paramType="query"),	
	})
	@PutMapping
	public JsonObject<Object> updateClassTrainingPlan(@ApiIgnore ClassTrainingPlan classTrainingPlan){
		
		// Unlike add, nothing fills in missing fields; the plan goes to the mapper exactly as
		// bound.
		classTrainingPlanService.updateClassTrainingPlan(classTrainingPlan);
		
		return new JsonSuccessObject(classTrainingPlan);
	}
	
	@ApiOperation(value = "批量删除培训计划")
	@ApiImplicitParams( @ApiImplicitParam(name = "ids", value = "培训计划ID", paramType = "query", allowMultiple = true)) 
	@DeleteMapping
	public  JsonObject<Object> deleteClassTrainingPlan(String[] ids){
		
		// Spring fills ids from repeated ids parameters or from one comma-separated value, e.g.
		// ids=a,b gives [a, b]. With no ids parameter the array is null.
		classTrainingPlanService.deleteClassTrainingPlan(ids);
		
		// The shared SUCCESS object is returned whatever number of rows were deleted.
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据培训计划ID查询培训计划信息")
	@ApiImplicitParams( @ApiImplicitParam(name = "classTrainingPlanID", value = "培训计划ID", paramType = "path")) 
	@GetMapping("/{classTrainingPlanID}")
	public JsonObject<ClassTrainingPlan> getClassTrainingPlan(@PathVariable("classTrainingPlanID") String classTrainingPlanID){
		
		// The path segment is passed through unchanged. For an unknown ID the mapper's single-row
		// select yields null.
		ClassTrainingPlan classTrainingPlan = classTrainingPlanService.getClassTrainingPlan(classTrainingPlanID);
		
		// A null plan is still wrapped as a success, so callers must check the payload.
		return new JsonSuccessObject(classTrainingPlan);
	}
	

	@GetMapping
	@ApiOperation(value = "分页查询培训计划信息")
	@ApiImplicitParams({	
		@ApiImplicitParam(name="searchState",value="查询提交状态",paramType="query"),	
		@ApiImplicitParam(name="searchTrainingPlanCode",value="查询培训计划编码",paramType="query"),	
		@ApiImplicitParam(name="searchTrainingPlanName",value="查询培训计划名称",paramType="query"),	
	})
	public JsonQueryObject<ClassTrainingPlan> listClassTrainingPlan(@ApiIgnore ClassTrainingPlanQuery query) {
		
		// The query object serves both as request input and as the response carrier.
		List<ClassTrainingPlan> list = classTrainingPlanService.listClassTrainingPlan(query);

		// The results go back onto the same query object, which is the only thing handed to
		// JsonQueryObject.
		query.setResultList(list);
		
		return new JsonQueryObject<>(query);
	}
}
