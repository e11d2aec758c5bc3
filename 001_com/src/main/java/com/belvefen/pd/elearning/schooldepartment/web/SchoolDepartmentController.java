/*
 * Exposes REST endpoints under /workbench/schoolDepartment to add, update, batch delete, fetch and
 * list departments, and to build a tree of them. Request parameters bind into SchoolDepartment or
 * SchoolDepartmentQuery, each call goes to the department service, and results are wrapped in
 * JsonSuccessObject or JsonQueryObject. Add, list and tree scope the work to the college named by
 * the authService.DEPARTID header by writing it into collegeID or searchCollegeID, which replaces
 * any value the client sent.
 */
package com.belvefen.pd.elearning.schooldepartment.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartment;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartmentQuery;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
@RequestMapping("/workbench/schoolDepartment")
@Api(tags = "院系")
public class SchoolDepartmentController {

	@Autowired
	private SchoolDepartmentService schoolDepartmentService;

	@ApiOperation(value = "新增院系")
	@ApiImplicitParams({ @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "query"),
			@ApiImplicitParam(name = "schoolDepartmentName", value = "院系名称", paramType = "query"),
			@ApiImplicitParam(name = "systemCode", value = "院系CODE", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "活动状态", paramType = "query"),
			@ApiImplicitParam(name = "collegeID", value = "院校ID", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addSchoolDepartment(@ApiIgnore SchoolDepartment schoolDepartment,
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name="authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name="authService.DEPARTID") String departId) {
		// Replaces any collegeID parameter with the header value, so the department is created in
		// the caller's college.
		schoolDepartment.setCollegeID(departId);
		// New departments start enabled whatever isEnable parameter was sent.
		schoolDepartment.setIsEnable(SchoolDepartment.IS_ENABLE_YES);
		// If the name is already used, the service throws here and no success object is returned.
		schoolDepartmentService.addSchoolDepartment(schoolDepartment);
		// The response echoes the bound object, including the forced collegeID and isEnable.
		return new JsonSuccessObject(schoolDepartment);
	}

	@ApiOperation(value = "更新院系")
	@ApiImplicitParams({ @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "query"),
			@ApiImplicitParam(name = "schoolDepartmentName", value = "院系名称", paramType = "query"),
			@ApiImplicitParam(name = "systemCode", value = "院系CODE", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "活动状态", paramType = "query"),
			@ApiImplicitParam(name = "collegeID", value = "院校ID", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateSchoolDepartment(@ApiIgnore SchoolDepartment schoolDepartment) {
		// Unlike add, no header is read here, so collegeID and isEnable are stored as the client
		// sent them.
		schoolDepartmentService.updateSchoolDepartment(schoolDepartment);
		return new JsonSuccessObject(schoolDepartment);
	}

	@ApiOperation(value = "批量删除院系")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "院系ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteSchoolDepartment(String[] ids) {
		// ids binds from repeated ids query parameters. The service deletes the memberships first
		// and then the departments.
		schoolDepartmentService.deleteSchoolDepartment(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据院系ID查询院系信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "path") })
	@GetMapping("/{schoolDepartmentID}")
	public JsonObject<SchoolDepartment> getSchoolDepartment(@PathVariable("schoolDepartmentID") String schoolDepartmentID) {
		// The service result is wrapped unchanged, without the title copy that list and tree
		// apply.
		SchoolDepartment schoolDepartment = schoolDepartmentService.getSchoolDepartment(schoolDepartmentID);
		return new JsonSuccessObject(schoolDepartment);
	}

	@GetMapping
	@ApiOperation(value = "分页查询院系信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchSchoolDepartmentName", value = "查询院系名称", paramType = "query"),
			@ApiImplicitParam(name = "searchSystemCode", value = "查询院系CODE", paramType = "query"),
			@ApiImplicitParam(name = "searchIsEnable", value = "查询活动状态", paramType = "query"),
			@ApiImplicitParam(name = "searchCollegeID", value = "查询院校ID", paramType = "query") })
	public JsonQueryObject<SchoolDepartment> listSchoolDepartment(@ApiIgnore SchoolDepartmentQuery query,
			@ApiParam(name="authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name="authService.DEPARTID") String departId) {
		// Forces the college filter to the header value, replacing any searchCollegeID parameter.
		query.setSearchCollegeID(departId);
		List<SchoolDepartment> list = schoolDepartmentService.listSchoolDepartment(query);
		// Copies each name into title, so every entry carries the label the tree endpoint also
		// provides.
		list.forEach(t->{
			t.setTitle(t.getSchoolDepartmentName());
		});
		// Stores the rows back on the query, so JsonQueryObject returns them together with the
		// query it was built from.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/tree")
	@ApiOperation(value = "分页查询院系信息")
	@ApiImplicitParams({})
	public JsonObject<Object> tree(
			@ApiParam(name="authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name="authService.DEPARTID") String departId) {
		// Built fresh rather than bound from the request, so no name, code or status filter from
		// the client applies.
		SchoolDepartmentQuery query = new SchoolDepartmentQuery();
		query.setSearchCollegeID(departId);
		// Unlike the list endpoint, the page size is fixed here at -1 instead of being taken from
		// the request.
		query.setPageSize(-1);
		List<SchoolDepartment> list = schoolDepartmentService.listSchoolDepartment(query);
		list.forEach(t->{
			t.setTitle(t.getSchoolDepartmentName());
		});
		// Added after the title loop, so this entry always comes last. It has ID UNDISTRIBUTED_ID
		// and both its name and title set to 未分配. Its systemCode, isEnable and collegeID stay
		// null.
		list.add(new SchoolDepartment(SchoolDepartment.UNDISTRIBUTED_ID,"未分配","未分配"));
		return new JsonSuccessObject(list);
	}


}
