/*
 * REST controller under /workbench/model/fsmTransferState that offers create, update, batch
 * delete, get-by-ID and list for FSM transfer states. Each handler hands its work to
 * FsmTransferStateService and wraps the outcome in a JSON success object. Spring binds request
 * parameters onto FsmTransferState or FsmTransferStateQuery objects, while the Swagger annotations
 * only describe those parameters in the generated API docs.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferStateQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferStateService;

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

/**
* @Description Fsm迁移状态控制类
*/
@RestController
@RequestMapping("/workbench/model/fsmTransferState")
@Api(tags = "Fsm迁移状态")
public class FsmTransferStateController {

	@Autowired
	private FsmTransferStateService fsmTransferStateService;

	/**
	* 新增Fsm迁移状态
	*/
	@PostMapping
	@ApiOperation(value = "新增Fsm迁移状态")
	@ApiImplicitParams({ 
		// These entries only document the query parameters. The values reach the handler because
		// Spring binds request parameters by name onto the fields of the unannotated
		// FsmTransferState argument, which @ApiIgnore hides from the docs.
		@ApiImplicitParam(name = "transferStateID", value = "迁移状态主键", paramType = "query"),
		@ApiImplicitParam(name = "nextStateCode", value = "下一状态编码", paramType = "query"),
		@ApiImplicitParam(name = "transferUrl", value = "迁移Url", paramType = "query"),
		@ApiImplicitParam(name = "actionID", value = "动作ID", paramType = "query"),
		@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
		@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
	})
	public JsonObject<Object> addFsmTransferState(@ApiIgnore FsmTransferState fsmTransferState,@RequestHeader(name = "authService.USERID") String userID) {
		// The authService.USERID header is required by Spring's default for @RequestHeader, so a
		// POST without it is rejected before this call runs.
		fsmTransferStateService.addFsmTransferState(fsmTransferState);
		// The response echoes the bound object as it stands after the service call, rather than
		// reloading it.
		return new JsonSuccessObject(fsmTransferState);
	}

	/**
	* 更新Fsm迁移状态
	*/
	@PutMapping
	@ApiOperation(value = "更新Fsm迁移状态")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "transferStateID", value = "迁移状态主键", paramType = "query"),
		@ApiImplicitParam(name = "nextStateCode", value = "下一状态编码", paramType = "query"),
		@ApiImplicitParam(name = "transferUrl", value = "迁移Url", paramType = "query"),
		@ApiImplicitParam(name = "actionID", value = "动作ID", paramType = "query"),
		@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
		@ApiImplicitParam(name = "stateID", value = "状态ID", paramType = "query"),
	})
	public JsonObject<Object> updateFsmTransferState(@ApiIgnore FsmTransferState  fsmTransferState) {
		fsmTransferStateService.updateFsmTransferState(fsmTransferState);
		return new JsonSuccessObject(fsmTransferState);
	}

	/**
	* 批量删除Fsm迁移状态
	*/
	@DeleteMapping
	@ApiOperation(value = "批量删除Fsm迁移状态")
	@ApiImplicitParams({
		// Callers can repeat ids or, through Spring's conversion, send them comma-separated; for
		// example, ids=a,b gives a two-element array.
		@ApiImplicitParam(name = "ids", value = "Fsm迁移状态ID", paramType = "query", allowMultiple=true)
	})
	public JsonObject<Object> deleteFsmTransferState(String[] ids) {
		fsmTransferStateService.deleteFsmTransferState(ids);
		// Delete returns the shared SUCCESS constant, since there is no record to echo back.
		return JsonSuccessObject.SUCCESS;
	}

	/**
	* 根据Fsm迁移状态ID查询Fsm迁移状态信息
	*/
	@GetMapping("/{fsmTransferStateID}")
	@ApiOperation(value = "根据Fsm迁移状态ID查询Fsm迁移状态信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fsmTransferStateID", value = "Fsm迁移状态ID", paramType = "path")
	})
	public JsonObject<FsmTransferState> getFsmTransferState(@PathVariable("fsmTransferStateID") String fsmTransferStateID) {
		// The path segment goes to the service as it stands, with no parsing.
		FsmTransferState fsmTransferState = fsmTransferStateService.getFsmTransferState(fsmTransferStateID);
		return new JsonSuccessObject(fsmTransferState);
	}


	/**
	* 分页查询Fsm迁移状态信息
	*/
	@GetMapping
	@ApiOperation(value = "分页查询Fsm迁移状态信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchModelCode", value = "模型编码", paramType = "query")
	})
	 public JsonQueryObject<FsmTransferState> listFsmTransferState(@ApiIgnore FsmTransferStateQuery query) {
		List<FsmTransferState> list = fsmTransferStateService.listFsmTransferState(query);
		// The query object carries both the filters and the result list, and JsonQueryObject is
		// built from that single object.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	 }

}
