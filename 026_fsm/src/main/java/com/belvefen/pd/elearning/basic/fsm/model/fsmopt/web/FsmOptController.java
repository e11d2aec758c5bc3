/*
 * REST endpoints under /workbench/model/fsmOpt for operation records. Each handler binds request
 * parameters into an FsmOpt or FsmOptQuery, makes one service call, and wraps the result in a JSON
 * success envelope. Exceptions are not caught here.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOptQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOptService;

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
@RequestMapping("/workbench/model/fsmOpt")
@Api(tags = "Fsm操作")
public class FsmOptController {

	@Autowired
	private FsmOptService fsmOptService;

	@ApiOperation(value = "新增Fsm操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "optID", value = "操作主键", paramType = "query"),
			@ApiImplicitParam(name = "optName", value = "操作名称", paramType = "query"),
			@ApiImplicitParam(name = "optUrl", value = "操作Url", paramType = "query"),
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addFsmOpt(
			@ApiIgnore FsmOpt fsmOpt,@RequestHeader(name= "authService.USERID") String userID) {
		fsmOptService.addFsmOpt(fsmOpt);
		// Echoes back the same object that was passed to the insert.
		return new JsonSuccessObject(fsmOpt);
	}

	/**
	 * The PUT binds the same parameters as the POST. Fields left out arrive as null, and what the
	 * update does with them depends on the mapper statement.
	 */
	@ApiOperation("更新Fsm操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "optID", value = "操作主键", paramType = "query"),
						 @ApiImplicitParam(name = "optName", value = "操作名称", paramType = "query"),
						 @ApiImplicitParam(name = "optUrl", value = "操作Url", paramType = "query"),
						 @ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateFsmOpt(
			@ApiIgnore FsmOpt fsmOpt
	) {
		fsmOptService.updateFsmOpt(fsmOpt);
		return new JsonSuccessObject(fsmOpt);
	}

	/**
	 * Accepts ids as repeated parameters: for example, ids=a&ids=b gives a two-element array. With
	 * no ids parameter the array is null and is still passed on.
	 */
	@ApiOperation(value = "批量删除Fsm操作")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "Fsm操作ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteFsmOpt(String[] ids) {

		fsmOptService.deleteFsmOpt(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据Fsm操作ID查询Fsm操作信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "fsmOptID", value = "Fsm操作ID", paramType = "path")})
	@GetMapping("/{fsmOptID}")
	public JsonObject<FsmOpt> getFsmOpt(@PathVariable("fsmOptID") String id) {

		FsmOpt fsmOpt = fsmOptService.getFsmOpt(id);
		// A missing ID yields a success envelope carrying null, not an error.
		return new JsonSuccessObject(fsmOpt);
	}

	@GetMapping
	@ApiOperation("分页查询Fsm操作信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name="searchModelCode",value = "查询模型编码",paramType = "query")
	}
	)
	public JsonQueryObject<FsmOpt> listFsmOpt(@ApiIgnore FsmOptQuery query) {

		List<FsmOpt> list = fsmOptService.listFsmOpt(query);
		// The result list must be stored on the query before wrapping, because JsonQueryObject is
		// built from the query alone.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
