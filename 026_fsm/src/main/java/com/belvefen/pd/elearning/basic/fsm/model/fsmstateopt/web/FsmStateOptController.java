/*
 * REST endpoints under /workbench/model/fsmStateOpt for creating, updating, deleting, fetching and
 * listing state-operation records. Each handler binds request parameters into a record or query
 * object, makes one service call and wraps the outcome in the shared JSON success types. No
 * handler catches exceptions, so failures pass up to the framework's error handling. Swagger
 * annotations describe the query parameters, while @ApiIgnore keeps the bound objects themselves
 * out of the generated docs.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOptQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOptService;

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
@RequestMapping("/workbench/model/fsmStateOpt")
@Api(tags = "Fsm状态操作")
public class FsmStateOptController{
	
	@Autowired
	private FsmStateOptService fsmStateOptService;
	
	@ApiOperation("新增Fsm状态操作")
	@ApiImplicitParams({
		// orderNum is not listed here but still binds from a request parameter of that name,
		// because binding covers every setter on the record.
		@ApiImplicitParam(name = "stateOptID", value = "状态操作主键", paramType = "query"),
		@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
		@ApiImplicitParam(name = "optID", value = "操作主键", paramType = "query"),
		@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
		} 
	)
	@PostMapping
	public JsonObject<Object> addFsmStateOpt(@ApiIgnore FsmStateOpt fsmStateOpt,
			@RequestHeader(name = "authService.USERID") String userID) {

		// The authService.USERID header is required by default, so a request without it is
		// rejected before this call.
		fsmStateOptService.addFsmStateOpt(fsmStateOpt);
		
		// Echoes back the bound object, including whatever the insert left on it.
		return new JsonSuccessObject(fsmStateOpt);
	}

	@ApiOperation("更新Fsm状态操作")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "stateOptID", value = "状态操作主键", paramType = "query"),
		@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
		@ApiImplicitParam(name = "optID", value = "操作主键", paramType = "query"),
		@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
		} 
	)
	@PutMapping
	public JsonObject<Object> updateFsmStateOpt(@ApiIgnore FsmStateOpt fsmStateOpt) {
		
		// Fields missing from the request reach the service as null.
		fsmStateOptService.updateFsmStateOpt(fsmStateOpt);
		return new JsonSuccessObject(fsmStateOpt);
	}
	
	@ApiOperation("批量删除Fsm状态操作")
	@ApiImplicitParams({
		// allowMultiple matches the String[] binding, so ids=a&ids=b and ids=a,b both give an
		// array of two IDs.
		@ApiImplicitParam(name = "ids", value = "Fsm状态操作ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteFsmStateOpt(String[] ids) {
		
		// A null or empty ids array is passed straight through, and SUCCESS is returned whatever
		// number of rows was deleted.
		fsmStateOptService.deleteFsmStateOpt(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据Fsm状态操作ID查询Fsm状态操作信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fsmStateOptID", value = "Fsm状态操作ID", paramType = "path")
	})
	@GetMapping("/{fsmStateOptID}")
	public JsonObject<FsmStateOpt> getFsmStateOpt(@PathVariable(value = "fsmStateOptID") String id) {
		// An ID with no matching row yields a null record, which is still wrapped as a success.
		FsmStateOpt fsmStateOpt = fsmStateOptService.getFsmStateOpt(id);
		return new JsonSuccessObject<FsmStateOpt>(fsmStateOpt);
	}
	@GetMapping()
	@ApiOperation(value = "分页查询Fsm状态操作信息")
	@ApiImplicitParams({
		// Only searchModelCode is documented, yet the role, operation and state filters and the
		// base Query fields also bind from parameters with the same names.
		@ApiImplicitParam(name = "searchModelCode", value = "模型编码", paramType = "query")
	})
	public JsonQueryObject<FsmStateOpt> listFsmStateOpt(@ApiIgnore FsmStateOptQuery query) {
		List<FsmStateOpt> list = fsmStateOptService.listFsmStateOpt(query);
		// The list is stored on the query itself, so JsonQueryObject can return it together with
		// the query's own fields.
		query.setResultList(list);
		return new JsonQueryObject<FsmStateOpt>(query);
	}
	
}
