/*
 * Read-only mobile endpoint under /mobile/teacherPlan. It lists teaching plans with the same
 * filters and response shape as the workbench list; it offers no create, update, delete or file
 * upload.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlan;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanQuery;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/teacherPlan")
@Api(tags = "教学计划")
public class TeacherPlanMobileController {
	
	@Autowired
	private TeacherPlanService teacherPlanService;

	@GetMapping
	@ApiOperation(value = "分页查询教学计划信息")
	@ApiImplicitParams({

		@ApiImplicitParam(name = "searchTeacherPlanName", value = "查询计划名称", paramType = "query"),
		@ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
		@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
	})
	public JsonQueryObject<TeacherPlan> listTeacherPlan(@ApiIgnore TeacherPlanQuery query){
		// searchTeacherPlanName, searchIsEnable and searchClassID reach the service unchanged.
		// Nothing here forces searchIsEnable, so the client's parameters alone decide which plans
		// are selected. The rows are set on the query and returned inside it.
		List<TeacherPlan> list = teacherPlanService.listTeacherPlan(query);
		query.setResultList(list);
		
		return new JsonQueryObject<TeacherPlan>(query);
	}
}
