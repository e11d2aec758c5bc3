/*
 * Serves REST endpoints under /workbench/model/fsmModel to create, update, batch delete, fetch and
 * list models. Each handler lets Spring bind request parameters onto FsmModel or FsmModelQuery,
 * fills in server-side fields where needed, calls the model service and wraps the outcome in a
 * JSON envelope. Create sets the creator, creation date, enabled flag and starting version. Update
 * sets only the last modification date.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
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
@RequestMapping("/workbench/model/fsmModel")
@Api(tags = "Fsm模型")
public class FsmModelController {

	@Autowired
	private FsmModelService fsmModelService;

	@ApiOperation(value = "新增Fsm模型")
	@ApiImplicitParams({ 
		// These entries are for Swagger only; the values bind onto the @ApiIgnore FsmModel
		// argument. The handler overwrites createUser, createDate, isEnable and currentVersion
		// before the insert, so sending them has no effect.
		@ApiImplicitParam(name = "modelCode",value = "模型编码", paramType = "query"),
		@ApiImplicitParam(name = "modelName",value = "模型名称", paramType = "query"),
		@ApiImplicitParam(name = "createUser",value = "创建用户", paramType = "query"),
		@ApiImplicitParam(name = "createDate",value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "lastModifyDate",value = "最后修改日期", paramType = "query"),
		@ApiImplicitParam(name = "currentVersion",value = "当前版本", paramType = "query"),
		@ApiImplicitParam(name = "isEnable",value = "是否为启用", paramType = "query"),
		@ApiImplicitParam(name = "exampleURL",value = "实例URL", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addFsmModel(@ApiIgnore FsmModel fsmModel,
			@RequestHeader(name = "authService.USERID") String userID) {

		// The creator comes from the required authService.USERID header, not from request
		// parameters. A missing header fails with 400 before this line runs.
		fsmModel.setCreateUser(userID);
 		fsmModel.setCreateDate(new Date());
		// Every new model starts with isEnable 1 and version 1.0.0, whatever the client sent.
		fsmModel.setIsEnable(1);
		fsmModel.setCurrentVersion("1.0.0");
		fsmModelService.addFsmModel(fsmModel);

		return new JsonSuccessObject(fsmModel);
	}

	@ApiOperation(value = "更新Fsm模型")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "modelCode",value = "模型编码", paramType = "query"),
		@ApiImplicitParam(name = "modelName",value = "模型名称", paramType = "query"),
		@ApiImplicitParam(name = "currentVersion",value = "当前版本", paramType = "query"),
		@ApiImplicitParam(name = "exampleURL",value = "实例URL", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateFsmModel(@ApiIgnore FsmModel fsmModel) {

		// Only the modification time is stamped on update; createUser and createDate are left as
		// bound from the request.
		fsmModel.setLastModifyDate(new Date());
		fsmModelService.updateFsmModel(fsmModel);

		return new JsonSuccessObject(fsmModel);
	}

	@ApiOperation(value = "批量删除Fsm模型")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "Fsm模型ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteFsmModel(String[] ids) {
	
		// The deleted-row count is discarded, and success is returned for any number of matches,
		// including none.
		fsmModelService.deleteFsmModel(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据Fsm模型ID查询Fsm模型信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "fsmModelID", value = "Fsm模型ID", paramType = "path") })
	@GetMapping("/{fsmModelID}")
	public JsonObject<FsmModel> getFsmModel(@PathVariable("fsmModelID") String id) {

		// For an unknown id the mapper returns a null model, which is still wrapped as success.
		FsmModel fsmModel = fsmModelService.getFsmModel(id);
		return new JsonSuccessObject(fsmModel);
	}

	@GetMapping
	@ApiOperation("分页查询Fsm模型信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchModelName",value = "查询模型名称", paramType = "query"),
		@ApiImplicitParam(name = "searchCreateUser",value = "查询创建用户", paramType = "query"),
		@ApiImplicitParam(name = "searchIsEnable",value = "查询是否为启用", paramType = "query")
	})
	public JsonQueryObject<FsmModel> listFsmModel(@ApiIgnore FsmModelQuery query) {

		List<FsmModel> list = fsmModelService.listFsmModel(query);
		// The rows are attached to the query so that JsonQueryObject builds the response from that
		// single object.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
}
