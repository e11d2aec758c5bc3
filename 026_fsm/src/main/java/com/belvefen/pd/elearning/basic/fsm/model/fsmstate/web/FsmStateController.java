/*
 * REST endpoints under /workbench/model/fsmState that create, update, batch delete, fetch and list
 * states. Request parameters are bound onto a state or query object and handed to the state
 * service in a single call. The result goes back in a success envelope, and exceptions propagate
 * to Spring unhandled.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmStateQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmStateService;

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
@RequestMapping("/workbench/model/fsmState")
@Api(tags="Fsm状态")
public class FsmStateController {
 
	@Autowired
	private FsmStateService fsmStateService;

	@ApiOperation(value = "新增Fsm状态" )
	@ApiImplicitParams({
			@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
			@ApiImplicitParam(name = "stateCode", value = "状态编码", paramType = "query"),
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query"),
			@ApiImplicitParam(name = "stateName", value = "状态名称", paramType = "query"),
			@ApiImplicitParam(name = "stateType",value = "状态类型", paramType = "query"),
			@ApiImplicitParam(name = "stateOrder", value = "状态排序", paramType = "query"),
			@ApiImplicitParam(name = "timeLimitUnit", value = "状态期限单位", paramType = "query"),
			@ApiImplicitParam(name = "timeLimitQuantity", value = "状态期限数量", paramType = "query"),
			@ApiImplicitParam(name = "timeoutUrl",value = "超时处理接口地址", paramType = "query")})
	@PostMapping
	public JsonObject<Object> addFsmState(@ApiIgnore FsmState fsmState,@RequestHeader(name = "authService.USERID")String userID){	
		// The authService.USERID header is required by default, so this line is reached only when
		// that header was sent.
		fsmStateService.addFsmState(fsmState);
		return new JsonSuccessObject(fsmState);
		
	}	
	
	
	@ApiOperation(value = "更新Fsm状态" )
	@ApiImplicitParams({
			@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
			@ApiImplicitParam(name = "stateCode", value = "状态编码", paramType = "query"),
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query"),
			@ApiImplicitParam(name = "stateName", value = "状态名称", paramType = "query"),
			@ApiImplicitParam(name = "stateType", value = "状态类型", paramType = "query"),
			@ApiImplicitParam(name = "stateOrder",value = "状态排序", paramType = "query"),
			@ApiImplicitParam(name = "timeLimitUnit", value = "状态期限单位", paramType = "query"),
			@ApiImplicitParam(name = "timeLimitQuantity", value = "状态期限数量", paramType = "query"),
			@ApiImplicitParam(name = "timeoutUrl", value = "超时处理接口地址", paramType = "query") })
	@PutMapping()
	public JsonObject<Object> updateFsmState(@ApiIgnore FsmState fsmState){
		// Update binds the same parameters as add. Any parameter the client leaves out reaches the
		// service as null, except autoState, which arrives as false unless sent.
		fsmStateService.updateFsmState(fsmState);
		return new JsonSuccessObject(fsmState);
	}
	
	
	@ApiOperation(value = "批量删除Fsm状态" )
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "Fsm状态ID", paramType = "query", allowMultiple = true)
		})
	@DeleteMapping
	public JsonObject<Object> deleteFsmState(String[] ids){
		
		// ids may come as repeated parameters or as one comma-separated value, so ids=a,b gives
		// two elements. When none are sent, the array is null and is passed on as null.
		fsmStateService.deleteFsmState(ids);
		// The shared success constant is returned whatever number of rows was removed.
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据Fsm状态ID查询Fsm状态信息" )
	@ApiImplicitParams(
			@ApiImplicitParam(name = "fsmStateID", value = "Fsm状态ID", paramType = "path")
			)
	@GetMapping("/{fsmStateID}")
	public JsonObject<FsmState> getFsmState(@PathVariable("fsmStateID") String id) {
		// A state that is not found gives a success envelope wrapping null, not an error status.
		FsmState fsmState = fsmStateService.getFsmState(id);
		return new JsonSuccessObject(fsmState);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询Fsm状态信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchModelCode", value = "查询模型编码", paramType = "query"),
			@ApiImplicitParam(name = "searchStateType", value = "查询状态类型", paramType = "query")})
	public JsonQueryObject<FsmState> listFsmState(@ApiIgnore FsmStateQuery query) {
		// searchModelCode and searchStateType bind from query parameters. The results are then
		// stored on the same query object, so the wrapper is built from one object that holds both
		// the filters and the results.
		List<FsmState> list = fsmStateService.listFsmState(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
