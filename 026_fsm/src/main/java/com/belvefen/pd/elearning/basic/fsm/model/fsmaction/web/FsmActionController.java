/*
 * Serves REST endpoints under /workbench/model/fsmAction to create, update, batch delete, fetch
 * and list actions. Each handler lets Spring bind request parameters onto FsmAction or
 * FsmActionQuery, passes that object to the action service unchanged, and wraps the result in a
 * JSON envelope. The Swagger annotations repeat the field names by hand, so renaming a field means
 * updating both.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmAction;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmActionQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmActionService;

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
@RequestMapping("/workbench/model/fsmAction")
@Api(tags = "Fsm迁移动作")
public class FsmActionController {

	@Autowired
	private FsmActionService fsmActionService;

	@ApiOperation(value = "新增Fsm迁移动作")
	@ApiImplicitParams({
		// These entries only describe the query parameters for Swagger. The values actually reach
		// the handler through Spring binding onto the FsmAction argument that @ApiIgnore hides.
		@ApiImplicitParam(name = "actionID", value = "动作ID", paramType = "query"),
		@ApiImplicitParam(name = "actionCode", value = "动作编码", paramType = "query"),
		@ApiImplicitParam(name = "actionName", value = "动作名称", paramType = "query"),
		@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addFsmAction(@ApiIgnore FsmAction fsmAction,
			@RequestHeader(name = "authService.USERID") String userID) {
		
		// The handler only runs when the authService.USERID header is present, because
		// @RequestHeader makes it mandatory by default; without it Spring answers 400.
		fsmActionService.addFsmAction(fsmAction);

		// The reply echoes the object that was handed to the mapper, so any key the insert writes
		// back into it appears in the response.
		return new JsonSuccessObject(fsmAction);
	}

	@ApiOperation(value = "更新Fsm迁移动作")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "actionID", value = "动作ID", paramType = "query"),
		@ApiImplicitParam(name = "actionCode", value = "动作编码", paramType = "query"),
		@ApiImplicitParam(name = "actionName", value = "动作名称", paramType = "query"),
		@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateFsmAction(@ApiIgnore FsmAction fsmAction) {

		fsmActionService.updateFsmAction(fsmAction);

		return new JsonSuccessObject(fsmAction);
	}

	@ApiOperation(value = "批量删除Fsm迁移动作")
	@ApiImplicitParams({
		// With allowMultiple, ids can arrive as repeated ids parameters or as one comma-separated
		// value. Spring's conversion binds both forms to the String array.
		@ApiImplicitParam(name = "ids", value = "Fsm迁移动作ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteFsmAction(String[] ids) {
	
		fsmActionService.deleteFsmAction(ids);
		// Success is returned for any number of matched ids, including none.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据Fsm迁移动作ID查询Fsm迁移动作信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "fsmActionID", value = "Fsm迁移动作ID", paramType = "path") })
	@GetMapping("/{fsmActionID}")
	public JsonObject<FsmAction> getFsmAction(@PathVariable("fsmActionID") String id) {

		// For an unknown id the mapper returns null, which is still wrapped as success.
		FsmAction fsmAction = fsmActionService.getFsmAction(id);
		return new JsonSuccessObject(fsmAction);
	}

	@GetMapping
	@ApiOperation("分页查询Fsm迁移动作信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchModelCode",value = "查询模型编码", paramType = "query")
	})
	public JsonQueryObject<FsmAction> listFsmAction(@ApiIgnore FsmActionQuery query) {

		List<FsmAction> list = fsmActionService.listFsmAction(query);
		// The rows are stored back on the query so that JsonQueryObject can build the response
		// from that one object.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
}
