/*
 * Exposes check target operations as REST endpoints under /workbench/checkTarget. Each endpoint
 * passes its input to CheckTargetService and wraps the result in a JSON success object.
 * Single-target add and update bind CheckTarget from request parameters, saveTarget takes a
 * CheckTargetInfo JSON body, and updateTarget takes a JSON array in one parameter. @ApiIgnore
 * hides the bound objects from Swagger, so the listed implicit parameters document them instead.
 */
package com.belvefen.pd.elearning.check.checktarget.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetQuery;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetService;
import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetInfo;
import com.belvefen.pd.elearning.check.utils.JsonUtils;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 考核指标控制层
 */
@RestController
@RequestMapping("/workbench/checkTarget")
@Api(tags = "考核指标")
public class CheckTargetController {
	@Autowired
	private CheckTargetService checkTargetService;


	/**
	 * 新增考核指标
	 * @param checkTarget 新增的保存信息
	 * @return 考核指标实体对象
	 */
	@ApiOperation(value = "新增考核指标")
	@ApiImplicitParams({
			// These names match CheckTarget properties, which Spring binds by name; targetCode,
			// targetUnitCode and targetSelect bind the same way although they are not listed.
			@ApiImplicitParam(name = "targetID", value = "TargetId", paramType = "query"),
			@ApiImplicitParam(name = "targetName", value = "指标名称", paramType = "query"),
			@ApiImplicitParam(name = "targetUnit", value = "指标单位", paramType = "query"),
			@ApiImplicitParam(name = "targetValue", value = "指标值", paramType = "query"),
			@ApiImplicitParam(name = "targetLink", value = "指标间关系", paramType = "query"),
			@ApiImplicitParam(name = "targetOrder", value = "指标排序", paramType = "query"),
			@ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addCheckTarget(@ApiIgnore CheckTarget checkTarget) {

		// The service may write targetOrder 1 and targetLink "AND" into this same object, so the
		// response shows any defaults that were applied.
		checkTargetService.addCheckTarget(checkTarget);

		return new JsonSuccessObject(checkTarget);
	}

	/**
	 * 更新考核指标
	 * @param checkTarget 新增的保存信息
	 * @return 考核指标实体对象
	 */
	@ApiOperation(value = "更新考核指标")
	@ApiImplicitParams({
			// Sending targetID updates that row; leaving it out or empty makes the service insert
			// a new row instead.
			@ApiImplicitParam(name = "targetID", value = "TargetId", paramType = "query"),
			@ApiImplicitParam(name = "targetName", value = "指标名称", paramType = "query"),
			@ApiImplicitParam(name = "targetUnit", value = "指标单位", paramType = "query"),
			@ApiImplicitParam(name = "targetValue", value = "指标值", paramType = "query"),
			@ApiImplicitParam(name = "targetLink", value = "指标间关系", paramType = "query"),
			@ApiImplicitParam(name = "targetOrder", value = "指标排序", paramType = "query"),
			@ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateCheckTarget(@ApiIgnore CheckTarget checkTarget) {

		checkTargetService.updateCheckTarget(checkTarget);

		return new JsonSuccessObject(checkTarget);
	}

	/**
	 * 根据指定考核指标id字符串删除考核指标
	 * 
	 * @param ids
	 *            指定考核指标Id字符串
	 * @return 返回成功标志
	 */
	@ApiOperation(value = "批量删除考核指标")
	@ApiImplicitParams({
			// allowMultiple lets callers repeat the ids parameter, and Spring collects the
			// repeated values into the array.
			@ApiImplicitParam(name = "ids", value = "考核指标ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteCheckTarget(String[] ids) {

		checkTargetService.deleteCheckTarget(ids);
		// Success is returned without regard to how many rows were deleted.
		return JsonSuccessObject.SUCCESS;
	}


	/**
	 * 根据指定考核指标Id查询对应考核指标信息
	 * @param checkTargetID 指定考核指标Id
	 * @return 成功查询封装实体
	 */
	@ApiOperation(value = "根据考核指标ID查询考核指标信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "checkTargetID", value = "考核指标ID", paramType = "path"),
	})
	@GetMapping(value = "/{checkTargetID}")
	public JsonObject<CheckTarget> getCheckTarget(@PathVariable("checkTargetID") String checkTargetID) {

		// There is no null check here: the DAO result is wrapped exactly as returned.
		CheckTarget checkTarget = checkTargetService.getCheckTarget(checkTargetID);

		return new JsonSuccessObject(checkTarget);
	}

	/**
	 * 分页查询考核指标信息
	 * @param query 已封装的查询实体
	 * @return 成功查询封装实体
	 */
	@GetMapping
	@ApiOperation(value = "分页查询考核指标信息")
	@ApiImplicitParams({
			// searchTargetCode, searchCheckIDs and searchEndDate also bind from parameters, even
			// though they are not listed.
			@ApiImplicitParam(name = "searchTargetName", value = "查询指标名称", paramType = "query"),
			@ApiImplicitParam(name = "searchCheckID", value = "查询考核ID", paramType = "query")
	})
	public JsonQueryObject<CheckTarget> listCheckTarget(@ApiIgnore CheckTargetQuery<CheckTarget> query) {

		List<CheckTarget> list = checkTargetService.listCheckTarget(query);
		// The list is stored back on the query so that JsonQueryObject returns it together with
		// the query itself.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}

	@ApiOperation(value = "修改指标")
	@PutMapping("/updateTarget")
	@ApiImplicitParams({
			// The example shows the shape of the JSON array that the targets parameter must hold.
			@ApiImplicitParam(name = "targets", value = "指标字符串:" +
					"[{\"targetID\":\"ebbe5d98-e8c8-11e8-a389-0242ac140003\",\"targetCode\":\"onLineScore\",\"targetName\":\"在线学时\"," +
					"\"targetUnit\":\"学时\",\"targetUnitCode\":\"TARGET_UNIT_1\",\"targetValue\":0,\"targetLink\":\"AND\",\"targetOrder\":1," +
					"\"checkID\":\"ebbad655-e8c8-11e8-a389-0242ac140003\"}]", paramType = "query")
	})
	public JsonObject<Object> updateTarget(@RequestParam("targets") String targets) {

		// The parameter is a JSON array string, parsed into CheckTarget objects before upserting:
		// each element with a targetID updates its row, and each element without one is inserted.
		List<CheckTarget> targetlist = JsonUtils.strToList(targets,CheckTarget.class);
		checkTargetService.updateTargets(targetlist);
		return new JsonSuccessObject();
	}

	@ApiOperation(value = "维护指标")
	@PostMapping("/saveTarget")
	@ApiImplicitParams({})
	public JsonObject<Object> saveTarget(@RequestBody CheckTargetInfo checkTargetInfo) {

		// The checkID in the body scopes all eight slots, and each slot is inserted, updated or
		// deleted according to its targetSelect flag.
		checkTargetService.saveTarget(checkTargetInfo);
		return new JsonSuccessObject();
	}

	@ApiOperation(value = "获取指标信息")
	@GetMapping("/getCheckTargetInfo")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "checkID", value = "checkID", paramType = "query")
	})
	public JsonObject<Object> getCheckTargetInfo(@RequestParam("checkID") String checkID) {

		// Returns the eight slots of one check, filled from its stored targets by code; codes with
		// no stored row come back null.
		CheckTargetInfo checkTargetInfo = checkTargetService.getCheckTargetInfo(checkID);
		return new JsonSuccessObject(checkTargetInfo);
	}
}
