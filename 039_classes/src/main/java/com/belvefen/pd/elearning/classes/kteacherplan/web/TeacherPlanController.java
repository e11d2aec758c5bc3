/*
 * REST endpoints under /workbench/teacherPlan for creating, updating, batch-deleting, fetching and
 * listing teaching plans, each bound from request parameters and handed to TeacherPlanService.
 * Create and update first check filePath: when it is set, the file goes to the file service, and
 * any response code other than "2000" ends the request with an error before anything is written.
 * On success the returned file ID is stored in fileID and then the record is saved.
 * TeacherPlanPortalController reuses all of these handlers under another path.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.kteacherplan.client.FileFeignClient;
import com.belvefen.pd.elearning.classes.kteacherplan.client.FileInfoData;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlan;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanQuery;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Objects;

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
@RequestMapping("/workbench/teacherPlan")
@Api(tags = "教学计划")
public class TeacherPlanController {
	
	@Autowired
	private TeacherPlanService teacherPlanService;
	/**
	 * Feign client for the file service, used by add and update to move a file into storage.
	 */
	@Autowired
	private FileFeignClient fileFeignClient;

	@ApiOperation(value = "新增教学计划")
	@ApiImplicitParams({ @ApiImplicitParam(name = "teacherPlanID", value = "教学计划ID", paramType = "query"),
		@ApiImplicitParam(name = "fileID", value = "文件Id", paramType = "query"),
		@ApiImplicitParam(name = "teacherPlanName", value = "计划名称", paramType = "query"),
		@ApiImplicitParam(name = "teacherPlanInfo", value = "计划简介", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),

	})
	@PostMapping
	public JsonObject<Object> addTeacherPlan(@ApiIgnore TeacherPlan teacherPlan,
											 @RequestHeader(name = "authService.USERID") String userID) {
		// Server-side values replace whatever the client sent for isEnable, createDate and
		// createUser. The user ID comes from the authService.USERID header, and Spring rejects a
		// request without that header before this method runs.
		teacherPlan.setIsEnable(TeacherPlan.IS_ENABLE_TRUE);
		teacherPlan.setCreateDate(new Date());
		teacherPlan.setCreateUser(userID);
		//如果文件路径不为空调用文件上传接口
		if (!Objects.isNull(teacherPlan.getFilePath()) && !"".equals(teacherPlan.getFilePath())){
			// Arguments are sent as text, so toImage is "true" and isDeleteOrigin is "false",
			// following the client's parameter order. Only the code "2000" counts as success; with
			// any other code the file service's message is returned as an error and the plan is
			// not inserted.
			FileInfoData fileInfoData = fileFeignClient.saveDocToServer(teacherPlan.getFilePath(), "true", "false");
			if (!"2000".equals(fileInfoData.getCode())){
				return new JsonErrorObject(fileInfoData.getMessage());
			}
			// Overwrites any fileID from the request with the ID the file service assigned.
			teacherPlan.setFileID(fileInfoData.getData().getFileID());
		}

		teacherPlanService.addTeacherPlan(teacherPlan);
		
		// Returns the same bean, which now holds the server-set fields and fileID.
		return new JsonSuccessObject(teacherPlan);
	}

	@ApiOperation(value = "更新教学计划")
	@ApiImplicitParams({ @ApiImplicitParam(name = "teacherPlanID", value = "教学计划ID", paramType = "query"),
		@ApiImplicitParam(name = "fileID", value = "文件Id", paramType = "query"),
		@ApiImplicitParam(name = "teacherPlanName", value = "计划名称", paramType = "query"),
		@ApiImplicitParam(name = "teacherPlanInfo", value = "计划简介", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),

	})
	@PutMapping
	public JsonObject<Object> updateTeacherPlan(@ApiIgnore TeacherPlan teacherPlan) {
		//如果文件路径不为空调用文件上传接口
		if (!Objects.isNull(teacherPlan.getFilePath()) && !"".equals(teacherPlan.getFilePath())){
			// This is the same upload step as in add; with an empty filePath, the fileID bound
			// from the request is kept as sent. Unlike add, this method does not reset isEnable,
			// createDate or createUser, so they come straight from the request.
			FileInfoData fileInfoData = fileFeignClient.saveDocToServer(teacherPlan.getFilePath(), "true", "false");
			if (!"2000".equals(fileInfoData.getCode())){
				return new JsonErrorObject(fileInfoData.getMessage());
			}
			teacherPlan.setFileID(fileInfoData.getData().getFileID());
		}
		teacherPlanService.updateTeacherPlan(teacherPlan);

		return new JsonSuccessObject(teacherPlan);
	}

	@ApiOperation(value = "批量删除教学计划")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "教学计划ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteTeacherPlan(String[] ids) {
		// ids is bound from repeated ids query parameters, and success is returned whatever number
		// of rows the mapper removed.
		teacherPlanService.deleteTeacherPlan(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据教学计划ID查询教学计划信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "teacherPlanID", value = "教学计划ID", paramType = "path")
	})
	@GetMapping("/{teacherPlanID}")
	public JsonObject<TeacherPlan> getTeacherPlan(@PathVariable("teacherPlanID") String teacherPlanID) {
		TeacherPlan teacherPlan = teacherPlanService.getTeacherPlan(teacherPlanID);
			
		// A missing plan still produces a success envelope, carrying null.
		return new JsonSuccessObject(teacherPlan);
	}

	@GetMapping
	@ApiOperation(value = "分页查询教学计划信息")
	@ApiImplicitParams({

		@ApiImplicitParam(name = "searchTeacherPlanName", value = "查询计划名称", paramType = "query"),
		@ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
		@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
	})
	public JsonQueryObject<TeacherPlan> listTeacherPlan(@ApiIgnore TeacherPlanQuery query){
		List<TeacherPlan> list = teacherPlanService.listTeacherPlan(query);
		// The query object carries both the filters in and the rows out, and JsonQueryObject
		// builds the response from it.
		query.setResultList(list);
		
		return new JsonQueryObject<TeacherPlan>(query);
	}
}
